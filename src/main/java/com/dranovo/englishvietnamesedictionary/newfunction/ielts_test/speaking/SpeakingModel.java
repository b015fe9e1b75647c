/*
 * Holds the text of one speaking prompt plus an image reference. The constructor stores its type
 * argument as type_detail and overwrites the "2" initializer with "Part 2".
 */
package com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.speaking;

public class SpeakingModel {
    public SpeakingModel(String type, String question, String should_say, String answer, String vocab, String image) {
        this.type = "Part 2";
        this.type_detail = type;
        this.question = question;
        this.should_say = should_say;
        this.answer = answer;
        this.vocab = vocab;
        this.image = image;
    }
    String type = "2";
    String type_detail = "";
    String question;
    String should_say;
    String answer;
    String vocab;
    public String image;
}
