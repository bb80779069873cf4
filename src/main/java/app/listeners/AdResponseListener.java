/*
 * A Volley success callback that turns a JSON ad feed into tiles for MyAdActivity. It reads the
 * "data" array and drops entries whose package is already installed or that lack an image or url.
 * It appends each remaining entry to activity.ads as a TextTriple of image, id and url. Then it
 * rebuilds the adapter and a three-column grid on the activity's recycler view.
 */
package app.listeners;

import android.content.pm.PackageManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;

import app.adapters.AdsAdapter;

import app.model.TextTriple;

import org.json.JSONArray;
import org.json.JSONObject;

import jalraTro.vehicleinfo.rtoexam.activity.MyAdActivity;

public class AdResponseListener implements Response.Listener {

    public final MyAdActivity activity;

    public AdResponseListener(MyAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        // The cast expects the request to deliver a String. A null response skips parsing but
        // still reaches the adapter setup below.
        String response = (String) result;
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optJSONArray returns null when "data" is absent. The loop then throws, and the
                // outer catch ends parsing with ads unchanged.
                JSONArray array = jsonObject.optJSONArray("data");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String packageName = object.optString("package_name").toString();
                    boolean isAppInstalled;
                    try {
                        // getPackageInfo succeeds only for an installed package.
                        // NameNotFoundException means the app is missing, and only missing apps
                        // are advertised.
                        activity.getApplicationContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                        isAppInstalled = true;
                    } catch (PackageManager.NameNotFoundException notFound) {
                        isAppInstalled = false;
                    }

                    if (isAppInstalled == false) {
                        String imageUrl = object.optString("single_image").toString();

                        // optString yields "" for a missing key and "null" for a JSON null, so
                        // both are rejected, as is an entry without a url.
                        if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.equals("null") && object.has("url")) {
                            TextTriple adsObject = new TextTriple();
                            adsObject.first = imageUrl;

                            adsObject.second = object.optString("id");
                            adsObject.third = object.getString("url");

                            activity.ads.add(adsObject);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try{
            // The ads list is not cleared here, so entries added by earlier responses stay in the
            // new adapter. Any failure in this block is ignored.
            activity.adsAdapter = new AdsAdapter(activity.getApplicationContext(), activity.ads);
            activity.recyclerView.setLayoutManager(new GridLayoutManager(activity.getApplicationContext(), 3));
            activity.recyclerView.setAdapter(activity.adsAdapter);

            Integer adsQuantity = activity.ads.size();

            activity.adsAdapter.notifyItemRangeChanged(0, 1, adsQuantity);
        }catch (Exception e){
        }
    }
}
