/*
 * Glide callback for one RtoNewsActivity news row. When the row's image request ends, whether it
 * loaded or failed, the holder's tabLayout view is hidden. The adapter argument is not stored.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import jalraTro.vehicleinfo.rtoexam.activity.RtoNewsActivity;

public class RtoNewsImageListener implements RequestListener<Drawable> {
    public final RtoNewsActivity.NewsAdapter.NewsViewHolder holder;


    public RtoNewsImageListener(RtoNewsActivity.NewsAdapter newsAdapter, RtoNewsActivity.NewsAdapter.NewsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.holder.tabLayout.setVisibility(View.GONE);
        // Both callbacks return false, so Glide still applies its own result or error handling to
        // the target after the view is hidden.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.holder.tabLayout.setVisibility(View.GONE);
        return false;
    }
}
