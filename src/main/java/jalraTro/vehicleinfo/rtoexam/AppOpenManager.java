/*
 * Shows an app-open ad from the splash screen and then moves on to MainMenuActivity. showAppOpenAd
 * either shows the ad it holds or, when it holds none, requests one. The load callback stores the
 * new ad and calls showAppOpenAd again, which then takes the show branch. Dismissal, a failure to
 * show and a failure to load each start the main menu and finish activity, so the activity field
 * must be set before any callback fires.
 */
package jalraTro.vehicleinfo.rtoexam;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import jalraTro.vehicleinfo.rtoexam.activity.MainMenuActivity;
import jalraTro.vehicleinfo.rtoexam.activity.SpleshScreenActivity;

public class AppOpenManager implements LifecycleObserver {

    /**
     * Holds the loaded ad between load and show; it is cleared on dismissal, so the next call
     * loads a fresh one.
     */
    public AppOpenAd appOpenAd = null;
    public final SpleshScreenActivity splashActivity;
    public Activity activity;
    /**
     * Set only once the ad is actually on screen and reset on dismissal; while it is true and an
     * ad is held, showAppOpenAd neither shows nor loads.
     */
    public boolean isShowingAd = false;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Boolean adLoadFailed;

    public AppOpenManager(SpleshScreenActivity splashActivity) {
        this.splashActivity = splashActivity;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                showAppOpenAd();
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                adLoadFailed = false;
                // A failed load goes straight to the main menu, so the splash does not wait for an
                // ad that will not come.
                Intent intent = new Intent(activity, MainMenuActivity.class);
                // NEW_TASK with CLEAR_TASK starts the menu in a cleared task, so Back from the
                // menu cannot return to the splash.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        };
    }

    public void showAppOpenAd() {
        if (!isShowingAd && appOpenAd != null) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            appOpenAd = null;
                            isShowingAd = false;
                            Intent intent = new Intent(activity, MainMenuActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                            activity.finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Marks the ad as on screen, which blocks a second show or load until
                            // dismissal.
                            isShowingAd = true;
                        }
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Intent intent = new Intent(activity, MainMenuActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    };
            appOpenAd.show(activity, fullScreenContentCallback);

        } else if (appOpenAd == null) {
            // Loads with splashActivity as the context rather than activity. The ad unit id comes
            // from a string resource, and the ad is requested in portrait.
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    splashActivity,
                    splashActivity.getResources().getString(R.string.open_app_ad_id),
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        }
    }
}
