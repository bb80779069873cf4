/*
 * A dialog button listener holding a DlLookupActivity reference. Its onClick ignores the dialog
 * and the button pressed, so a click triggers no action of its own.
 */
package app.listeners;

import android.content.DialogInterface;

import jalraTro.vehicleinfo.rtoexam.activity.DlLookupActivity;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public final DlLookupActivity activity;

    public NoOpDialogClickListener(DlLookupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

    }
}
