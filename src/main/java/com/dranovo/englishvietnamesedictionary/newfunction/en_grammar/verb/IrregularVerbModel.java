/*
 * Holds one irregular verb: its three forms, phonetic text and Vietnamese meaning. The constructor
 * removes every space from the three verb forms, so " was / were " is stored as "was/were". A null
 * verb form throws a NullPointerException.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.verb;

public class IrregularVerbModel {
    public String present;
    public String pastSimple;
    public String pastParticiple;
    public String phonic;
    public String meaningVN;

    public IrregularVerbModel(String present, String pastSimple, String pastParticiple, String phonic, String meaningVN) {
        this.present = present.trim().replace(" ","");
        this.pastSimple = pastSimple.trim().replace(" ","");
        this.pastParticiple = pastParticiple.trim().replace(" ","");
        this.phonic = phonic;
        this.meaningVN = meaningVN;
    }
}
