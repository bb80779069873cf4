package app.listeners;

import android.widget.ImageView;

import c.d.a.m.u.r;
import c.d.a.q.d_2;
import c.d.a.q.h.h_2;

import jalraTro.vehicleinfo.rtoexam.activity.InterstitialAdHouse;

public class InterstitialImageListener implements d_2 {
    public final InterstitialAdHouse.LoadAdsTask holder;

    public InterstitialImageListener(InterstitialAdHouse.LoadAdsTask holder) {
        this.holder = holder;
    }

    @Override
    public boolean a(r e, Object model, h_2 target, boolean isFirstResource) {
        // FIT_XY is applied on failure as well as success, stretching whatever the view ends up
        // showing to its bounds.
        holder.activity.adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Returning false leaves further handling to the caller.
        return false;
    }

    @Override
    public boolean b(Object resource, Object model, h_2 target, c.d.a.m.a dataSource, boolean isFirstResource) {
        holder.activity.adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return false;
    }
}
