/*
 * Holds one writing item: a question with its id, the points it should cover, a sample answer,
 * vocabulary and an image string, grouped under a type.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.writing;

public class WritingModel {
    public String type = "2";
    public String type_detail = "";
    public String question;
    public int question_id;
    public String should_say;
    public String answer;
    public String vocab;
    public String image;
    public WritingModel(String type_detail, int question_id, String question, String should_say, String answer, String vocab, String image){
        // This overwrites the "2" the field starts with, so every object built here reports type
        // "Part 2" whatever type_detail holds.
        this.type = "Part 2";
        this.type_detail = type_detail;
        this.question_id = question_id;
        this.question = question;
        this.should_say = should_say;
        this.answer = answer;
        this.vocab = vocab;
        this.image = image;
    }
}
