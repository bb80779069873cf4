/*
 * Abstract base for the two licence-lookup screens, so DlSearchTask can work against one type. The
 * entered number and date of birth go in; thirteen reply strings come out; submitDlRequest is the
 * callback that sends them on.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.app.ProgressDialog;
import android.widget.EditText;

import app.rto.core.StartupHelper;

/**
 * A screen with the driving-licence lookup (SearchMainActivity and DrivingLicencesActivity). It
 * holds what SearchMainActivity.DlSearchTask asks for and reads from the status reply, so the one
 * lookup serves both screens.
 */
public abstract class DlLookupActivity extends BaseActivity {
	public StartupHelper startupHelper;
	public EditText dobEditText;
	public ProgressDialog dlProgressDialog;
	public String dlNumber, dateOfBirth;
	/**
	 * Start non-null, so submitDlRequest can put each one into the request parameters without a
	 * null check.
	 */
	public String currentStatus = "", holderName = "", dateOfIssue = "", lastTransaction = "", nonTransportFrom = "", nonTransportTo = "", transportFrom = "";
	public String transportTo = "", hazardousValidTill = "", hillValidTill = "", covCategory = "", classOfVehicle = "", covIssueDate = "";

	/**
	 * Called by DlSearchTask once the licence is read: sends it to the backend (keyOne), then opens
	 * DLResultActivity.
	 */
	public abstract void submitDlRequest();
}
