// Stand-in for the Google Mobile Ads SDK 19.x class com.google.android.gms.ads.LoadAdError (not served here).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain);
    }

    /** The error every load of this stand-in ends with: no ad fills. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad config.", MobileAds.ERROR_DOMAIN, null, null);
    }
}
