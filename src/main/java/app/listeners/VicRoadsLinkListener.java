/*
 * Opens the VicRoads registration enquiry page with an ACTION_VIEW intent and then closes the
 * given dialog if it is still visible.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jalraTro.vehicleinfo.rtoexam.activity.AusteliyasActivity;

public class VicRoadsLinkListener implements View.OnClickListener {
    public final AusteliyasActivity activity;
    public final Dialog dialog;

    public VicRoadsLinkListener(AusteliyasActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // If no app can show the link, or any other exception occurs, the stack trace is printed
        // and the dialog stays open.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.vicroads.vic.gov.au/registration/buy-sell-or-transfer-a-vehicle/buy-a-vehicle/check-vehicle-registration/vehicle-registration-enquiry?utm_source=VR-checkrego&utm_medium=button&utm_campaign=VR-checkrego"));
            activity.startActivity(intent);

            // The null check allows a listener built without a dialog. The isShowing check avoids
            // dismissing a dialog that is already closed.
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
