/*
 * Holds a single public boolean setting flag, set by the only constructor.
 */
package com.dranovo.englishvietnamesedictionary.model;

public class SettingModel {

    public boolean isClickAndSeeOn =false;

    public SettingModel(boolean isClickAndSeeOn) {
        this.isClickAndSeeOn = isClickAndSeeOn;
    }
}
