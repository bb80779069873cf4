/*
 * Opens the ACT registration lookup page through an ACTION_VIEW intent, so whichever app handles
 * web links shows it. It then closes the dialog it was built with, if that dialog is still
 * showing.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jalraTro.vehicleinfo.rtoexam.activity.AusteliyasActivity;

public class ActRegoLinkListener implements View.OnClickListener {
    public final AusteliyasActivity activity;
    public final Dialog dialog;

    public ActRegoLinkListener(AusteliyasActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Any exception, such as no app being able to handle the link, is printed and swallowed.
        // In that case the dialog stays open.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://rego.act.gov.au/regosoawicket/public/reg/FindRegistrationPage;jsessionid=062633EC9262971CE398126EF4F17816?0"));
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
