/*
 * Shows the bundled rto_information.html under the rto_information title, reusing RCinfoActivity's
 * screen through its two overridable hooks.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import jalraTro.vehicleinfo.rtoexam.R;

/**
 * What an RTO is and what it does, a bundled page.
 */
public class RtoInformationActivity extends RCinfoActivity {

    @Override
    public CharSequence pageTitle() {
        return getText(R.string.rto_information);
    }

    @Override
    public String page() {
        return "rto_information.html";
    }
}
