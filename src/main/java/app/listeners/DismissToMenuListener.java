/*
 * Handles a click by closing the given alert dialog, opening MainMenuActivity and finishing
 * MyAdActivity.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import jalraTro.vehicleinfo.rtoexam.activity.MainMenuActivity;
import jalraTro.vehicleinfo.rtoexam.activity.MyAdActivity;

public class DismissToMenuListener implements View.OnClickListener {
    public final MyAdActivity activity;
    public final AlertDialog dialog;

    public DismissToMenuListener(MyAdActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        Intent intent = new Intent(activity, MainMenuActivity.class);
        activity.startActivity(intent);
        // Finishing after startActivity takes this screen off the back stack, so pressing back
        // from the menu does not return here.
        activity.finish();
    }
}
