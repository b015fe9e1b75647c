/*
 * An empty Fragment subclass with no layout or behaviour of its own.
 */
package com.dranovo.englishvietnamesedictionary.myfragment;

import androidx.fragment.app.Fragment;

public class NativeAdsFragment extends Fragment {
}
