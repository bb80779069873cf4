/*
 * Single send path: the text is trimmed and rejected with an inline error if empty; otherwise it
 * is shared through a chooser and the screen finishes.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import jalraTro.vehicleinfo.rtoexam.R;

/**
 * Where a low rating leads: the user writes what to improve, and Send hands the text to an app
 * that sends it (a plain-text share), then closes the screen.
 */
public class FeedbackActivity extends AppCompatActivity {
    public EditText feedbackText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ImageView back = findViewById(R.id.img_left_arrow);
        back.setOnClickListener(v -> finish());
        feedbackText = findViewById(R.id.feedback_text);
        Button send = findViewById(R.id.feedback_send);
        send.setOnClickListener(v -> {
            // Trimming first means text of only spaces counts as empty and shows the error instead
            // of being sent.
            String text = feedbackText.getText().toString().trim();
            if (text.isEmpty()) {
                feedbackText.setError(getString(R.string.feedback_empty));
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The subject is a format string filled with the app's name.
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject, getString(R.string.app_name)));
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // A chooser asks for the sending app every time. finish() follows at once, so the
            // typed text is gone even if the user backs out of the chooser.
            startActivity(Intent.createChooser(intent, getString(R.string.feedback)));
            finish();
        });
    }
}
