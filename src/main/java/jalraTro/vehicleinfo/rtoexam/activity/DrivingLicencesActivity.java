/*
 * Collects a licence number and date of birth, runs the shared lookup, and forwards its results.
 * onCreate wires three views: the number field, the date field that opens a picker, and the search
 * button. The button validates both inputs, shows the progress dialog and starts DlSearchTask with
 * the two values. DlSearchTask fills the inherited result fields and calls submitDlRequest, which
 * posts them with Ion and leaves the reply to DrivingLicenceResultListener.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

import com.koushikdutta.ion.Ion;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.listeners.DrivingLicenceResultListener;
import app.listeners.SearchDateListener;
import app.rto.core.StartupHelper;

import jalraTro.vehicleinfo.rtoexam.R;

/**
 * The driving-licence lookup on a screen of its own (the search screen's driving-licence item).
 * The lookup is SearchMainActivity's DlSearchTask; what it read is posted to keyOne with Ion, and
 * DrivingLicenceResultListener then opens DLResultActivity.
 */
public class DrivingLicencesActivity extends DlLookupActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_licence);
        // Created before any lookup can start, because submitDlRequest asks it for the base
        // request parameters.
        startupHelper = new StartupHelper(this, this);
        // DlSearchTask dismisses dlProgressDialog when nothing is found, the listener dismisses
        // progressDialog: one dialog under both names.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.pd_loading));
        progressDialog.setCanceledOnTouchOutside(false);
        dlProgressDialog = progressDialog;
        final EditText dlNumberEditText = findViewById(R.id.reg1);
        // LengthFilter caps the input at 18 characters and AllCaps upper-cases typed letters, so
        // the lookup always gets upper-case text.
        dlNumberEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), new InputFilter.AllCaps()});
        dobEditText = findViewById(R.id.reg3);
        // Each tap opens a new picker starting at today's date; SearchDateListener receives the
        // chosen date.
        dobEditText.setOnClickListener(view -> {
            Calendar today = Calendar.getInstance();
            // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so the value
            // is passed unchanged.
            new DatePickerDialog(this, new SearchDateListener(this), today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
        });
        findViewById(R.id.btn_search).setOnClickListener(view -> {
            // Read on every tap into the inherited fields that DlSearchTask and submitDlRequest
            // use.
            dlNumber = dlNumberEditText.getText().toString();
            dateOfBirth = dobEditText.getText().toString();
            // The same checks, in the same order, as the search screen's licence search.
            if (dlNumber.isEmpty()) {
                dlNumberEditText.setError("Please enter DL number");
                dlNumberEditText.requestFocus();
            } else if (dateOfBirth.isEmpty()) {
                dobEditText.setError("Please your Date of Birth");
                dobEditText.requestFocus();
            } else {
                // Shown before the task starts and dismissed elsewhere, by DlSearchTask or the
                // result listener, never in this class.
                progressDialog.show();
                new SearchMainActivity.DlSearchTask(this).execute(dlNumber, dateOfBirth);
            }
        });
    }

    /**
     * Posts the same fields as SearchMainActivity.submitDlRequest.
     */
    @Override
    public void submitDlRequest() {
        // Starts from the helper's base parameters and adds the licence fields to the same map, so
        // a key here replaces any base key of the same name.
        HashMap<String, List<String>> params = startupHelper.buildInfoParams();
        // Form key and value pairs. Each pair becomes its own single-value entry.
        String[][] fields = {{"dl_num", dlNumber}, {"dl_dob", dateOfBirth}, {"dl_cur_sta", currentStatus}, {"dl_nam", holderName},
                {"dl_doi", dateOfIssue}, {"dl_las_tra", lastTransaction}, {"dl_non_tra_fr", nonTransportFrom}, {"dl_non_tra_to", nonTransportTo},
                {"dl_tra_fr", transportFrom}, {"dl_tra_to", transportTo}, {"dl_haz_val", hazardousValidTill}, {"dl_hil_val", hillValidTill},
                {"dl_cov_cat", covCategory}, {"dl_cov", classOfVehicle}, {"dl_cov_iss", covIssueDate}};
        for (String[] field : fields) {
            // Ion's body parameters take a list per key; singletonList gives each key exactly one
            // value.
            params.put(field[0], Collections.singletonList(field[1]));
        }
        // Sends the map as a form body to keyOne without blocking. The listener receives either
        // the reply string or the error.
        Ion.with(this).load(StartupHelper.keyOne).setBodyParameters(params).asString().setCallback(new DrivingLicenceResultListener(this));
    }
}
