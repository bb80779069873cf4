/*
 * Holds the question-file handling the exam screens share. langIndex turns the lang extra into an
 * index. loadQuestions reads that language's JSON asset into RowData and attaches sign drawables
 * from AppSessionTracker. onCreate uses both to inflate one row per question, labelled from the
 * que and ans arrays at the same index. PrepareExamActivity calls the same two static methods, so
 * changing the field mapping affects both screens.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.model.RowData;
import app.rto.core.session.AppSessionTracker;

import jalraTro.vehicleinfo.rtoexam.R;

/**
 * The question bank of one language (the "lang" extra): every question of assets/<lang>.json with
 * its sign, if it has one, and its correct answer.
 */
public class QuestionBankActivity extends AppCompatActivity {

    /**
     * This order fixes the index used by every per-language array: que, ans, the page arrays and
     * the image arrays.
     */
    public static final String[] LANGS = {"english", "gujarati", "hindi", "marathi"};

    public ArrayList<RowData> questionList;
    public LinearLayout questionsLayout;

    /**
     * Index into the string arrays: 0 english, 1 gujarati, 2 hindi, 3 for any other value, as the
     * other exam screens read "lang".
     */
    public static int langIndex(String lang) {
        // Only the first three names are compared, and 3 is the fallback, so "marathi", null or
        // any unknown text all give 3. equalsIgnoreCase makes "Hindi" give 2.
        for (int i = 0; i < 3; i++) {
            if (LANGS[i].equalsIgnoreCase(lang)) {
                return i;
            }
        }
        return 3;
    }

    /**
     * Reads assets/<lang>.json into RowData the way StartExamActivity does: type is the question,
     * name the answer, code the image flag, date the correct option index, count the sign drawable.
     */
    public static ArrayList<RowData> loadQuestions(Context context, String lang) {
        int index = langIndex(lang);
        // Chooses the image array with the same index, so the signs belong to the file being read.
        int[] images = new int[][]{AppSessionTracker.englishImages, AppSessionTracker.gujaratiImages,
                AppSessionTracker.hindiImages, AppSessionTracker.marathiImages}[index];
        ArrayList<RowData> list = new ArrayList<>();
        // The file name comes from LANGS rather than lang, so an unknown value reads marathi.json.
        try (InputStream is = context.getAssets().open(LANGS[index] + ".json")) {
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            // Decoded as UTF-8, so the non-Latin scripts in the files read correctly.
            JSONArray data = new JSONObject(new String(buffer, "UTF-8")).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                RowData row = new RowData();
                row.type = item.getString("Question");
                row.name = item.getString("Answer");
                row.code = item.getString("Isimage");
                row.date = item.getString("correctAnswer");
                // Option strings are copied in file order, however many the JSON has;
                // PrepareExamActivity shows the first three.
                JSONArray options = item.getJSONArray("option");
                row.items = new String[options.length()];
                for (int j = 0; j < options.length(); j++) {
                    row.items[j] = options.getString(j);
                }
                // Only sign questions get a drawable; the rest keep count's default. i is the
                // question's position in the file, so the question at index 5 gets sign_no_entry.
                if (row.code.equals("1")) {
                    row.count = images[i];
                }
                list.add(row);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_bank);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        String lang = getIntent().getStringExtra("lang");
        int index = langIndex(lang);
        // Chooses this language's page-title array; its first entry becomes the header.
        String[] pages = getResources().getStringArray(new int[]{R.array.qustion_page_english,
                R.array.qustion_page_gujarati, R.array.qustion_page_hindi, R.array.qustion_page_marathi}[index]);
        ((TextView) findViewById(R.id.id_header)).setText(pages[0]);
        findViewById(R.id.img_left_arrow).setOnClickListener(v -> onBackPressed());

        String questionLabel = getResources().getStringArray(R.array.que)[index];
        String answerLabel = getResources().getStringArray(R.array.ans)[index];
        questionsLayout = findViewById(R.id.questions);
        questionList = loadQuestions(this, lang);
        // Builds one row per question at once, numbered from 1, for example "Q 1. ..." when the
        // que label is "Q".
        for (int i = 0; i < questionList.size(); i++) {
            RowData question = questionList.get(i);
            // Passing the list as parent gives the row its layout params, but the row is attached
            // only by the addView below.
            View row = getLayoutInflater().inflate(R.layout.question_bank_item, questionsLayout, false);
            ((TextView) row.findViewById(R.id.question)).setText(questionLabel + " " + (i + 1) + ". " + question.type);
            ((TextView) row.findViewById(R.id.answer)).setText(answerLabel + ": " + question.name);
            ImageView sign = row.findViewById(R.id.sign);
            // The sign view is made visible only for sign questions; other rows keep whatever
            // visibility the layout gives it.
            if (question.code.equals("1")) {
                sign.setImageResource(question.count);
                sign.setVisibility(View.VISIBLE);
            }
            questionsLayout.addView(row);
        }
    }
}
