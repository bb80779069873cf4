// Stand-in for the Google Mobile Ads SDK 19.x class com.google.android.gms.ads.formats.NativeAd (not served here):
// only its nested Image, the type of UnifiedNativeAd.getIcon().
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
