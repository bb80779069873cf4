package app.listeners;

import android.view.View;

import c.d.a.m.u.r;
import c.d.a.q.d_2;
import c.d.a.q.h.h_2;

import jalraTro.vehicleinfo.rtoexam.activity.SupervehicalActivity;

public class SupervehicleImageListener implements d_2 {

    public final SupervehicalActivity.Adapter.ViewHolder viewHolder;

    public SupervehicleImageListener(SupervehicalActivity.Adapter adapter, SupervehicalActivity.Adapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean a(r e, Object model, h_2 target, boolean isFirstResource) {
        // Failure and success both hide the spinner, so it never stays visible after loading ends.
        viewHolder.progressBar.setVisibility(View.GONE);
        // Returning false leaves further handling of the failure to the caller.
        return false;
    }

    @Override
    public boolean b(Object resource, Object model, h_2 target, c.d.a.m.a dataSource, boolean isFirstResource) {
        viewHolder.progressBar.setVisibility(View.GONE);
        // Same as the failure path: hide the spinner and return false.
        return false;
    }
}
