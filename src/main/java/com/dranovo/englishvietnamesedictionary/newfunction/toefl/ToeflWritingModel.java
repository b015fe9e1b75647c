/*
 * Holds one writing exercise's six text values in public mutable fields, each set once by the
 * constructor in the order image, paragraph, answer, title, question, listening.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.toefl;

public class ToeflWritingModel {
    public String image;
    public String paragraph;
    public String answer;
    public String title;
    public String question;
    public String listening;

    public ToeflWritingModel(String image, String paragraph, String answer, String title, String question, String listening) {
        this.image = image;
        this.paragraph = paragraph;
        this.answer = answer;
        this.title = title;
        this.question = question;
        this.listening = listening;
    }
}
