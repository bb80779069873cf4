/*
 * Settings screen with three actions: clearing the records kept by HistoryStore, sharing an app
 * link through a plain-text intent, and rating the app. Rating uses an AppRatingDialog whose
 * result comes back through onPositiveButtonClicked. A rating of 4 or 5 opens the store listing
 * and records a rated flag, and lower ratings open FeedbackActivity. The prefs field is shared
 * between rateApp and that callback, so rateApp must have run before the callback writes the flag.
 */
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.ArrayList;
import java.util.Arrays;

import app.model.HistoryItem;

import app.rto.core.database.HistoryStore;

import jalraTro.vehicleinfo.rtoexam.R;

/**
 * Settings screen offering clear history, share and rate. onPositiveButtonClicked receives the chosen rating and
 * feedback text.
 */
public class SettingsActivity extends AppCompatActivity implements RatingDialogListener {

    public LinearLayout secondLayout,clearHistoryLayout,shareLayout,rateLayout;
    public TextView clearHistoryText;
    public SharedPreferences prefs;
    public LinearLayout nativeAdLayout;

    /**
     * Holds the result of the last clearHistory check; it is reloaded on each tap, not kept in
     * step with the store.
     */
    public ArrayList<HistoryItem> historyItems;

    public SettingsActivity(){
        historyItems =new ArrayList<>();
    }

    public void clearHistory(View view){
        // The store is read again on each tap, so the dialog reflects deletions made on an earlier
        // tap.
        historyItems = new HistoryStore(getApplicationContext()).getHistory();
        // With zero records only an information dialog is shown and nothing is deleted.
        if(historyItems.size() == 0){
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("History");
            alert.setMessage("Sorry! No history found.");
            alert.setPositiveButton("Ok", (dialog, which) -> dialog.dismiss());
            alert.show();
        }
        else {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Delete?");
            alert.setMessage("Are you sure want to clear history?");
            alert.setPositiveButton("Yes", (dialog, which) -> {
                // Deletion runs only when Yes is pressed; No passes a null listener, which just
                // closes the dialog.
                new HistoryStore(getApplicationContext()).deleteAll();
                Toast.makeText(this, "All Record Deleted Successfully.. ", Toast.LENGTH_SHORT).show();
            });
            alert.setNegativeButton("No", null);
            alert.show();
        }
    }

    public void rateApp(View view) {
        // The "already rated" flag lives in preferences file "mypref3" under key "orientation". onPositiveButtonClicked
        // writes it through this same prefs field, so prefs must point at "mypref3", not the "RTO"
        // file from onCreate, before the rating dialog opens.
        prefs = this.getSharedPreferences("mypref3",MODE_PRIVATE);
        if(prefs.getBoolean("orientation",false)){
            Toast.makeText(SettingsActivity.this,"You have already rate this application",Toast.LENGTH_SHORT).show();
        }
        else {
            prefs = this.getSharedPreferences("mypref3",MODE_PRIVATE);
            if(prefs.getBoolean("orientation",false)){
                Toast.makeText(SettingsActivity.this,"You have already rate this application",Toast.LENGTH_SHORT).show();
            }
            else {
                AppRatingDialog.Builder builder = new AppRatingDialog.Builder();
                builder.setPositiveButtonText(R.string.submit);
                builder.setNegativeButtonText(R.string.BTN_CANCEL);
                builder.setNoteDescriptions(Arrays.asList("Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!"));
                builder.setDefaultRating(0);
                builder.setTitle(R.string.ratethisapp);
                builder.setDescription(R.string.selectstar);
                builder.setStarColor(R.color.colorPrimary);
                builder.setNoteDescriptionTextColor(R.color.highlighted_text_material_light);
                // Not cancelable, so the user must leave the dialog through one of its buttons
                // rather than by tapping outside it or pressing back.
                builder.setCancelable(false);
                builder.create(SettingsActivity.this).show();
            }
        }
    }

    // PERFORM FUNCTIONALITY BASED ON RATING ENTERED
    @Override
    public void onPositiveButtonClicked(int rating, String feedBack) {
        // Ratings 4 and 5 go to the store listing. A rating of 1 to 3, for example 3, opens
        // FeedbackActivity and leaves the flag unset, so the dialog can be offered again on the
        // next tap.
        if (rating == 5 || rating == 4) {
            try {
                final String appPackageName = this.getPackageName(); // package name of the app
                // The market: scheme needs an app that handles it. If none does, startActivity
                // throws ActivityNotFoundException and the web listing URL is opened instead.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
            // commit writes synchronously; once the flag is true, later rateApp taps show the
            // already-rated toast instead of the dialog.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("orientation", true);
            editor.commit();
        } else {
            Intent intent = new Intent(SettingsActivity.this, FeedbackActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onNegativeButtonClicked() {
    }

    @Override
    public void onNeutralButtonClicked() {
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
            // The subject is the app name; the body embeds the app name and a store link ending in
            // "?id=" followed by this app's package name.
            share.putExtra(android.content.Intent.EXTRA_SUBJECT,"" + getString(R.string.app_name));
            share.putExtra(android.content.Intent.EXTRA_TEXT, "Its awesome,Check out this app! \n\n" + getString(R.string.app_name) + "\n\n Download it for free at \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            share.setType("text/plain");
            // ACTION_SEND with type text/plain lets any app that accepts shared text receive the
            // message.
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
