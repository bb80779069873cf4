/*
 * A Glide callback for the in-house interstitial image. It sets the activity's adImageView to
 * FIT_XY whether the load succeeds or fails. Returning false in both methods lets Glide carry on
 * with its normal handling, setting the image or any error drawable.
 */
package app.listeners;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import jalraTro.vehicleinfo.rtoexam.activity.InterstitialAdHouse;

public class InterstitialImageListener implements RequestListener {
    public final InterstitialAdHouse.LoadAdsTask holder;

    public InterstitialImageListener(InterstitialAdHouse.LoadAdsTask holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        holder.activity.adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        holder.activity.adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return false;
    }
}
