package jalraTro.vehicleinfo.rtoexam.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AppCompatActivity;

import c.a.a.i_2;

import e.b.k.f_2;

import java.util.ArrayList;
import java.util.Arrays;

import app.model.HistoryItem;

import app.rto.core.db.HistoryStore;

import jalraTro.vehicleinfo.rtoexam.R;

/**
 * Settings screen offering clear history, share and rate. o receives the chosen rating and
 * feedback text.
 */
public class SettingsActivity extends AppCompatActivity implements c.a.a.k.b {

    public LinearLayout secondLayout,clearHistoryLayout,shareLayout,rateLayout;
    public TextView clearHistoryText;
    public SharedPreferences prefs;
    public LinearLayout nativeAdLayout;

    public ArrayList<HistoryItem> historyItems;

    public SettingsActivity(){
        historyItems =new ArrayList<>();
    }

    public void clearHistory(View view){
        // Reloaded from the store on every tap, so the empty check reflects records cleared or
        // added since.
        historyItems = new HistoryStore(getApplicationContext()).loadItems();
        // With no records, only an acknowledgement dialog is shown. Otherwise the user must
        // confirm before anything is deleted.
        if(historyItems.size() == 0){
            f_2.a alert = new f_2.a(this);
            AlertController.b params = alert.a;
            params.f = "History";
            params.h = "Sorry! No history found.";
            params.i = "Ok";
            params.j = (dialog, id) -> dialog.dismiss();
            alert.d();
        }
        else {
            f_2.a alert = new f_2.a(this);
            AlertController.b params = alert.a;
            params.f = "Delete?";
            params.h = "Are you sure want to clear history?";
            params.i = "Yes";
            // Yes removes every stored record. historyItems is reloaded on the next tap, so it is
            // not reset here.
            params.j = (dialog, id) -> {
                new HistoryStore(getApplicationContext()).clearAll();
                Toast.makeText(this, "All Record Deleted Successfully.. ", Toast.LENGTH_SHORT).show();
            };
            params.k = "No";
            params.l = null;
            alert.d();
        }
    }

    public void rateApp(View view) {
        // The "already rated" flag lives in preferences file "mypref3" under key "orientation". o
        // writes it through this same prefs field, so prefs must point at "mypref3", not the "RTO"
        // file from onCreate, before the rating dialog opens.
        prefs = this.getSharedPreferences("mypref3",0);
        if(prefs.getBoolean("orientation",false)){
            Toast.makeText(SettingsActivity.this,"You have already rate this application",Toast.LENGTH_SHORT).show();
        }
        else {
            prefs = this.getSharedPreferences("mypref3",0);
            if(prefs.getBoolean("orientation",false)){
                Toast.makeText(SettingsActivity.this,"You have already rate this application",Toast.LENGTH_SHORT).show();
            }
            else {
                c.a.a.b.a builder = new c.a.a.b.a();
                i_2 submitText = builder.b.d;
                submitText.c = R.string.submit;
                submitText.b(null);
                i_2 cancelText = builder.b.e;
                cancelText.c = R.string.BTN_CANCEL;
                cancelText.b(null);
                builder.e(Arrays.asList("Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!"));
                builder.b(0);
                i_2 titleText = builder.b.g;
                titleText.c = R.string.ratethisapp;
                titleText.b(null);
                i_2 descriptionText = builder.b.h;
                descriptionText.c = R.string.selectstar;
                descriptionText.b(null);
                c.a.a.b.a.a_2 dialogData = builder.b;
                dialogData.l = R.color.colorPrimary;
                dialogData.n = R.color.highlighted_text_material_light;
                dialogData.k = false;
                builder.a(SettingsActivity.this).a();
            }
        }
    }

    // PERFORM FUNCTIONALITY BASED ON RATING ENTERED
    @Override
    public void o(int rating, String feedBack) {
        // Only a 4 or 5 rating opens the store listing and sets the rated flag. Lower ratings open
        // the feedback screen and leave the flag unset, so the user can be asked again.
        if (rating == 5 || rating == 4) {
            try {
                final String appPackageName = this.getPackageName(); // package name of the app
                // The market: scheme is tried first. If no app handles it,
                // ActivityNotFoundException falls back to the web listing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("orientation", true);
            // commit writes synchronously, so the flag is stored before this returns.
            editor.commit();
        } else {
            Intent intent = new Intent(SettingsActivity.this, FeedbackActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void i() {
    }

    @Override
    public void l() {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // screen full
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        nativeAdLayout = findViewById(R.id.ln_native);

        ImageView backImage = findViewById(R.id.img_left_arrow);
        backImage.setOnClickListener(view -> onBackPressed());

        clearHistoryText = findViewById(R.id.id_clear_histroy);
        secondLayout = findViewById(R.id.ll_two);
        clearHistoryLayout = findViewById(R.id.ll_three);
        shareLayout = findViewById(R.id.ll_four);
        rateLayout = findViewById(R.id.ll_five);


        PreferenceManager.getDefaultSharedPreferences(this);
        prefs = this.getSharedPreferences("RTO", Context.MODE_PRIVATE);

        clearHistoryLayout.setOnClickListener(this::clearHistory);

        shareLayout.setOnClickListener(v -> {
            Intent share = new Intent();
            share.setAction(android.content.Intent.ACTION_SEND);
            share.putExtra(android.content.Intent.EXTRA_SUBJECT,"" + getString(R.string.app_name));
            // The share text embeds a Play Store link built from this app's package name.
            share.putExtra(android.content.Intent.EXTRA_TEXT, "Its awesome,Check out this app! \n\n" + getString(R.string.app_name) + "\n\n Download it for free at \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            share.setType("text/plain");
            startActivity(share);
        });

        rateLayout.setOnClickListener(this::rateApp);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
    }
}
