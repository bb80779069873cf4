/*
 * Opens the NT registration check page with an ACTION_VIEW intent and then dismisses the supplied
 * dialog if it is still showing.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jalraTro.vehicleinfo.rtoexam.activity.AusteliyasActivity;

public class NtRegoLinkListener implements View.OnClickListener {
    public final AusteliyasActivity activity;
    public final Dialog dialog;

    public NtRegoLinkListener(AusteliyasActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A failure to start the viewer is printed and swallowed, and in that case the dialog is
        // left open.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://nt.gov.au/driving/registration/rego-check"));
            activity.startActivity(intent);

            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
