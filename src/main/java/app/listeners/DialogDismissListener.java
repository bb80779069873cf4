/*
 * Button handler that dismisses the given dialog, sends the activity's task to the background and
 * then finishes the activity, in that order.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import jalraTro.vehicleinfo.rtoexam.activity.MyAdActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final MyAdActivity activity;

    public DialogDismissListener(MyAdActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.moveTaskToBack(true);
        this.activity.finish();
    }
}
