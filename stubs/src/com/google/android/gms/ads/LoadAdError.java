// Stand-in for the Google Mobile Ads SDK 19.x class com.google.android.gms.ads.LoadAdError (not served here).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
}
