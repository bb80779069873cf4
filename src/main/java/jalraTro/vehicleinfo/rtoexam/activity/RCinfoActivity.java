/*
 * Shows a bundled HTML page from the app's assets in a WebView under a title, with a back arrow
 * that finishes the screen. onCreate gets the title and the page from pageTitle() and page(), so a
 * subclass changes the screen by overriding only those two methods. A null page leaves the WebView
 * empty.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import jalraTro.vehicleinfo.rtoexam.R;

/**
 * Like DLinfoActivity for the registration services: shows the bundled page rc<number>.html
 * (number 1 to 14) under the service's name. The screens of one fixed page (PrivacyPolicyActivity,
 * RtoInformationActivity) extend it and name their own title and page.
 */
public class RCinfoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.texts);
        title.setText(pageTitle());
        WebView webView = findViewById(R.id.web_view);
        // page() is called twice here, once for the check and once for the URL, so an override has
        // to return the same value both times.
        if (page() != null) {
            webView.loadUrl("file:///android_asset/" + page());
        }
    }

    public CharSequence pageTitle() {
        return getIntent().getStringExtra("name");
    }

    /** The bundled page to show, or null for none. */
    public String page() {
        int number = getIntent().getIntExtra("number", 0);
        // Any number outside 1 to 14 gives null, including the default 0 when the extra is absent.
        return number >= 1 && number <= 14 ? "rc" + number + ".html" : null;
    }
}
