package app.adapters;

import android.view.View;

import c.d.a.m.a;
import c.d.a.m.u.r;
import c.d.a.q.d_2;
import c.d.a.q.h.h_2;

/**
 * Hides the row's progress bar from both callbacks. The adapter argument is not kept.
 */
public class AdImageListener implements d_2 {
    public final AdsAdapter.AdViewHolder holder;

    public AdImageListener(AdsAdapter adsAdapter, AdsAdapter.AdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean a(r e, Object model, h_2 target, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        // Returns false in both callbacks.
        return false;
    }

    @Override
    public boolean b(Object resource, Object model, h_2 target, a dataSource, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
