/*
 * Holds one writing question with its numeric id and an image string, all three filled in by the
 * constructor.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.writing;

public class QuestionModel {
    public String question;
    public int question_id;
    public String image;

    public QuestionModel(String question, int question_id, String image){
        this.question = question;
        this.question_id = question_id;
        this.image = image;
    }
}
