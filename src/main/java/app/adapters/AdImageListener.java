/*
 * Hides an ad row's progress bar once Glide finishes loading its image, whether it loaded or
 * failed; AdsAdapter creates one per bind and passes that row's holder.
 */
package app.adapters;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class AdImageListener implements RequestListener {
    public final AdsAdapter.AdViewHolder holder;

    public AdImageListener(AdsAdapter adsAdapter, AdsAdapter.AdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide go on with its own handling and place the result or error
        // drawable in the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
