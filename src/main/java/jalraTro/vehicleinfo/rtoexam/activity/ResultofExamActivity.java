/*
 * Shows the counts of one finished exam in the exam's language and records the attempt. onCreate
 * reads the extras and picks every label from string arrays by the language index. It colours the
 * status green for a pass and red for a fail. On the first creation only, it appends one row to
 * that language's stored history.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.model.PriceCounts;
import app.rto.core.database.HistoryStore;
import app.rto.core.session.AppSessionTracker;

import jalraTro.vehicleinfo.rtoexam.R;

/**
 * Result of one timed exam (extras "lang", "right", "wrong", "result" for a pass, "attend"). The
 * attempt is added to that language's exam history, which HistoryOfExamActivity shows.
 */
public class ResultofExamActivity extends AppCompatActivity {

    /**
     * Indexed with the same language index as the string arrays in onCreate, so its order has to
     * match theirs entry for entry.
     */
    public static final String[] HISTORY_LANGS = {AppSessionTracker.LANG_ENGLISH, AppSessionTracker.LANG_GUJARATI,
            AppSessionTracker.LANG_HINDI, AppSessionTracker.LANG_MARATHI};

    public int right, wrong, attend;
    public boolean passed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_of_exam);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById(R.id.img_left_arrow).setOnClickListener(v -> onBackPressed());

        // Every resource array read below is indexed with this, so each of them needs one entry
        // per language.
        int index = QuestionBankActivity.langIndex(getIntent().getStringExtra("lang"));
        right = getIntent().getIntExtra("right", 0);
        wrong = getIntent().getIntExtra("wrong", 0);
        attend = getIntent().getIntExtra("attend", 0);
        passed = getIntent().getBooleanExtra("result", false);
        // The same text goes to the status view and into the saved row, so the history shows it in
        // the exam's language.
        String resultText = getResources().getStringArray(passed ? R.array.pass_que : R.array.fail_que)[index];

        ((TextView) findViewById(R.id.id_header)).setText(getResources().getStringArray(R.array.result_que)[index]);
        ((TextView) findViewById(R.id.result_right)).setText(getResources().getStringArray(R.array.corret_que)[index] + ": " + right);
        ((TextView) findViewById(R.id.result_wrong)).setText(getResources().getStringArray(R.array.wrong_que)[index] + ": " + wrong);
        ((TextView) findViewById(R.id.result_attend)).setText(getResources().getStringArray(R.array.attend_que)[index] + ": " + attend);
        TextView status = findViewById(R.id.result_status);
        status.setText(resultText);
        // A pass shows in dark green, rgb 46, 125, 50, and a fail in plain red.
        status.setTextColor(passed ? Color.rgb(46, 125, 50) : Color.RED);

        // Skipped when the activity is recreated from saved state, such as after a rotation, so
        // one attempt is not stored twice.
        if (savedInstanceState == null) {
            // Rows as ExamHistoryAdapter reads them: label the date, endLabel the result text,
            // minCount attended, maxCount right, total wrong, startIndex 0 for a fail.
            PriceCounts attempt = new PriceCounts();
            // hh with a gives a 12-hour clock with an AM/PM marker, and Locale.ENGLISH keeps that
            // marker and the digits in English whatever the device language is.
            attempt.label = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH).format(new Date());
            attempt.endLabel = resultText;
            attempt.minCount = attend;
            attempt.maxCount = right;
            attempt.total = wrong;
            attempt.startIndex = passed ? 1 : 0;
            HistoryStore historyStore = new HistoryStore(this);
            // Read, append and write back: the whole list is rewritten with the new attempt last,
            // so a stored history runs oldest first.
            ArrayList<PriceCounts> history = historyStore.getHistory(HISTORY_LANGS[index]);
            history.add(attempt);
            historyStore.saveHistory(HISTORY_LANGS[index], history);
            historyStore.close();
        }
    }
}
