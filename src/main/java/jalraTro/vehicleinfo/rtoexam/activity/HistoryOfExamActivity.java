/*
 * Shows the saved exam results for one language, chosen by the "lang" intent extra, with the
 * newest first. The user can delete one result through a long-press context menu, or wipe them all
 * with the clear button. onCreate loads the list from HistoryStore under the matching
 * AppSessionTracker language key and reverses it for display. Both delete paths edit that same
 * reversed list in memory and write it back with saveHistory under the same key, each only after
 * Yes in an AlertDialog. ExamHistoryAdapter holds the very list the activity edits, so a removal
 * shows once notifyDataSetChanged is called.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.Collections;

import app.model.PriceCounts;
import app.rto.core.database.HistoryStore;
import app.rto.core.session.AppSessionTracker;

import jalraTro.vehicleinfo.rtoexam.R;

/**
 * The language branch is repeated in onCreate, both delete handlers and the adapter. All four must
 * map the same names to the same keys, or a deletion would be saved under a different language
 * from the one that was loaded.
 */
public class HistoryOfExamActivity extends AppCompatActivity {

    public ListView historyListView;
    public TextView headerText;
    public LottieAnimationView noDataAnimation;
    /**
     * Header titles are indexed 0 to 3 for English, Gujarati, Hindi and the fallback language, so
     * R.array.result needs at least four entries.
     */
    public String[] resultTitles;
    public HistoryStore historyStore;
    /**
     * After onCreate this is in display order, newest first; the single-delete path reverses it to
     * stored order only for the moment of saving.
     */
    public ArrayList<PriceCounts> historyItems = new ArrayList<>();
    /**
     * Created only when the loaded history is non-empty, so it stays null on an empty screen.
     */
    public ExamHistoryAdapter adapter;
    public ImageView clearAllButton;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_history);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        historyStore = new HistoryStore(this);

        headerText = findViewById(R.id.id_header);
        noDataAnimation = findViewById(R.id.txt_nodata);
        historyListView = findViewById(R.id.listview);
        clearAllButton = findViewById(R.id.clrarall);

        ImageView leftArrowIcon = findViewById(R.id.img_left_arrow);
        leftArrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryOfExamActivity.this.onBackPressed();
            }
        });

        resultTitles = getResources().getStringArray(R.array.result);
        // Long-pressing a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(historyListView);
        // The intent must carry a "lang" extra, because a missing one gives null and
        // equalsIgnoreCase would throw. Any value other than the three names falls through to
        // LANG_MARATHI.
        if (getIntent().getStringExtra("lang").equalsIgnoreCase("english")) {
            historyItems = historyStore.getHistory(AppSessionTracker.LANG_ENGLISH);
            headerText.setText(resultTitles[0]);

        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("gujarati")) {
            historyItems = historyStore.getHistory(AppSessionTracker.LANG_GUJARATI);
            headerText.setText(resultTitles[1]);
        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("hindi")) {
            historyItems = historyStore.getHistory(AppSessionTracker.LANG_HINDI);
            headerText.setText(resultTitles[2]);
        } else {
            historyItems = historyStore.getHistory(AppSessionTracker.LANG_MARATHI);
            headerText.setText(resultTitles[3]);
        }

        // An empty history hides the list and shows the animation instead, and no adapter is
        // created in that case.
        if (historyItems.size() != 0) {
            historyListView.setVisibility(View.VISIBLE);
            noDataAnimation.setVisibility(View.GONE);

            // Newest results first
            Collections.reverse(historyItems);
            this.adapter = new ExamHistoryAdapter(this, this.historyItems);
            historyListView.setAdapter(this.adapter);

        } else {

            historyListView.setVisibility(View.GONE);
            noDataAnimation.setVisibility(View.VISIBLE);
        }
        // With nothing to clear, the button stays visible but is greyed to half opacity and
        // ignores taps.
        if (historyItems.isEmpty()) {
            clearAllButton.setVisibility(View.VISIBLE);
            clearAllButton.setEnabled(false);
            clearAllButton.setClickable(false);
            clearAllButton.setAlpha(0.5f);
        } else {
            clearAllButton.setVisibility(View.VISIBLE);
            clearAllButton.setEnabled(true);
            clearAllButton.setClickable(true);
            clearAllButton.setAlpha(1.0f);
        }
        // A tap only opens a confirmation dialog; nothing is erased until Yes is pressed.
        clearAllButton.setOnClickListener(this::clearHistory);

    }

    /**
     * On Yes, empties the in-memory list and saves that empty list under the current language's
     * key. No leaves both the list and the store untouched.
     */
    public void clearHistory(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete?");
        builder.setMessage("Are you sure want to clear history");
        builder.setPositiveButton("Yes", (DialogInterface dialog, int which) -> {
            historyItems.clear();

            if (getIntent().getStringExtra("lang").equalsIgnoreCase("english")) {
                this.historyStore.saveHistory(AppSessionTracker.LANG_ENGLISH, this.historyItems);

            } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("gujarati")) {
                this.historyStore.saveHistory(AppSessionTracker.LANG_GUJARATI, this.historyItems);

            } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("hindi")) {
                this.historyStore.saveHistory(AppSessionTracker.LANG_HINDI, this.historyItems);
            } else {
                this.historyStore.saveHistory(AppSessionTracker.LANG_MARATHI, this.historyItems);
            }

            // After a clear the button is greyed and disabled as in onCreate, and the animation
            // takes the list's place.
            if (historyItems.size() == 0) {
                clearAllButton.setVisibility(View.VISIBLE);
                clearAllButton.setEnabled(false);
                clearAllButton.setClickable(false);
                clearAllButton.setAlpha(0.5f);
                noDataAnimation.setVisibility(View.VISIBLE);
                historyListView.setVisibility(View.GONE);

            } else {
                clearAllButton.setEnabled(true);
                clearAllButton.setClickable(true);
                clearAllButton.setAlpha(1.0f);
                clearAllButton.setVisibility(View.VISIBLE);
                noDataAnimation.setVisibility(View.GONE);
                historyListView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                registerForContextMenu(historyListView);
            }
            Toast.makeText(HistoryOfExamActivity.this, "History Delete Successfully.. ", Toast.LENGTH_SHORT).show();
        });
        builder.setNegativeButton("No", null);
        builder.show();
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        // The only item; onContextItemSelected recognizes it by this title.
        menu.add("Delete");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The position is the tapped row's index in the displayed, newest-first list. It is
        // captured before the dialog so the Yes lambda removes the row that was long-pressed. The
        // cast holds because only the ListView is registered for this menu.
        int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
        if (item.getTitle().equals("Delete")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Delete?");
            builder.setMessage("Are you sure want to delete?");
            builder.setPositiveButton("Yes", (DialogInterface dialog, int which) -> {
                // Removing by display index takes out the row the user saw. Example: stored [A, B,
                // C] shows as [C, B, A], so long-pressing row 0 removes C. The list saved in
                // stored order is [A, B], and it is reversed again to [B, A] for display.
                historyItems.remove(position);
                Collections.reverse(historyItems); // back to the stored order, oldest first
                if (getIntent().getStringExtra("lang").equalsIgnoreCase("english")) {
                    historyStore.saveHistory(AppSessionTracker.LANG_ENGLISH, historyItems);

                } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("gujarati")) {
                    historyStore.saveHistory(AppSessionTracker.LANG_GUJARATI, historyItems);

                } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("hindi")) {
                    historyStore.saveHistory(AppSessionTracker.LANG_HINDI, historyItems);
                } else {
                    historyStore.saveHistory(AppSessionTracker.LANG_MARATHI, historyItems);
                }
                // Restores newest-first order so the adapter, which shares this list, keeps
                // matching the screen.
                Collections.reverse(historyItems);

                // Deleting the last row hides the clear button entirely (GONE) and shows the
                // animation.
                if (historyItems.size() == 0) {
                    clearAllButton.setVisibility(View.GONE);
                    noDataAnimation.setVisibility(View.VISIBLE);
                    historyListView.setVisibility(View.GONE);
                } else {
                    clearAllButton.setVisibility(View.VISIBLE);
                    noDataAnimation.setVisibility(View.GONE);
                    historyListView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    registerForContextMenu(historyListView);
                }
                Toast.makeText(HistoryOfExamActivity.this, "Delete Successfully.. ", Toast.LENGTH_SHORT).show();
            });
            builder.setNegativeButton("No", null);
            builder.show();

        }
        // The dialog runs after this returns, so the deletion itself happens later, when Yes is
        // pressed.
        return super.onContextItemSelected(item);

    }

    /**
     * Binds each result to a recycled exam_history_item row with labels in the current language.
     * getCount and getItem read the shared list directly, so every change to it must be followed
     * by notifyDataSetChanged.
     */
    public class ExamHistoryAdapter extends BaseAdapter {

        public ArrayList<PriceCounts> items;

        public Context context;
        public AssetManager assets;

        public String examDateLabel;
        public String attendedLabel;
        public String correctLabel;
        public String wrongLabel;


        public ExamHistoryAdapter(Context context, ArrayList<PriceCounts> items) {
            this.context = context;
            // Keeps a reference, not a copy, so edits the activity makes to historyItems appear
            // after notifyDataSetChanged.
            this.items = items;
            assets = context.getAssets();
            String[] que = getResources().getStringArray(R.array.que);
            String[] ans = getResources().getStringArray(R.array.ans);

            // The labels are picked once here. As in the activity, an unmatched "lang" gets the
            // last set.
            if (getIntent().getStringExtra("lang").equalsIgnoreCase("english")) {
                examDateLabel = "Exam Date";
                attendedLabel = "Attended Question";
                correctLabel = "Correct Answer";
                wrongLabel = "Wrong Answer";


            } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("gujarati")) {
                examDateLabel = "પરીક્ષા તારીખ";
                attendedLabel = "પ્રશ્ન હાજરી";
                correctLabel = "સાચો જવાબ";
                wrongLabel = "ખોટો જવાબ";

            } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("hindi")) {
                examDateLabel = "परीक्षा तारीख";
                attendedLabel = "सवाल उपस्थित";
                correctLabel = "सही उत्तर";
                wrongLabel = "गलत जवाब";

            } else {
                examDateLabel = "परीक्षा तारीख";
                attendedLabel = "प्रश्न उपस्थित";
                correctLabel = "सही उत्तर";
                wrongLabel = "गलत जवाब";

            }

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates only when there is no recycled row; either way every view is rebound below.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.exam_history_item, parent, false);
            }
            final TextView dateOfExam = convertView.findViewById(R.id.examdate);
            final TextView date = convertView.findViewById(R.id.date);
            final TextView result = convertView.findViewById(R.id.pass_result);
            final TextView attend_question = convertView.findViewById(R.id.txtattend);
            final TextView attend = convertView.findViewById(R.id.attend);
            final TextView correct_question = convertView.findViewById(R.id.txtcorrect);
            final TextView correct = convertView.findViewById(R.id.correct);
            final TextView wrong_question = convertView.findViewById(R.id.txtwrong);
            final TextView wrong = convertView.findViewById(R.id.wrong);

            final PriceCounts item = items.get(position);

            dateOfExam.setText(examDateLabel);
            attend_question.setText(attendedLabel);
            correct_question.setText(correctLabel);
            wrong_question.setText(wrongLabel);

            // The fields map to the row as label to date, endLabel to result, minCount to
            // attended, maxCount to correct and total to wrong. The empty-string concatenation
            // turns the numbers into text so setText does not treat them as resource ids.
            date.setText(item.label);
            result.setText(item.endLabel);
            attend.setText("" + item.minCount);
            correct.setText("" + item.maxCount);
            wrong.setText("" + item.total);

            // Rows whose startIndex is 0 draw all nine texts in red and others in black. Both
            // colours are set on every bind because a recycled row would otherwise keep the
            // previous row's colour.
            int color = item.startIndex == 0 ? Color.RED : Color.BLACK;

            dateOfExam.setTextColor(color);
            date.setTextColor(color);
            result.setTextColor(color);
            attend_question.setTextColor(color);
            attend.setTextColor(color);
            correct_question.setTextColor(color);
            correct.setTextColor(color);
            wrong_question.setTextColor(color);
            wrong.setTextColor(color);

            return convertView;
        }


        @Override
        public long getItemId(int position) {
            // Ids are positions, so they shift when a row above is deleted.
            return position;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }
    }

}
