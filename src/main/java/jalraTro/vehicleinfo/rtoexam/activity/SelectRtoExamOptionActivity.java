/*
 * Menu screen for one exam language, offering question bank, exam preparation, the exam itself and
 * exam history. onCreate reads the "lang" extra to pick the header text and the four option labels
 * from string arrays and wires each row to an open method. It also starts loading an interstitial
 * ad and, on wide screens, a native ad. Each open method forwards the language and fixed "menu" or
 * "header" values to the next screen, and openStartExam also tries to show an ad. The paused flag,
 * set in onPause, onStop and onDestroy and cleared in onCreate and onResume, stops the
 * interstitial from being shown while this screen is not in the foreground.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.listeners.InHouseAdLoader;
import app.listeners.SelectOptionAdListener;
import app.listeners.InterstitialAdListener;


import jalraTro.vehicleinfo.rtoexam.R;

public class SelectRtoExamOptionActivity extends AppCompatActivity {

    /**
     * Minimum screen width in pixels, as reported by Display.getSize, for requesting the native
     * ad; for example, a 720-pixel-wide screen requests none and adFrame stays empty.
     */
    public int adWidthThreshold = 1080;
    public LinearLayout questionBankLayout, prepareExamLayout, startExamLayout,resultLayout;
    public ImageView moreAppImage, blastImage;
    public TextView headerView;
    public String[] languageNames;
    public String[] questionPages;
    public Activity activity;
    public InterstitialAd interstitialAd;
    public boolean paused = false;

    public void openQuestionBank(View view) {
        Intent intent = new Intent(SelectRtoExamOptionActivity.this, QuestionBankActivity.class);
        // The language extra is forwarded unchanged, so the next screen sees the same value this
        // one was opened with.
        intent.putExtra("lang", getIntent().getStringExtra("lang"));
        intent.putExtra("menu", 0);
        startActivity(intent);
    }

    public void openPrepareExam(View view) {
        Intent intent = new Intent(SelectRtoExamOptionActivity.this, PrepareExamActivity.class);
        intent.putExtra("lang", getIntent().getStringExtra("lang"));
        intent.putExtra("header", "0");
        // headerData is the label of the second option, which onCreate already chose by language,
        // for example the second entry of the Hindi question-page array.
        intent.putExtra("headerData", optionTwoText.getText());
        startActivity(intent);
    }

    public void openStartExam(View view) {
        Intent intent = new Intent(SelectRtoExamOptionActivity.this, StartExamActivity.class);
        intent.putExtra("lang", getIntent().getStringExtra("lang"));
        intent.putExtra("header", "0");
        intent.putExtra("menu", 2);
        intent.putExtra("headerData", optionThreeText.getText());
        // The exam screen is started before any ad is shown, so an ad that does open appears over
        // it.
        startActivity(intent);
        try {
            // The InterstitialAd is shown only when it has loaded and this screen is not paused.
            // Otherwise an in-house interstitial is opened if one is ready, or one is fetched so a
            // later tap can use it.
            if ((interstitialAd != null && interstitialAd.isLoaded()) && (!paused)){
                interstitialAd.show();
            } else {
                if (InHouseAdLoader.hasInHouseAd()) {
                    InHouseAdLoader.openInterstitial(getApplicationContext());
                } else {
                    InHouseAdLoader inHouseAdLoader = new InHouseAdLoader(getApplicationContext());
                    inHouseAdLoader.fetchInHouseAd();
                }
            }
        }catch (Exception e){
            // A failure while showing an ad is only logged; the exam screen started above is not
            // affected.
            e.printStackTrace();
        }
    }

    public void openHistory(View view) {
        Intent intent = new Intent(SelectRtoExamOptionActivity.this , HistoryOfExamActivity.class);
        intent.putExtra("lang" , getIntent().getStringExtra("lang"));
        intent.putExtra("header","0");
        intent.putExtra("menu",3);
        startActivity(intent);
    }

    public FrameLayout adFrame;
    public UnifiedNativeAd nativeAd;
    public TextView optionOneText, optionTwoText, optionThreeText, optionFourText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_rto_exam_option);

        // full screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Cleared again here so a recreated screen starts in the not-paused state.
        paused = false;


        activity = this;
        questionBankLayout = findViewById(R.id.ll_queastionbank);
        prepareExamLayout = findViewById(R.id.ll_prepare_exam);
        startExamLayout = findViewById(R.id.ll_start_exam);
        resultLayout = findViewById(R.id.ll_result);

        headerView = findViewById(R.id.id_header);
        optionOneText = findViewById(R.id.txt1);
        optionTwoText = findViewById(R.id.txt2);
        optionThreeText = findViewById(R.id.txt3);
        optionFourText = findViewById(R.id.txt4);

        adFrame = findViewById(R.id.frame);

        // The interstitial is requested once per onCreate; whether it has loaded is checked only
        // later, in openStartExam.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.rto_exam_option_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new InterstitialAdListener(this));


        Display display = getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);

        // the native ad is only shown on wide screens
        if(screenSize.x >= adWidthThreshold) {
            AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.select_rto_native_ad));
            builder.forUnifiedNativeAd(unifiedNativeAd -> {
                // As with the news detail screen, a replaced ad is destroyed before the new one is
                // stored, so onDestroy only has the latest ad to release.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;
                // Inflated without a parent and added after adFrame is cleared, so at most one
                // native ad view sits in the frame.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.smlla_nativeall, null);
                populateAdView(unifiedNativeAd, adView);
                adFrame.removeAllViews();
                adFrame.addView(adView);
            });
            builder.withAdListener(new SelectOptionAdListener(this)).build().loadAd(new AdRequest.Builder().build());
        }

        // R.array.Lang is read at indexes 0 to 3 below, so it needs at least four entries, in the
        // order English, Gujarati, Hindi, Marathi used by the branches.
        languageNames = getResources().getStringArray(R.array.Lang);
        // The "lang" extra must be present, since equalsIgnoreCase is called on it directly.
        // Matching ignores case, and any value other than english, gujarati or hindi falls through
        // to the Marathi branch.
        if (getIntent().getStringExtra("lang").equalsIgnoreCase("english")) {
            headerView.setText(languageNames[0]);
            questionPages = getResources().getStringArray(R.array.qustion_page_english);
        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("gujarati")) {
            headerView.setText(languageNames[1]);
            questionPages = getResources().getStringArray(R.array.qustion_page_gujarati);
        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("hindi")) {
            headerView.setText(languageNames[2]);
            questionPages = getResources().getStringArray(R.array.qustion_page_hindi);
        } else {
            headerView.setText(languageNames[3]);
            questionPages = getResources().getStringArray(R.array.qustion_page_marathi);
        }

        // Each question-page array needs at least four entries, one label per option row, in the
        // same order as the four rows.
        optionOneText.setText(questionPages[0]);
        optionTwoText.setText(questionPages[1]);
        optionThreeText.setText(questionPages[2]);
        optionFourText.setText(questionPages[3]);

        ImageView backImage = findViewById(R.id.img_left_arrow);
        backImage.setOnClickListener(view -> onBackPressed());

        moreAppImage = findViewById(R.id.iv_more_app);
        blastImage =  findViewById(R.id.iv_blast);

        // The open methods take the clicked View only to fit the click-listener signature; they
        // read nothing from it.
        questionBankLayout.setOnClickListener(this::openQuestionBank);
        prepareExamLayout.setOnClickListener(this::openPrepareExam);
        startExamLayout.setOnClickListener(this::openStartExam);
        resultLayout.setOnClickListener(this::openHistory);
    }

    /**
     * Registers each asset view and fills the headline, body, call to action and icon, then calls
     * setNativeAd last. Body and call to action are hidden with INVISIBLE when absent, and the
     * icon with GONE.
     */
    public final void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {

        adView.setMediaView(adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        if (unifiedNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }


        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }

        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(unifiedNativeAd);
    }

    @Override
    public void onDestroy() {
        // Set here as well, so the flag stays true once the screen is being torn down.
        paused = true;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onPause() {
        super.onPause();
        // Hides the more-apps image each time the screen is paused; nothing in this class makes it
        // visible again.
        moreAppImage.setVisibility(View.GONE);
        paused = true;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        // Reset on each return to the foreground, which lets openStartExam show the interstitial
        // again.
        paused = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        paused = true;
    }
}
