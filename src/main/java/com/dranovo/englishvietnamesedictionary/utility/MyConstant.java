/*
 * Groups the app's fixed values as static constants: names of dictionary text files, a map from
 * target-language name to its dictionary file, relative paths of exercise files, mode and status
 * strings, speech locales, reverse-domain application identifiers, and two HTML help texts. There
 * are no methods and no instances. Other code reads these fields directly, so any change to a
 * value changes every place that uses it.
 */
package com.dranovo.englishvietnamesedictionary.utility;

import java.util.HashMap;
import java.util.Locale;

/**
 * Every field is public static final and is set when the class is initialized. Only the map's
 * contents could change after that.
 */
public class MyConstant {

    // Dict files name
    public static final String EN_EN_DICT_FILENAME = "Cambridge Advanced Learner's Dictionary.txt";
    public static final String EN_EN_DICT_OXFORD_COLLOCATIONS_FILENAME = "Oxford Collocations Dictionary for Students of English.txt";
    public static final String EN_THE_OXFORD_THESAURUS_FILENAME = "The Oxford Thesaurus - An A-Z Dictionary of Synonyms.txt";
    public static final String IDIOMS_DICT_FILENAME = "English Idioms Dictionary.txt";
    public static final String EN_EN_DICT_OXFORD_FILENAME = "Oxford Advanced Learner's Dictionary.txt";
    public static final String WEBSITE_FILENAME = "news_website.txt";
    public static final String EN_SYNO_ANTO_DICT_FILENAME = "EngSynonym_2.txt";
    /**
     * This is the same string as the "Korean" entry in ENGLISH_TO_X_DICT, so the two must be
     * renamed together if the file changes.
     */
    public static final String EN_SP_DICT_FILENAME = "Naver English-Korean Dictionary.txt";
    public static final String SP_EN_DICT_FILENAME = "Naver Korean-English Dictionary.txt";

    /**
     * Double-brace initialization builds an anonymous HashMap subclass whose instance initializer
     * adds five entries when the class loads. Keys are language display names, so a lookup must
     * match their exact spelling and case. A language that is not listed, such as "French", makes
     * get return null.
     */
    public static final HashMap<String, String> ENGLISH_TO_X_DICT= new HashMap<String, String>(){
        {
            put("Vietnamese", "Free English-Vietnamese Dictionary.txt");
            put("Korean", "Naver English-Korean Dictionary.txt");
            put("Afrikaans", "dictd_www.freedict.de_eng-afr.txt");
            put("Indonesian", "English-Indonesian Dictionary.txt");
            put("Spanish", "vincon_engspain.txt");
        }
    };

    // English exercises files name
    public static final String ENGLISH_HUB_BILINGUAL_NEWS = "english_hub/biling/biling_news.json";
    /**
     * These paths are relative and start with the english_hub/ folder, unlike the bare dictionary
     * file names above. They mix .txt and .json, so the reader for each file must suit its
     * extension.
     */
    public static final String ENGLISH_HUB_VOCABULARY_BUILDING_FILENAME = "english_hub/vocabulary_affixes_roots.txt";
    public static final String ENGLISH_HUB_ENGLISH_STRUCTURE_FILENAME = "english_hub/common_english_structures.json";
    public static final String ENGLISH_HUB_WRITING_VOCAB_FILENAME = "english_hub/ielts_writing_task1_and_2.json";

    // Dict modes
    public static final String DICT_MODE_1 = "Eng_Span";
    public static final String DICT_MODE_2 = "Span_Eng";
    public static final String DICT_MODE_3 = "idioms_dict";

    // Favourite status
    public static final String FAVOURITE_STATUS_YES = "yes";
    public static final String FAVOURITE_STATUS_NO = "no";

    // Touch and see
    public static final String CLICK_AND_SEE_OFF = "off";
    public static final String CLICK_AND_SEE_ON = "on";

    public static final String TUTORIAL = "";

