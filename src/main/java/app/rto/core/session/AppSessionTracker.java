/*
 * Plain static fields that any screen reads and writes directly, with no accessors. They last as
 * long as the process does.
 */
package app.rto.core.session;

import java.util.ArrayList;

import app.model.DetailRecord;
import jalraTro.vehicleinfo.rtoexam.R;

/**
 * State shared between screens: the exam languages, the sign images of each language's questions
 * (indexed by a question's position in its JSON file), the news items of the last feed, and the
 * fuel-price texts the search screen shows.
 */
public class AppSessionTracker {
    /**
     * These values match QuestionBankActivity.LANGS, which also names the assets/<lang>.json
     * files.
     */
    public static final String LANG_ENGLISH = "english";
    public static final String LANG_GUJARATI = "gujarati";
    public static final String LANG_HINDI = "hindi";
    public static final String LANG_MARATHI = "marathi";

    // The four question files put their sign questions at the same positions (2, 5, 9, 13).
    public static int[] englishImages = {0, 0, R.drawable.sign_stop, 0, 0, R.drawable.sign_no_entry, 0, 0, 0,
            R.drawable.sign_school_ahead, 0, 0, 0, R.drawable.sign_no_parking};
    /**
     * QuestionBankActivity.loadQuestions picks one of these arrays by language index and takes
     * entry i for the i-th question whose Isimage is "1". Entries for other questions are not
     * read. For example, the third question in a file (index 2) gets sign_stop.
     */
    public static int[] gujaratiImages = {0, 0, R.drawable.sign_stop, 0, 0, R.drawable.sign_no_entry, 0, 0, 0,
            R.drawable.sign_school_ahead, 0, 0, 0, R.drawable.sign_no_parking};
    public static int[] hindiImages = {0, 0, R.drawable.sign_stop, 0, 0, R.drawable.sign_no_entry, 0, 0, 0,
            R.drawable.sign_school_ahead, 0, 0, 0, R.drawable.sign_no_parking};
    public static int[] marathiImages = {0, 0, R.drawable.sign_stop, 0, 0, R.drawable.sign_no_entry, 0, 0, 0,
            R.drawable.sign_school_ahead, 0, 0, 0, R.drawable.sign_no_parking};

    /**
     * No initialiser, so this is null until some screen assigns it.
     */
    public static ArrayList<DetailRecord> sharedNewsItems;

    /**
     * Like the news items, these fuel texts are null until set.
     */
    public static String cityText;
    public static String dieselText;
    public static String petrolText;
}
