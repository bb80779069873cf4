/*
 * Opens the NSW free registration check page in an external viewer through an ACTION_VIEW intent.
 * It then dismisses the dialog passed in, if that dialog is still on screen.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jalraTro.vehicleinfo.rtoexam.activity.AusteliyasActivity;

public class NswRegoLinkListener implements View.OnClickListener {
    public final AusteliyasActivity activity;
    public final Dialog dialog;

    public NswRegoLinkListener(AusteliyasActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Exceptions, such as no app able to handle the link, are printed and swallowed. The
        // dialog then stays open.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://my.service.nsw.gov.au/MyServiceNSW/index#/rms/freeRegoCheck/details"));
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
