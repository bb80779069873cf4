package app.listeners;

import android.view.View;

import c.d.a.m.a;
import c.d.a.m.u.r;
import c.d.a.q.d_2;
import c.d.a.q.h.h_2;

import jalraTro.vehicleinfo.rtoexam.activity.RtoNewsActivity;

/**
 * Hides the holder's tab layout from both callbacks. The adapter argument is not kept.
 */
public class RtoNewsImageListener implements d_2 {
    public final RtoNewsActivity.NewsAdapter.NewsViewHolder holder;


    public RtoNewsImageListener(RtoNewsActivity.NewsAdapter newsAdapter, RtoNewsActivity.NewsAdapter.NewsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean a(r e, Object model, h_2 target, boolean isFirstResource) {
        this.holder.tabLayout.setVisibility(View.GONE);
        // Returns false in both callbacks.
        return false;
    }

    @Override
    public boolean b(Object resource, Object model, h_2 target, a dataSource, boolean isFirstResource) {
        this.holder.tabLayout.setVisibility(View.GONE);
        return false;
    }
}
