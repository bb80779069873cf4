package jalraTro.vehicleinfo.rtoexam.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import jalraTro.vehicleinfo.rtoexam.R;

/**
 * Like DLinfoActivity for the registration services: shows the bundled page rc<number>.html
 * (number 1 to 14) under the service's name.
 */
public class RCinfoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(v -> finish());
        int number = getIntent().getIntExtra("number", 0);
        TextView title = findViewById(R.id.texts);
        title.setText(getIntent().getStringExtra("name"));
        WebView webView = findViewById(R.id.web_view);
        if (number >= 1 && number <= 14) {
            webView.loadUrl("file:///android_asset/rc" + number + ".html");
        }
    }
}
