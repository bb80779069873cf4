/*
 * A Glide callback for one row's image in the SupervehicalActivity list. When the load ends, in
 * success or in failure, it hides that row's progress bar. Returning false leaves Glide to set the
 * drawable or error image itself.
 */
package app.listeners;

import android.view.View;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import jalraTro.vehicleinfo.rtoexam.activity.SupervehicalActivity;

public class SupervehicleImageListener implements RequestListener<Drawable> {

    public final SupervehicalActivity.Adapter.ViewHolder viewHolder;

    /**
     * The adapter argument is accepted but not stored; only the view holder is kept.
     */
    public SupervehicleImageListener(SupervehicalActivity.Adapter adapter, SupervehicalActivity.Adapter.ViewHolder viewHolder) {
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
