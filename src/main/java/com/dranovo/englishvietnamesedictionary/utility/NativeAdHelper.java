package com.dranovo.englishvietnamesedictionary.utility;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

// Keeps the native ad a screen shows, so the screen can release it when it goes.
public class NativeAdHelper {
    private UnifiedNativeAd nativeAd;

    public NativeAdHelper(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void destroy() {
        if (nativeAd != null) nativeAd.destroy();
        nativeAd = null;
    }
}
