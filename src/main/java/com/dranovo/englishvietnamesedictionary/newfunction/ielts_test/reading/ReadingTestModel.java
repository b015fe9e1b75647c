package com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.reading;

// A reading or listening passage with its questions, the answer list and the passage marked with where the answers are.
public class ReadingTestModel {
    public String type;
    public String title;
    public String paragraph;
    public String question;
    public String answerList;
    public String answerLocation;
}
