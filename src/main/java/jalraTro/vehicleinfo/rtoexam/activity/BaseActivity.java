/*
 * Gives subclasses a single blocking progress dialog. showProgress creates and shows it, and
 * dismissProgress hides it and drops the reference, so the two calls should be paired.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;

    public void showProgress(final Activity context, final String message) {
        try {
            // While a dialog already exists, further calls do nothing and the first message stays;
            // call dismissProgress before showing a new message.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(message);
                // Not cancelable, so Back cannot close it and only dismissProgress does.
                progressDialog.setCancelable(false);
                // Not shown for a finishing activity, but the dialog is still kept, so
                // dismissProgress is still needed before the next show.
                if (!context.isFinishing())
                    progressDialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void dismissProgress() {
        try {
            if (progressDialog != null) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Cleared even when the dialog was never shown, so a later showProgress shows one.
                progressDialog = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
