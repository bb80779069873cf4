/*
 * A Glide callback tied to one row of the UpcomingVehicalActivity list. Both outcomes hide the
 * row's progress bar, so the spinner never stays after a finished load. Each method returns false,
 * so Glide still applies the drawable or its error handling.
 */
package app.listeners;

import android.view.View;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import jalraTro.vehicleinfo.rtoexam.activity.UpcomingVehicalActivity;

public class UpcomingVehicleImageListener implements RequestListener<Drawable> {

    public final UpcomingVehicalActivity.Adapter.ViewHolder viewHolder;

    /**
     * Only viewHolder is saved; the adapter parameter goes unused here.
     */
    public UpcomingVehicleImageListener(UpcomingVehicalActivity.Adapter adapter, UpcomingVehicalActivity.Adapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        viewHolder.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        viewHolder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
