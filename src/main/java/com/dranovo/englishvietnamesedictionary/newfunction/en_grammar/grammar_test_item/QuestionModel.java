/*
 * Holds one multiple-choice grammar question: its hint, question text, optional paragraph, four
 * choices, an explanation, the correct choice number in answer and the learner's pick in userAns.
 * It is Serializable so that a list of these can be stored in a fragment's arguments Bundle.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_test_item;

import java.io.Serializable;

public class QuestionModel implements Serializable {
    public int id;
    public String topic;
    public String question_hint;
    public String question;
    public String paragraph;
    public String choice_1;
    public String choice_2;
    public String choice_3;
    public String choice_4;
    /**
     * TopicItemFragment reads answer and userAns as choice numbers 1 to 4. A userAns outside that
     * range, such as 0, leaves every choice unmarked.
     */
    public int answer;
    public int userAns;
    public String explain;

    public QuestionModel(int id, String topic, String question_hint, String question, String paragraph, String choice_1, String choice_2, String choice_3, String choice_4, int answer, int userAns, String explain) {
        this.id = id;
        this.topic = topic;
        this.question_hint = question_hint;
        this.question = question;
        this.paragraph = paragraph;
        this.choice_1 = choice_1;
        this.choice_2 = choice_2;
        this.choice_3 = choice_3;
        this.choice_4 = choice_4;
        this.answer = answer;
        this.userAns = userAns;
        this.explain = explain;
    }
}
