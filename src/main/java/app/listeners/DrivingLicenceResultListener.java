/*
 * The completion callback for a driving-licence lookup. It logs either the error or the raw
 * response text, then dismisses the activity's progress dialog. It then opens DLResultActivity
 * with fifteen extras copied from fields of DrivingLicencesActivity.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;

import jalraTro.vehicleinfo.rtoexam.activity.DLResultActivity;
import jalraTro.vehicleinfo.rtoexam.activity.DrivingLicencesActivity;

public class DrivingLicenceResultListener implements FutureCallback<String> {
    public final DrivingLicencesActivity activity;

    public DrivingLicenceResultListener(final DrivingLicencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, String result) {
        if(e!=null){
            e.printStackTrace();
        }else {
            // Only the raw text is logged, and the response is not parsed here. The activity's
            // fields must therefore already hold the licence details before this callback runs.
            Log.i("REP",result);
        }

        // The result screen opens whether or not the request failed. Its extras come from the
        // activity's fields, not from result.
        activity.progressDialog.dismiss();
        // The receiver reads each extra by these exact key strings, including the shortened
        // "Non-Transport Fr". Renaming a key here means renaming it where DLResultActivity reads
        // it.
        Intent intent = new Intent(activity, DLResultActivity.class);
        intent.putExtra("DL Number", activity.dlNumber);
        intent.putExtra("Date of Birth", activity.dateOfBirth);
        intent.putExtra("Current Status", activity.currentStatus);
        intent.putExtra("Name", activity.holderName);
        intent.putExtra("Date Of Issue", activity.dateOfIssue);
        intent.putExtra("Last Transaction At", activity.lastTransaction);
        intent.putExtra("Non-Transport Fr", activity.nonTransportFrom);
        intent.putExtra("Non-Transport To", activity.nonTransportTo);
        intent.putExtra("Transport From", activity.transportFrom);
        intent.putExtra("Transport To", activity.transportTo);
        intent.putExtra("Hazardous Valid Till", activity.hazardousValidTill);
        intent.putExtra("Hill Valid Till", activity.hillValidTill);
        intent.putExtra("COV Category", activity.covCategory);
        intent.putExtra("Class Of Vehicle", activity.classOfVehicle);
        intent.putExtra("COV Issue Date", activity.covIssueDate);
        activity.startActivity(intent);
    }
}
