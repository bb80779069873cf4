// Stand-in for the Google Mobile Ads SDK 19.x class com.google.android.gms.ads.ResponseInfo (not served here).
// Only named by the LoadAdError constructor; a failed load has none.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {
    }
}
