/*
 * Tests the RTO exam in English, Gujarati, Hindi and Marathi. It covers the language list and its
 * four options, the question bank, practice mode, the timed exam and its result screen, and the
 * stored exam history. The tests move the main looper on with idle and idleFor to fire the
 * screens' delayed steps and question timers. History is written by running ResultofExamActivity
 * and read back through HistoryStore, so these tests also pin down the layout of the saved
 * PriceCounts rows.
 */
package jalraTro.vehicleinfo.rtoexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.listeners.InHouseAdLoader;
import app.model.PriceCounts;
import app.rto.core.database.HistoryStore;
import jalraTro.vehicleinfo.rtoexam.activity.HistoryOfExamActivity;
import jalraTro.vehicleinfo.rtoexam.activity.PrepareExamActivity;
import jalraTro.vehicleinfo.rtoexam.activity.QuestionBankActivity;
import jalraTro.vehicleinfo.rtoexam.activity.RTOExamActivity;
import jalraTro.vehicleinfo.rtoexam.activity.ResultofExamActivity;
import jalraTro.vehicleinfo.rtoexam.activity.SelectRtoExamOptionActivity;
import jalraTro.vehicleinfo.rtoexam.activity.StartExamActivity;

/** The RTO exam in its four languages: options, question bank, practice, timed exam, history. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    /**
     * The same order as the language rows, the string arrays' entries and the lang extras, so
     * index i means one language everywhere.
     */
    static final List<String> LANGS = Arrays.asList("english", "gujarati", "hindi", "marathi");
    /**
     * The drawables a sign question may show; in the timed exam, any sign shown must be one of
     * these.
     */
    static final int[] SIGNS = {R.drawable.sign_stop, R.drawable.sign_no_entry, R.drawable.sign_school_ahead, R.drawable.sign_no_parking};

    @Before
    public void noInHouseAdHeld() {
        InHouseAdLoader.inHouseAdResponse = null; // static: another test may have fetched the ad list
    }

    // ---- helpers ----

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs everything that falls due, which fires
        // the answer pauses, the fades and the question timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Intent intent(Class<?> screen, String lang) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("lang", lang);
    }

    static String[] array(int id) {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(id);
    }

    /**
     * The resource id the background drawable was made from, which tells right_ans, wrong_ans and
     * ans_bg apart.
     */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Starts a timed exam and waits for its questions to load off the main thread. */
    static StartExamActivity startExam(String lang) throws InterruptedException {
        StartExamActivity exam = Robolectric.buildActivity(StartExamActivity.class, intent(StartExamActivity.class, lang)
                .putExtra("headerData", "Start Exam")).setup().get();
        // Alternates draining the looper with real 50 ms sleeps until the first question's text
        // appears, for at most 200 rounds, about ten seconds.
        for (int i = 0; i < 200 && exam.questionText.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the first question shows", exam.questionText.getText().length() > 0);
        return exam;
    }

    /** Taps the correct option or a wrong one, then waits out the answer pause and the fades. */
    static void answer(StartExamActivity exam, boolean right) {
        // (correct + 1) % 3 is always a different option from the correct one; for example,
        // correct 2 gives 0.
        int option = right ? exam.correctOption : (exam.correctOption + 1) % 3;
        new LinearLayout[]{exam.option1Layout, exam.option2Layout, exam.option3Layout}[option].performClick();
        idle(3000);
    }

    static List<PriceCounts> saved(String lang) {
        // Opens its own store and closes it in finally, so a failing read still releases it.
        HistoryStore store = new HistoryStore(RuntimeEnvironment.getApplication());
        try {
            return store.getHistory(lang);
        } finally {
            store.close();
        }
    }

    static Intent resultOf(Activity exam) {
        Intent next = shadowOf(exam).getNextStartedActivity();
        // Fails with a message when the exam has not started its result screen yet.
        assertNotNull("the exam hands over to its result", next);
        assertEquals(ResultofExamActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Saves a row by running ResultofExamActivity itself, as a finished exam would. attend is
     * right + wrong, so every question counts as answered.
     */
    static void saveAttempt(String lang, int right, int wrong, boolean pass) {
        Robolectric.buildActivity(ResultofExamActivity.class, intent(ResultofExamActivity.class, lang)
                .putExtra("right", right).putExtra("wrong", wrong).putExtra("result", pass)
                .putExtra("attend", right + wrong)).setup();
    }

    // ---- job 1: language rows and their options ----

    @Test
    public void eachLanguageRowOpensItsOptionsInThatLanguage() {
        RTOExamActivity languages = Robolectric.buildActivity(RTOExamActivity.class).setup().get();
        int[] rows = {R.id.ll_Lang_english, R.id.ll_Lang_gujarati, R.id.ll_Lang_hindi, R.id.ll_Lang_marathi};
        int[] pages = {R.array.qustion_page_english, R.array.qustion_page_gujarati, R.array.qustion_page_hindi, R.array.qustion_page_marathi};
        // Each row has to start the options screen with its language, and that screen has to show
        // the language's header and its four option labels from the language's page array.
        for (int i = 0; i < 4; i++) {
            languages.findViewById(rows[i]).performClick();
            Intent next = shadowOf(languages).getNextStartedActivity();
            assertEquals(SelectRtoExamOptionActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(LANGS.get(i), next.getStringExtra("lang"));

            SelectRtoExamOptionActivity options = Robolectric.buildActivity(SelectRtoExamOptionActivity.class, next).setup().get();
            assertEquals(array(R.array.Lang)[i], options.headerView.getText().toString());
            TextView[] labels = {options.optionOneText, options.optionTwoText, options.optionThreeText, options.optionFourText};
            for (int k = 0; k < 4; k++) {
                assertEquals(array(pages[i])[k], labels[k].getText().toString());
            }
        }
        // Two entries are fixed to literal text, so a mix-up in the arrays' contents fails, and
        // not only a mix-up in their order.
        assertEquals("Question Bank", array(R.array.qustion_page_english)[0]);
        assertEquals("प्रश्न बैंक", array(R.array.qustion_page_hindi)[0]);
    }

    @Test
    public void eachOptionOpensItsScreenWithTheLanguage() {
        SelectRtoExamOptionActivity options = Robolectric.buildActivity(SelectRtoExamOptionActivity.class,
                intent(SelectRtoExamOptionActivity.class, "hindi")).setup().get();
        int[] rows = {R.id.ll_queastionbank, R.id.ll_prepare_exam, R.id.ll_start_exam, R.id.ll_result};
        Class<?>[] screens = {QuestionBankActivity.class, PrepareExamActivity.class, StartExamActivity.class, HistoryOfExamActivity.class};
        // Every option passes the language on; hindi stands in for all four.
        for (int k = 0; k < 4; k++) {
            options.findViewById(rows[k]).performClick();
            Intent next = shadowOf(options).getNextStartedActivity();
            assertEquals(screens[k].getName(), next.getComponent().getClassName());
            assertEquals("hindi", next.getStringExtra("lang"));
        }
    }

    // ---- job 2: question bank ----

    @Test
    public void questionBankListsEveryQuestionWithItsCorrectAnswer() {
        QuestionBankActivity bank = Robolectric.buildActivity(QuestionBankActivity.class,
                intent(QuestionBankActivity.class, "gujarati")).setup().get();
        assertEquals("પ્રશ્ન બેંક", ((TextView) bank.findViewById(R.id.id_header)).getText().toString());
        ViewGroup rows = bank.questionsLayout;
        // One row per question in the bank: the same 18 that the practice screen counts.
        assertEquals(18, rows.getChildCount());
        View first = rows.getChildAt(0);
        assertTrue(((TextView) first.findViewById(R.id.question)).getText().toString().startsWith("પ્રશ્ન 1. ચોકીદાર"));
        assertEquals("જવાબ: ઊભા રહી બંને બાજુ જોઈ સલામત હોય ત્યારે જ પસાર થવું",
                ((TextView) first.findViewById(R.id.answer)).getText().toString());
        // The sign view is hidden for text questions and shows its drawable for sign questions, as
        // row 3 does.
        assertEquals(View.GONE, first.findViewById(R.id.sign).getVisibility());
        ImageView sign = rows.getChildAt(2).findViewById(R.id.sign);
        assertEquals(View.VISIBLE, sign.getVisibility());
        assertEquals(R.drawable.sign_stop, shadowOf(sign.getDrawable()).getCreatedFromResId());
        assertEquals("જવાબ: થોભો", ((TextView) rows.getChildAt(2).findViewById(R.id.answer)).getText().toString());
    }

    // ---- job 3: prepare exam ----

    @Test
    public void prepareExamMarksTheTappedOptionThenShowsTheNextQuestion() {
        PrepareExamActivity prepare = Robolectric.buildActivity(PrepareExamActivity.class,
                intent(PrepareExamActivity.class, "english").putExtra("headerData", "Prepare Exam")).setup().get();
        assertTrue(prepare.questionText.getText().toString().startsWith("When approaching an unguarded railway"));
        assertEquals("Question 1/18", prepare.questionNumberText.getText().toString());

        // A wrong tap marks the tapped option wrong, shows the right one and leaves the third
        // plain. The options then stop taking clicks until the next question.
        prepare.optionLayouts[1].performClick(); // wrong: the first answer is A
        assertEquals(R.drawable.wrong_ans, background(prepare.optionLayouts[1]));
        assertEquals(R.drawable.right_ans, background(prepare.optionLayouts[0]));
        assertEquals(R.drawable.ans_bg, background(prepare.optionLayouts[2]));
        assertFalse(prepare.optionLayouts[0].isClickable());

        // After a 1000 ms pause the next question appears with its backgrounds reset.
        idle(1000);
        assertEquals("Question 2/18", prepare.questionNumberText.getText().toString());
        assertEquals("B. From the right side", prepare.optionTexts[1].getText().toString());
        prepare.optionLayouts[1].performClick(); // right
        assertEquals(R.drawable.right_ans, background(prepare.optionLayouts[1]));
        assertEquals(R.drawable.ans_bg, background(prepare.optionLayouts[0]));
        idle(1000);
        // imageLayout is shown only for a question with a sign.
        assertEquals(View.VISIBLE, prepare.imageLayout.getVisibility()); // question 3 has a sign
    }

    // ---- job 4: timed exam and its result ----

    @Test
    public void timedExamOfFifteenQuestionsShowsSignsAndSavesAPass() throws InterruptedException {
        StartExamActivity exam = startExam("gujarati");
        assertEquals(17, exam.questionList.size()); // 18 loaded, the first shown is removed
        boolean sawSign = false;
        // The result starts only after the fifteenth answer, so each round first checks that
        // nothing has started yet.
        for (int q = 1; q <= 15; q++) {
            assertEquals("પ્રશ્ન " + q, exam.questionNumberText.getText().toString());
            // Sign questions are told apart by their fixed question text, and only they show the
            // image.
            boolean signQuestion = exam.questionText.getText().toString().equals("આ ચિહ્નનો અર્થ છે:");
            assertEquals(signQuestion ? View.VISIBLE : View.GONE, exam.imageLayout.getVisibility());
            if (signQuestion) {
                sawSign = true;
                int shown = shadowOf(exam.signImage.getDrawable()).getCreatedFromResId();
                assertTrue(Arrays.stream(SIGNS).anyMatch(id -> id == shown));
            }
            assertNull("the exam is still running", shadowOf(exam).getNextStartedActivity());
            answer(exam, true);
        }
        assertTrue("4 of 18 questions have a sign, so 15 drawn hold at least one", sawSign);

        Intent result = resultOf(exam);
        // The exam finishes itself when it hands over to the result, so back does not return to
        // it.
        assertTrue(exam.isFinishing());
        assertEquals(15, result.getIntExtra("right", -1));
        assertEquals(0, result.getIntExtra("wrong", -1));
        assertEquals(15, result.getIntExtra("attend", -1));
        assertTrue(result.getBooleanExtra("result", false));

        ResultofExamActivity screen = Robolectric.buildActivity(ResultofExamActivity.class, result).setup().get();
        assertEquals("પાસ", ((TextView) screen.findViewById(R.id.result_status)).getText().toString());
        assertEquals("સાચા: 15", ((TextView) screen.findViewById(R.id.result_right)).getText().toString());
        assertEquals("ખોટા: 0", ((TextView) screen.findViewById(R.id.result_wrong)).getText().toString());
        assertEquals("જવાબ આપેલા પ્રશ્નો: 15", ((TextView) screen.findViewById(R.id.result_attend)).getText().toString());
        // Worked row: 15 attended, 15 right and 0 wrong give minCount 15, maxCount 15, total 0 and
        // startIndex 1 for the pass.
        List<PriceCounts> saved = saved("gujarati");
        assertEquals(1, saved.size());
        assertEquals("પાસ", saved.get(0).endLabel);
        assertEquals(15, saved.get(0).minCount);
        assertEquals(15, saved.get(0).maxCount);
        assertEquals(0, saved.get(0).total);
        assertEquals(1, saved.get(0).startIndex);
    }

    // ---- job 5: exam history ----

    @Test
    public void historyShowsTheLanguagesAttemptsNewestFirstWithFailsInRed() {
        // Saved oldest first, while the list shows newest first, so the fail comes out at position
        // 0.
        saveAttempt("english", 12, 3, true);
        saveAttempt("english", 6, 5, false);
        HistoryOfExamActivity history = Robolectric.buildActivity(HistoryOfExamActivity.class,
                intent(HistoryOfExamActivity.class, "english")).setup().get();
        assertEquals("Exam History", history.headerText.getText().toString());
        assertEquals(View.VISIBLE, history.historyListView.getVisibility());
        assertEquals(View.GONE, history.noDataAnimation.getVisibility());
        assertEquals(2, history.historyListView.getAdapter().getCount());

        View newest = history.historyListView.getAdapter().getView(0, null, history.historyListView);
        assertEquals("Fail", ((TextView) newest.findViewById(R.id.pass_result)).getText().toString());
        assertEquals("6", ((TextView) newest.findViewById(R.id.correct)).getText().toString());
        assertEquals("5", ((TextView) newest.findViewById(R.id.wrong)).getText().toString());
        // attend 11 is right + wrong from saveAttempt, 6 + 5.
        assertEquals("11", ((TextView) newest.findViewById(R.id.attend)).getText().toString());
        assertEquals("Correct Answer", ((TextView) newest.findViewById(R.id.txtcorrect)).getText().toString());
        // A fail's date shows in red and a pass's in black.
        assertEquals(Color.RED, ((TextView) newest.findViewById(R.id.date)).getCurrentTextColor());
        View older = history.historyListView.getAdapter().getView(1, null, history.historyListView);
        assertEquals("Pass", ((TextView) older.findViewById(R.id.pass_result)).getText().toString());
        assertEquals(Color.BLACK, ((TextView) older.findViewById(R.id.date)).getCurrentTextColor());
    }

    @Test
    public void longPressDeleteRemovesOneAttemptAndKeepsTheOrder() {
        saveAttempt("hindi", 11, 4, true);
        saveAttempt("hindi", 3, 5, false);
        saveAttempt("hindi", 13, 2, true);
        HistoryOfExamActivity history = Robolectric.buildActivity(HistoryOfExamActivity.class,
                intent(HistoryOfExamActivity.class, "hindi")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = history.historyListView;

        // Rows on screen run newest first, so child 1 is the middle attempt, the fail with 3
        // right.
        list.showContextMenuForChild(list.getChildAt(1)); // long-press on the middle row (the fail)
        android.app.AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, menu.getListView().getAdapter().getCount());
        assertEquals("Delete", ((MenuItem) menu.getListView().getAdapter().getItem(0)).getTitle().toString());
        // Delete asks for confirmation before anything is removed.
        shadowOf(menu).clickOnItem(0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets anything the confirmation posted run before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.getAdapter().getCount());
        List<PriceCounts> saved = saved("hindi");
        assertEquals(2, saved.size());
        // The two kept attempts, with 11 and 13 right, stay in saved order, and a reopened screen
        // still lists 13 first.
        assertEquals("stored oldest first", 11, saved.get(0).maxCount);
        assertEquals(13, saved.get(1).maxCount);
        HistoryOfExamActivity reopened = Robolectric.buildActivity(HistoryOfExamActivity.class,
                intent(HistoryOfExamActivity.class, "hindi")).setup().get();
        assertEquals("newest still first", 13, ((PriceCounts) reopened.historyListView.getAdapter().getItem(0)).maxCount);
    }

    @Test
    public void clearAllAfterConfirmingShowsTheEmptyState() {
        saveAttempt("marathi", 12, 3, true);
        HistoryOfExamActivity history = Robolectric.buildActivity(HistoryOfExamActivity.class,
                intent(HistoryOfExamActivity.class, "marathi")).setup().get();
        assertEquals("परीक्षेचा इतिहास", history.headerText.getText().toString());
        // Clear all also asks first. Afterwards the empty animation replaces the list and the
        // button is disabled, with nothing left to clear.
        history.clearAllButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, history.noDataAnimation.getVisibility());
        assertEquals(View.GONE, history.historyListView.getVisibility());
        assertFalse(history.clearAllButton.isEnabled());
        assertTrue(saved("marathi").isEmpty());
    }

    // ---- rules ----

    @Test
    public void elevenRightIsAPassTenIsAFail() throws InterruptedException {
        StartExamActivity exam = startExam("english");
        for (int q = 1; q <= 15; q++) {
            // q <= 11 answers the first 11 right and the last 4 wrong: 11 right is a pass, and
            // four wrong answers do not end the exam early.
            answer(exam, q <= 11); // 11 right, then 4 wrong
        }
        Intent result = resultOf(exam);
        assertEquals(11, result.getIntExtra("right", -1));
        assertEquals(4, result.getIntExtra("wrong", -1));
        assertTrue(result.getBooleanExtra("result", false));

        // The fail side is checked on the result screen alone, with 10 right and 4 wrong passed in
        // as extras.
        ResultofExamActivity fail = Robolectric.buildActivity(ResultofExamActivity.class, intent(ResultofExamActivity.class, "english")
                .putExtra("right", 10).putExtra("wrong", 4).putExtra("result", false).putExtra("attend", 15)).setup().get();
        assertEquals("Fail", ((TextView) fail.findViewById(R.id.result_status)).getText().toString());
    }

    @Test
    public void fiveWrongAnswersEndTheExamEarly() throws InterruptedException {
        StartExamActivity exam = startExam("hindi");
        // One right, then wrong answers; the fifth wrong ends the exam at question 6, well before
        // fifteen.
        answer(exam, true);
        for (int q = 2; q <= 5; q++) {
            answer(exam, false);
        }
        assertNull("four wrong: the exam goes on", shadowOf(exam).getNextStartedActivity());
        answer(exam, false);
        Intent result = resultOf(exam);
        assertEquals(1, result.getIntExtra("right", -1));
        assertEquals(5, result.getIntExtra("wrong", -1));
        // attend 6 counts every answered question, right or wrong.
        assertEquals(6, result.getIntExtra("attend", -1));
        assertFalse(result.getBooleanExtra("result", true));
    }

    @Test
    public void aTimeoutCountsAsWrongButNotAttended() throws InterruptedException {
        StartExamActivity exam = startExam("marathi");
        // At 29 s the first question is still showing. By 31 s its timer has run out and counted
        // one wrong answer, and a second later question 2 appears.
        idle(29_000);
        assertEquals("प्रश्न 1", exam.questionNumberText.getText().toString());
        idle(2_000);
        assertEquals(1, exam.wrongCount);
        assertEquals("1", exam.wrongAnswerText.getText().toString());
        idle(1_000);
        assertEquals("प्रश्न 2", exam.questionNumberText.getText().toString());
        for (int q = 2; q <= 5; q++) {
            // 32 s per question covers the timeout plus the pause before the next question; the
            // fifth timeout is the fifth wrong answer.
            idle(32_000); // four more timeouts: the fifth wrong ends the exam
        }
        Intent result = resultOf(exam);
        assertEquals(5, result.getIntExtra("wrong", -1));
        // Timeouts add to wrong but not to attend, so five timeouts give 0 attended.
        assertEquals(0, result.getIntExtra("attend", -1));
        assertFalse(result.getBooleanExtra("result", true));
    }

    @Test
    public void eachLanguageKeepsItsOwnHistory() {
        // Attempts saved in one language never appear in another; hindi, with none saved, shows
        // the empty state.
        saveAttempt("english", 12, 3, true);
        saveAttempt("gujarati", 4, 5, false);
        saveAttempt("gujarati", 14, 1, true);
        assertEquals(1, saved("english").size());
        assertEquals(2, saved("gujarati").size());
        HistoryOfExamActivity hindi = Robolectric.buildActivity(HistoryOfExamActivity.class,
                intent(HistoryOfExamActivity.class, "hindi")).setup().get();
        assertEquals(View.VISIBLE, hindi.noDataAnimation.getVisibility());
        assertEquals(View.GONE, hindi.historyListView.getVisibility());
    }
}
