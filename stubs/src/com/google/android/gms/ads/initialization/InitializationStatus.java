// Stand-in for the Google Mobile Ads SDK 19.x interface com.google.android.gms.ads.initialization.InitializationStatus
// (not served here). The app reads nothing from it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
