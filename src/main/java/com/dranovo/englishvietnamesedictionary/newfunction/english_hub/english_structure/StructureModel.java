/*
 * Plain data holder for one sentence structure, with its meanings and two example sentences. The
 * constructor stores all seven strings as given in public fields.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.english_structure;

public class StructureModel {
    /**
     * Only this field is read by StructureAdapter for display.
     */
    public String struct;
    public String struct_meaning_vi;
    public String struct_meaning_en;
    public String eg1;
    public String eg1_meaning_vi;
    public String eg2;
    public String eg2_meaning_vi;

    public StructureModel(String struct, String struct_meaning_vi, String struct_meaning_en, String eg1, String eg1_meaning_vi, String eg2, String eg2_meaning_vi) {
        this.struct = struct;
        this.struct_meaning_vi = struct_meaning_vi;
        this.struct_meaning_en = struct_meaning_en;
        this.eg1 = eg1;
        this.eg1_meaning_vi = eg1_meaning_vi;
        this.eg2 = eg2;
        this.eg2_meaning_vi = eg2_meaning_vi;
    }
}
