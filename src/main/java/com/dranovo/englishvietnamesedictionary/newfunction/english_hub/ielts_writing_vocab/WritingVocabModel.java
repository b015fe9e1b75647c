/*
 * Plain data holder for one IELTS writing vocabulary entry: task name, two sub-topic labels and
 * HTML content, stored as given in public fields.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.ielts_writing_vocab;

public class WritingVocabModel {
    public String mainTopic;
    public String subTopic1;
    public String subTopic2;
    public String content;

    public WritingVocabModel(String mainTopic, String subTopic1,String subTopic2, String content) {
        this.mainTopic = mainTopic;
        this.subTopic1 = subTopic1;
        this.subTopic2 = subTopic2;
        this.content = content;
    }
}
