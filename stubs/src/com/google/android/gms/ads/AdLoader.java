// Stand-in for the Google Mobile Ads SDK 19.x class com.google.android.gms.ads.AdLoader (not served here).
// No native ad ever fills: loadAd reports a no-fill to the builder's AdListener later on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        AdListener.postNoFill(adListener);
    }

    public static class Builder {
        private AdListener adListener;

        /**
         * context and adUnitId are ignored here, while the SDK's builder uses them for the
         * request.
         */
        public Builder(Context context, String adUnitId) {
        }

        /** No native ad ever fills, so the listener is never called. */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
