/*
 * Fills RCinfoActivity's two hooks, pageTitle and page, with the privacy policy title and
 * privacy_policy.html; the rest is inherited.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import jalraTro.vehicleinfo.rtoexam.R;

/**
 * The app's privacy policy, a bundled page.
 */
public class PrivacyPolicyActivity extends RCinfoActivity {

    @Override
    public CharSequence pageTitle() {
        return getText(R.string.privacy_policy);
    }

    @Override
    public String page() {
        return "privacy_policy.html";
    }
}
