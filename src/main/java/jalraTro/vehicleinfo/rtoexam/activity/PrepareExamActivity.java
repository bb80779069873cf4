/*
 * Runs a one-question-at-a-time loop. onCreate loads the questions through
 * QuestionBankActivity.loadQuestions and shows the first. A tap calls answer, which locks all
 * three options, marks them and posts showNext on the main-thread handler. showNext advances
 * currentIndex and either shows the next question or finishes. currentIndex and correctOption are
 * the state shared between these steps. onDestroy removes a pending showNext.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.model.RowData;

import jalraTro.vehicleinfo.rtoexam.R;

/**
 * Practice without a timer or score: the questions of one language in file order. Tapping an
 * option marks the correct one right_ans and a wrongly tapped one wrong_ans; a second later the
 * next question shows. The screen closes after the last one.
 */
public class PrepareExamActivity extends AppCompatActivity {

    public ArrayList<RowData> questionList;
    public int currentIndex = 0;
    public int correctOption;
    public String questionLabel;
    public TextView questionNumberText, questionText;
    public LinearLayout imageLayout;
    public ImageView signImage;
    public LinearLayout[] optionLayouts;
    public TextView[] optionTexts;
    /**
     * Bound to the main looper, so showNext runs on the UI thread, where it touches views.
     */
    public Handler nextHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs a second after each answer. With 20 questions, answering question 20 (index 19) raises
     * currentIndex to 20, which is not below 20, so the screen finishes.
     */
    public Runnable showNext = () -> {
        currentIndex++;
        if (currentIndex < questionList.size()) {
            showQuestion();
        } else {
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_exam);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        String lang = getIntent().getStringExtra("lang");
        ((TextView) findViewById(R.id.id_header)).setText(getIntent().getCharSequenceExtra("headerData"));
        findViewById(R.id.img_left_arrow).setOnClickListener(v -> onBackPressed());
        // Uses the same index as loadQuestions, so an unknown lang gets the fourth label, matching
        // the marathi questions that loadQuestions then reads.
        questionLabel = getResources().getStringArray(R.array.que)[QuestionBankActivity.langIndex(lang)];
        questionNumberText = findViewById(R.id.que);
        questionText = findViewById(R.id.question);
        imageLayout = findViewById(R.id.imgLayout);
        signImage = findViewById(R.id.sign);
        optionLayouts = new LinearLayout[]{findViewById(R.id.layoutopt1), findViewById(R.id.layoutopt2), findViewById(R.id.layoutopt3)};
        optionTexts = new TextView[]{findViewById(R.id.option1), findViewById(R.id.option2), findViewById(R.id.option3)};
        // option is copied to a final local on each loop turn, so each listener passes its own
        // index 0, 1 or 2.
        for (int i = 0; i < 3; i++) {
            final int option = i;
            optionLayouts[i].setOnClickListener(v -> answer(option));
        }

        questionList = QuestionBankActivity.loadQuestions(this, lang);
        // An empty list leaves the options blank. A tap still runs answer with correctOption at 0,
        // and showNext then finishes the screen because currentIndex 1 is not below 0.
        if (!questionList.isEmpty()) {
            showQuestion();
        }
    }

    public void showQuestion() {
        RowData model = questionList.get(currentIndex);
        // With a que label of "Question", the third of 20 questions reads "Question 3/20".
        questionNumberText.setText(questionLabel + " " + (currentIndex + 1) + "/" + questionList.size());
        questionText.setText(model.type);
        // code "1" marks a sign question; count then holds the drawable id that loadQuestions set.
        if (model.code.equals("1")) {
            imageLayout.setVisibility(View.VISIBLE);
            signImage.setImageResource(model.count);
        } else {
            imageLayout.setVisibility(View.GONE);
        }
        // date carries the correct option's index as text, and it indexes optionLayouts directly.
        // parseInt throws on anything non-numeric.
        correctOption = Integer.parseInt(model.date);
        for (int i = 0; i < 3; i++) {
            // 'A' + i gives A, B and C for i from 0 to 2.
            optionTexts[i].setText((char) ('A' + i) + ". " + model.items[i]);
            // Backgrounds and clickability are reset for each question, undoing the marks and lock
            // that answer left.
            optionLayouts[i].setBackgroundResource(R.drawable.ans_bg);
            optionLayouts[i].setClickable(true);
        }
    }

    public void answer(int option) {
        // Locking all three first stops a second tap from posting a second showNext, which would
        // skip a question.
        for (LinearLayout layout : optionLayouts) {
            layout.setClickable(false);
        }
        // A right tap only gets right_ans. A wrong tap marks the tapped option wrong_ans and the
        // correct one right_ans; for example, with correct 1 and tapped 2, C gets wrong_ans and B
        // gets right_ans.
        if (option != correctOption) {
            optionLayouts[option].setBackgroundResource(R.drawable.wrong_ans);
        }
        optionLayouts[correctOption].setBackgroundResource(R.drawable.right_ans);
        nextHandler.postDelayed(showNext, 1000);
    }

    @Override
    public void onDestroy() {
        // Removes any showNext still waiting, so it cannot call showQuestion or finish on a
        // destroyed activity.
        nextHandler.removeCallbacks(showNext);
        super.onDestroy();
    }
}
