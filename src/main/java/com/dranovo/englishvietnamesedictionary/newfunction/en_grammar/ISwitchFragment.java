/*
 * Lets a host swap the displayed fragment, given either an instance or a tag, optionally adding
 * the change to the back stack.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar;

import androidx.fragment.app.Fragment;

public interface ISwitchFragment {
    void switchFragment(Fragment fragment, boolean isAddToBackStack);

    void switchFragment(String tag, boolean isAddToBackStack);
}
