/*
 * Shows upcoming vehicles on SupervehicalActivity's list screen, swapping in its own title, JSON
 * file and image listener.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestListener;

import app.listeners.UpcomingVehicleImageListener;

import jalraTro.vehicleinfo.rtoexam.R;

/**
 * Lists the upcoming vehicles of assets/upcomingvehicles.json: name, details and an image loaded
 * with Glide, whose listener hides the row's progress bar once the load ends.
 */
public class UpcomingVehicalActivity extends SupervehicalActivity {

    /**
     * Set in the constructor because the parent's onCreate reads both fields; set any later, the
     * screen would show the super-vehicle list.
     */
    public UpcomingVehicalActivity() {
        titleRes = R.string.upcoming_vehicles;
        fileName = "upcomingvehicles.json";
    }

    @Override
    public RequestListener<Drawable> imageListener(Adapter adapter, Adapter.ViewHolder holder) {
        return new UpcomingVehicleImageListener(adapter, holder);
    }
}
