package jalraTro.vehicleinfo.rtoexam.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import jalraTro.vehicleinfo.rtoexam.R;

/**
 * The app's privacy policy, a bundled page.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.texts);
        title.setText(R.string.privacy_policy);
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
