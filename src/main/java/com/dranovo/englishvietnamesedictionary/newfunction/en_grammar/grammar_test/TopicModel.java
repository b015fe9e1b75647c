/*
 * Holds one topic's order, question count, display name and description, and builds a topic list
 * by splitting a question total into equal groups.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_test;

import java.util.ArrayList;
import java.util.List;

public class TopicModel {
    public int topic_order, question_number;
    public String name, des;

    public TopicModel(int topic_order, int question_number, String name, String des) {
        this.topic_order = topic_order;
        this.question_number = question_number;
        this.name = name;
        this.des = des;
    }

    public static List<TopicModel> getTopicList(int totalQuestion, int questionNumber) {
        List<TopicModel> topicModelList = new ArrayList<>();
        // Integer division drops the remainder, so 23 questions at 5 per topic give 4 topics and
        // the last 3 questions are not listed. A questionNumber of 0 throws ArithmeticException.
        int topicNumber = totalQuestion / questionNumber;
        for (int i = 1; i <= topicNumber; ++i) {
            // Order starts at 1 and the name is that number as text, so the third topic is named
            // "3" with the description "Questions: 5".
            TopicModel topicModel = new TopicModel(i, questionNumber, i + "", "Questions: " + questionNumber);
            topicModelList.add(topicModel);
        }
        return topicModelList;
    }
}
