package com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.reading;

import java.io.Serializable;

// A reading or listening passage with its questions, the answer list and the passage marked with where the answers are.
public class ReadingTestModel implements Serializable {
    public String type;
    public String title;
    public String paragraph;
    public String question;
    public String answerList;
    /**
     * answerLocation is the passage marked with where each answer is found; answerList holds the
     * answers.
     */
    public String answerLocation;
}
