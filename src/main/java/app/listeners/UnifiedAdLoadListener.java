/*
 * Receives each native ad loaded for MyAdActivity, stores it in the activity's nativeAd field,
 * fills a newly inflated ad view with it, and then marks the ad as loaded.
 */
package app.listeners;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import jalraTro.vehicleinfo.rtoexam.R;
import jalraTro.vehicleinfo.rtoexam.activity.MyAdActivity;

public class UnifiedAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MyAdActivity activity;


    public UnifiedAdLoadListener(MyAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // The previous ad is destroyed before it is replaced, so the activity holds only the
        // newest native ad.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = ad;
        UnifiedNativeAdView view = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.unifiednativead, null);
        activity.populateNativeAdView(ad, view);
        activity.nativeAdLoaded = true;
    }
}