    // Locale
    public static final Locale LOCALE_US = new Locale("en", "US");
    /**
     * Each Locale is built from a language code and a country code. The UK uses the ISO country
     * code "GB", not "UK".
     */
    public static final Locale LOCALE_UK = new Locale("en", "GB");
    public static final Locale LOCALE_VN = new Locale("vi", "VN");

    /**
     * These are reverse-domain application identifiers kept as plain strings. They are not checked
     * anywhere in this class.
     */
    public static final String appID_En_En = "com.ddict.dictionary.translator.english";
    public static final String appID_En_Vi = "com.dranovo.englishvietnamesedictionary";
    public static final String appID_En_Kr = "com.dranovo.englishkoreandictionary";
    public static final String appID_En_Af = "com.ddict.dictionary.translator.englishafrikaans";
    public static final String appID_En_Jp = "com.ddict.dictionary.translator.englishjapanese";
    public static final String appID_En_Ha = "com.translator.english.hausa.dictionary";
    public static final String appID_En_Ur = "com.dictionary.translator.english.urdu";
    public static final String appID_TOEFL_TEST = "com.toefl1.practice2.test3.preparation4";
    public static final String appID_IELTS_TEST = "com.practice.ielts.listening.test";
    public static final String appID_Grammar = "com.english.grammar.nguphaptienganh";
    public static final String appID_Touch_News = "com.dictionary.learningenglish.news.touchnews";
    public static final String appID_GRAMMAR_TEST = "com.english.grammar.exercises.test.practice";

    // HTML-formatted user manuals
    public static final String USER_MANUAL = "<div style='margin: 0 0 5 0'>\n" +
            "<span style=\"color:#757575;font-style: normal;margin-left : 20px;\">+ Touch&See: Long-touch any words on Ddict screen to auto translate.</span><br>\n" +
            "<span style=\"color:#757575;font-style: normal;margin-left : 20px;\">+ Touch&See: Applied in translation screen and Web screen.</span><br>\n" +
            "<span style=\"color:#757575;font-style: normal;margin-left : 20px;\">+ Slide to left or right to change between Dictionaries</span><br>\n" +
            "</div>";

    /**
     * The first two literals are joined without a newline, so both Vietnamese sentences sit in one
     * span. The escaped quotes around ^ and v keep the string intact.
     */
    public static final String USER_MANUAL_2 = "<div style='margin: 0 0 5 0'>\n" +
            "<span style=\"color:#009999;font-style: normal;margin-left : 20px;\">+ <b>Touch&See - Chạm là dịch</b>: Trong cửa sổ tra từ hoặc trình duyệt web thông minh Smart Browser của Ddict, hãy chạm và giữ vào từ mà bạn muốn Ddict tự động dịch." +
            " Chức năng này vô cùng hữu ích giúp bạn có thể vừa nghe podcasts, vừa đọc sách báo Tiếng Anh và dịch luôn bất kì từ nào mà bạn muốn.</span><br>\n\n" +
            "<span style=\"color:#009999;font-style: normal;margin-left : 20px;\">+ Cửa sổ dịch thông minh trong trình duyệt web Ddict: Thay đổi kích thước bằng button \"^\" và \"v\", hoặc trong Setting trên thanh URL.</span><br>\n" +
            "<span style=\"color:#009999;font-style: normal;margin-left : 20px;\">+ Nghe phát âm: biểu tượng loa ở thanh tìm kiếm (hỗ trợ UK, US và VN).</span><br>\n" +
            "<span style=\"color:#009999;font-style: normal;margin-left : 20px;\">+ Thêm từ vào danh sách yêu thích: biểu tượng ngôi sao.</span><br>\n" +
            "<span style=\"color:#009999;font-style: normal;margin-left : 20px;\">--------------------------------</span><br>\n" +
            "<span style=\"color:#009999;font-style: normal;margin-left : 20px;\">+ Long touch any words on Ddict screen to auto translate.</span><br>\n" +
            "</div>";

}
