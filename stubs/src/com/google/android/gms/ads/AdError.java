// Stand-in for the Google Mobile Ads SDK 19.x class com.google.android.gms.ads.AdError (not served here).
// The app reads nothing from it.
package com.google.android.gms.ads;

public class AdError {
}
