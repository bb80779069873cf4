/*
 * Shows one full-screen in-house ad picked from a JSON response already held by InHouseAdLoader,
 * and reports events for it to AppData.interstitialClickUrl. onCreate starts LoadAdsTask, which
 * shows a progress dialog and parses the response off the UI thread. It drops entries whose
 * package is installed or that have no image, then picks one at random into adId, imageUrl and
 * adTargetUrl. onPostExecute sends a type "2" report and loads the image with Glide, or finishes
 * the activity when nothing was picked. Tapping the image sends a type "1" report, opens
 * adTargetUrl and closes.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import app.listeners.InHouseAdLoader;
import app.listeners.InterstitialImageListener;
import app.rto.core.AppData;

import org.json.JSONArray;
import org.json.JSONObject;

import jalraTro.vehicleinfo.rtoexam.R;

public class InterstitialAdHouse extends Activity {

    public ImageView adImageView;
    /**
     * Written by LoadAdsTask on its background thread. Until then it holds 0 and adTargetUrl holds
     * null, which is what a tap before loading ends would use.
     */
    public int adId;
    public String adTargetUrl = null;
    public ImageView closeButton;
    public ImageView privacyButton;

    public class LoadAdsTask extends AsyncTask<String, Void, Void> {
        public ProgressDialog progressDialog = new ProgressDialog(InterstitialAdHouse.this);
        public String responseBody = null;
        public String imageUrl = null;
        public final InterstitialAdHouse activity = InterstitialAdHouse.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The text read from inHouseAdResponse is parsed below as a JSON object, so it must hold
            // the response body. If it is null, doInBackground finishes the activity.
            this.responseBody = InHouseAdLoader.inHouseAdResponse;
            this.progressDialog.setMessage(InterstitialAdHouse.this.getResources().getString(R.string.loadingads));
            // Back and outside touches cannot dismiss the dialog. It is closed by onPostExecute or
            // onCancelled.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            this.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    LoadAdsTask.this.cancel(true);
                }
            });
        }

        @Override
        public Void doInBackground(String... params) {
            if (this.responseBody != null) {
                try {
                    // optJSONArray gives null when "data" is absent, and the loop's length call
                    // then throws into the catch below. That leaves imageUrl null, so
                    // onPostExecute finishes the activity.
                    JSONArray data = new JSONObject(this.responseBody).optJSONArray("data");
                    // The three lists gain one element each per kept entry, so the same index in
                    // each describes one ad.
                    ArrayList<Integer> ids = new ArrayList<>();
                    ArrayList<String> urls = new ArrayList<>();
                    ArrayList<String> adUrl = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jsonObject = data.getJSONObject(i);
                        String packageName = jsonObject.optString("package_name").toString();
                        // Skip ads for apps that are already installed
                        boolean isInstalled;
                        try {
                            // getPackageInfo throws NameNotFoundException when the package is not
                            // installed, which is the only way isInstalled becomes false.
                            InterstitialAdHouse.this.getApplicationContext().getPackageManager().getPackageInfo(packageName, 1);
                            isInstalled = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            isInstalled = false;
                        }
                        if (!isInstalled) {
                            String adImageUrl = jsonObject.optString("ad_image").toString();
                            // An entry is kept only if its image URL is non-empty and is not the
                            // text "null", which optString returns for a JSON null.
                            if (adImageUrl != null && !adImageUrl.isEmpty() && !adImageUrl.equals("null")) {
                                ids.add(Integer.valueOf(jsonObject.optInt("id")));
                                urls.add(adImageUrl);
                                adUrl.add(jsonObject.optString("url").toString());
                            }
                        }
                    }
                    if (urls.size() > 0) {
                        // Example: with three kept ads, nextInt(3) yields 0, 1 or 2, and that one
                        // index is read from all three lists.
                        int position = new Random().nextInt(urls.size());
                        InterstitialAdHouse.this.adId = ((Integer) ids.get(position)).intValue();
                        this.imageUrl = ((String) urls.get(position)).toString();
                        InterstitialAdHouse.this.adTargetUrl = ((String) adUrl.get(position)).toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Cancelling here means onCancelled runs instead of onPostExecute, so no report is
                // sent on this path.
                cancel(true);
                InterstitialAdHouse.this.finish();
            }
            return null;
        }

        /** A task cancelled for want of a payload still closes its dialog. */
        @Override
        public void onCancelled() {
            this.progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            this.progressDialog.dismiss();
            // The report is sent before the null check, so even when no ad was picked it goes out
            // with the default adId of 0.
            InterstitialAdHouse.this.sendAdClick(InterstitialAdHouse.this.adId, "2");
            if (this.imageUrl != null) {
                try {
                    // A looping three-frame animation, 60 ms per frame, stands in while Glide
                    // loads. A failed load shows the annione drawable instead.
                    AnimationDrawable frameAnimation = new AnimationDrawable();
                    frameAnimation.addFrame(InterstitialAdHouse.this.getResources().getDrawable(R.drawable.annione), 60);
                    frameAnimation.addFrame(InterstitialAdHouse.this.getResources().getDrawable(R.drawable.annitwo), 60);
                    frameAnimation.addFrame(InterstitialAdHouse.this.getResources().getDrawable(R.drawable.annithree), 60);
                    frameAnimation.start();
                    frameAnimation.setOneShot(false);
                    RequestBuilder requestBuilder = Glide.with(InterstitialAdHouse.this.getApplicationContext()).load(this.imageUrl)
                            .placeholder(frameAnimation).fitCenter().error(R.drawable.annione);
                    requestBuilder.listener(new InterstitialImageListener(this));
                    requestBuilder.into(InterstitialAdHouse.this.adImageView);
                } catch (Resources.NotFoundException e) {
                    Log.d("exception", "" + e);
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e2) {
                    Log.d("exception", "" + e2);
                } catch (NullPointerException e3) {
                    Log.d("exception", "" + e3);
                    e3.printStackTrace();
                } catch (Exception e4) {
                    Log.d("exception", "" + e4);
                    e4.printStackTrace();
                }
            } else {
                InterstitialAdHouse.this.finish();
            }
        }
    }

    /**
     * Posts a form with the ad id, the event type, this app's package name and a fixed ad_type of
     * "3". A new Volley queue is built for every call, and the response body is not used.
     */
    public final void sendAdClick(final int adId, final String type) {
        Volley.newRequestQueue(getApplicationContext()).add(new StringRequest(Request.Method.POST, AppData.interstitialClickUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        }, error -> {
            String message = "Error While getting Interstitial Response: " + error.toString();
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("ads_id", String.valueOf(adId));
                params.put("type", type);
                params.put("app_package_name", InterstitialAdHouse.this.getPackageName());
                params.put("ad_type", "3");
                return params;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_interstitial);
        this.closeButton = (ImageView) findViewById(R.id.close);
        this.adImageView = (ImageView) findViewById(R.id.image);
        this.privacyButton = (ImageView) findViewById(R.id.privacy);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        try {
            // The task starts before the listeners are set. Its results reach the UI thread only
            // after onCreate returns, so the listeners are in place by then.
            new LoadAdsTask().execute(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.closeButton.setOnClickListener((View.OnClickListener) v -> finish());

        this.adImageView.setOnClickListener((View.OnClickListener) v -> {
            // Reports type "1" with the current adId, then opens adTargetUrl with whatever app
            // handles VIEW. If the URL is still null or no app can open it, the exception is
            // caught and the activity stays open.
            sendAdClick(this.adId, "1");
            try {
                Intent browserIntent = new Intent("android.intent.action.VIEW");
                browserIntent.setData(Uri.parse(this.adTargetUrl));
                startActivity(browserIntent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Opens the fixed privacy policy page without closing the ad.
        this.privacyButton.setOnClickListener((View.OnClickListener) v -> {
            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://adserver.example/application/privacy_policy.html"));
            startActivity(browserIntent);
        });
    }
}
