/*
 * Holds string identifiers for the builds and tests this code can run as, and reports which one is
 * active.
 */
package com.dranovo.englishvietnamesedictionary.utility;

public class ProjectManager {
    public static String EN_KR = "EN_KR";
    public static String EN_VI = "EN_VI";
    public static String EN_EN = "EN_EN";
    public static String EN_JA = "EN_JA";
    public static String EN_AF = "EN_AF";
    public static String EN_HA = "EN_HA";
    public static String EN_UR = "EN_UR";
    public static String IELTS_TEST = "IELTS_TEST";
    public static String TOEFL_TEST = "TOEFL_TEST";
    public static String GRAMMAR_TEST = "GRAMMAR_TEST";

    /**
     * Reads the field at call time, so the result is whatever EN_KR holds then.
     */
    public static String getProjectName(){
        return EN_KR;
    }
}
