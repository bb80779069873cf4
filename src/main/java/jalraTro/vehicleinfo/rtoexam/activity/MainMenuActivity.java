/*
 * Builds the app's main menu screen. On creation it sets up push notifications from manifest
 * meta-data, preloads a full-screen interstitial and a native ad, may load an extra banner on tall
 * screens, and wires three cards to open SearchMainActivity, SettingsActivity and
 * RecentSearchActivity. The lifecycle callbacks keep the paused flag current, and the start and
 * recent card handlers read it before showing the interstitial; otherwise they fetch or open an
 * InHouseAdLoader ad. The native ad is kept in a field, so each new one destroys the last, and
 * onDestroy releases whichever is current.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import lib.core.ui.display.DisplayUtils;
import lib.push.PushSetup;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatDelegate;

import app.listeners.BannerAdListener;
import app.listeners.InHouseAdLoader;
import app.listeners.MainMenuAdListener;
import app.listeners.ReloadingMainMenuAdListener;

import jalraTro.vehicleinfo.rtoexam.R;

public class MainMenuActivity extends Activity {
    /**
     * Holds this activity once onCreate reaches the card setup. The start and settings handlers
     * use it as the Intent context, so it must be set before any card can be clicked.
     */
    public MainMenuActivity mainMenu;
    public FrameLayout adContainer;
    public FrameLayout bannerContainer;
    public InterstitialAd interstitialAd;
    /**
     * Current native ad, or null until the first one loads.
     */
    public UnifiedNativeAd nativeAd;
    /**
     * False after onCreate and onResume, true after onPause, onStop and onDestroy. A card click
     * shows the interstitial only while this is false.
     */
    public boolean paused = false;
    public MaterialCardView recentCard;
    public MaterialCardView settingsCard;
    public MaterialCardView startCard;

    /**
     * The adaptive size needs the screen width in density-independent units. For example, a
     * 1080-pixel-wide display at density 2.75 gives 392.7, which the cast turns into 392. The size
     * is set before loadAd is called.
     */
    public static void loadAdaptiveBanner(Activity activity, AdView adView) {
        AdRequest build = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        DisplayMetrics displayMetrics = DisplayUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (displayMetrics.widthPixels / displayMetrics.density)));
        adView.loadAd(build);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_menu);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.adContainer = (FrameLayout)findViewById(R.id.new_ad);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        FirebaseAnalytics.getInstance(this);
        // A fresh builder is set to show system notifications, with the option marked as not
        // explicitly set, and is then installed as PushSetup.currentBuilder.
        PushSetup.Builder pushBuilder = PushSetup.newBuilder(this);
        PushSetup.DisplayOption displayOption = PushSetup.DisplayOption.Notification;
        pushBuilder.displayOptionSet = false;
        pushBuilder.displayOption = displayOption;
        pushBuilder.optionEnabled = true;
        PushSetup.Builder previousBuilder = PushSetup.currentBuilder;
        // an explicitly set display option of the previous builder wins
        if (previousBuilder.displayOptionSet) {
            pushBuilder.displayOption = previousBuilder.displayOption;
        }
        PushSetup.currentBuilder = pushBuilder;
        Context pushContext = pushBuilder.context;
        // The context is taken out and the builder's field is cleared before init, so the builder
        // held in the static field no longer references this activity through it.
        pushBuilder.context = null;
        try {
            // 128 is PackageManager.GET_META_DATA; without it the metaData bundle is not filled
            // in. Any failure in this block, such as a null metaData bundle, is printed and
            // skipped, so the menu still loads without push set up.
            Bundle metaData = pushContext.getPackageManager().getApplicationInfo(pushContext.getPackageName(), 128).metaData;
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // the stored project number carries a 4-character prefix
            PushSetup.init(pushContext, projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber,
                    metaData.getString("onesignal_app_id"), PushSetup.currentBuilder.openedHandler, PushSetup.currentBuilder.receivedHandler);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        this.paused = false;
        // Loading starts at creation, so a later card click can show the ad at once if isLoaded
        // already returns true.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.main_menu_interstitial));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new ReloadingMainMenuAdListener(this));
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.Mainmenu_native_ad));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The previously held ad is destroyed before it is replaced, and the container is
                // cleared so that only the newest ad view stays in it.
                if (MainMenuActivity.this.nativeAd != null) {
                    MainMenuActivity.this.nativeAd.destroy();
                }
                MainMenuActivity.this.nativeAd = unifiedNativeAd;
                // Inflated with a null parent because the view is added to adContainer by hand
                // just below.
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) MainMenuActivity.this.getLayoutInflater().inflate(R.layout.smlla_nativeall, null);
                populateNativeAdView(unifiedNativeAd, unifiedNativeAdView);
                adContainer.removeAllViews();
                adContainer.addView(unifiedNativeAdView);
            }
        });
        AdLoader build = builder.withAdListener(new MainMenuAdListener(this)).build();
        AdRequest.Builder builder2 = new AdRequest.Builder();
        build.loadAd(builder2.build());

        getApplicationContext();
        mainMenu = this;
        this.startCard = (MaterialCardView) findViewById(R.id.splash_start);
        this.settingsCard = findViewById(R.id.splash_rate);
        this.recentCard = findViewById(R.id.splash_free);
        this.bannerContainer = (FrameLayout) findViewById(R.id.banner);

        // The height is in physical pixels, so the test depends on resolution. A 1920-pixel-tall
        // screen loads the banner, while a screen exactly 1280 tall does not.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        // the extra banner is only shown on tall screens
        if (1280 < screenHeight ) {
            com.facebook.ads.AdView newBanner = new com.facebook.ads.AdView(this, getResources().getString(R.string.homefb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            // The listener receives both the container and the banner; nothing in this method adds
            // the banner to the view tree.
            BannerAdListener bannerListener = new BannerAdListener(this, this, this.bannerContainer, newBanner);
            newBanner.loadAd(newBanner.buildLoadAdConfig().withAdListener(bannerListener).build());
        }

        // Opens the search screen first and then tries an ad. If the interstitial is loaded and
        // the activity is not paused, it is shown. Otherwise, if no in-house ad is cached, one is
        // fetched and nothing is shown this time. Only when one is cached is it opened. Exceptions
        // from the ad calls are printed so the navigation already started goes ahead.
        this.startCard.setOnClickListener(view -> {
            Intent intent = new Intent(this.mainMenu, SearchMainActivity.class);
            this.startActivity(intent);
            try {
                if (this.interstitialAd != null && this.interstitialAd.isLoaded() && !this.paused) {
                    this.interstitialAd.show();
                }
                else if (!InHouseAdLoader.hasInHouseAd()) {
                    new InHouseAdLoader(this.getApplicationContext()).fetchInHouseAd();
                }
                else {
                    InHouseAdLoader.openInterstitial(this.getApplicationContext());
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });

        this.settingsCard.setOnClickListener(view -> {
            Intent intent = new Intent(this.mainMenu, SettingsActivity.class);
            this.startActivity(intent);
        });
        // Uses the same ad fallback as the start card, after opening RecentSearchActivity. Here
        // the Intent is built with this instead of mainMenu, which refers to the same activity.
        this.recentCard.setOnClickListener(view -> {
            Intent intent = new Intent(this, RecentSearchActivity.class);
            this.startActivity(intent);
            try {
                if (this.interstitialAd != null && this.interstitialAd.isLoaded() && !this.paused) {
                    this.interstitialAd.show();
                }
                else if (!InHouseAdLoader.hasInHouseAd()) {
                    new InHouseAdLoader(this.getApplicationContext()).fetchInHouseAd();
                }
                else {
                    InHouseAdLoader.openInterstitial(this.getApplicationContext());
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Binds the ad's assets to the inflated layout. A missing body or call to action is made
     * INVISIBLE, which keeps its space in the layout, while a missing icon is made GONE, which
     * removes it. setNativeAd comes last, after every asset view is registered and filled, so the
     * SDK binds the ad to a complete view.
     */
    public final void populateNativeAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        if (unifiedNativeAd.getBody() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
    }

    @Override
    public void onBackPressed() {
        // Back opens MyAdActivity and finishes this activity, which removes the menu from the back
        // stack.
        Intent intent = new Intent(this, MyAdActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // Besides releasing the current native ad, this raises the flag so the interstitial check
        // fails during teardown.
        this.paused = true;
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set after the superclass call, so any click handled before this point still
        // sees the activity as active.
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop sets the flag again, which onPause has normally already done.
        this.paused = true;
    }
}
