package app.listeners;

import android.view.View;

import c.d.a.m.u.r;
import c.d.a.q.d_2;
import c.d.a.q.h.h_2;

import jalraTro.vehicleinfo.rtoexam.activity.UpcomingVehicalActivity;

public class UpcomingVehicleImageListener implements d_2 {

    public final UpcomingVehicalActivity.Adapter.ViewHolder viewHolder;

    public UpcomingVehicleImageListener(UpcomingVehicalActivity.Adapter adapter, UpcomingVehicalActivity.Adapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean a(r e, Object model, h_2 target, boolean isFirstResource) {
        // The spinner is hidden whether the image fails or loads, so it never outlives the
        // request.
        viewHolder.progressBar.setVisibility(View.GONE);
        // False hands the failure on to the caller for further handling.
        return false;
    }

    @Override
    public boolean b(Object resource, Object model, h_2 target, c.d.a.m.a dataSource, boolean isFirstResource) {
        viewHolder.progressBar.setVisibility(View.GONE);
        // Also false on success, so the result is not consumed here.
        return false;
    }
}
