/*
 * Splash screen that starts the Google Mobile Ads and Audience Network SDKs and keeps an
 * AppOpenManager pointed at itself. onCreate builds the manager, onStart asks it to show an ad,
 * onStart and onResume set its activity field, and onDestroy clears it.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import jalraTro.vehicleinfo.rtoexam.AppOpenManager;
import jalraTro.vehicleinfo.rtoexam.R;

public class SpleshScreenActivity extends AppCompatActivity {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splesh_screen);
        // The completion callback is empty, so nothing waits for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AudienceNetworkAds.initialize(this);
        // Built in onCreate because onStart and onResume, which run after it, use the manager.
        appOpenManager = new AppOpenManager(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field drops the manager's reference to this destroyed activity.
        appOpenManager.activity = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        appOpenManager.activity = this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This asks for the ad before activity is set on the next line; onResume, which
        // always follows onStart, sets it again.
        appOpenManager.showAppOpenAd();
        appOpenManager.activity = this;
    }

}
