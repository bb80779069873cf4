// Stand-in for the rating dialog library's class com.stepstone.apprating.AppRatingDialog (not served here).
// A dialog with a title, a description, a row of stars, a note that follows the chosen rating, a
// comment box and the buttons set; the host activity, when it implements RatingDialogListener,
// hears the buttons (positive with the stars and the comment).
package com.stepstone.apprating;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.ArrayList;
import java.util.List;

public class AppRatingDialog {
    private final FragmentActivity activity;
    private final Builder data;

    private AppRatingDialog(FragmentActivity activity, Builder data) {
        this.activity = activity;
        this.data = data;
    }

    public void show() {
        final RatingDialogListener listener = activity instanceof RatingDialogListener ? (RatingDialogListener) activity : null;
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, 0);
        if (data.description != null) {
            TextView description = new TextView(activity);
            description.setText(text(data.description));
            box.addView(description);
        }
        final RatingBar stars = new RatingBar(activity);
        stars.setNumStars(5);
        stars.setStepSize(1);
        stars.setRating(data.defaultRating);
        if (data.starColor != 0) {
            stars.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, data.starColor)));
        }
        box.addView(stars, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final TextView note = new TextView(activity);
        if (data.noteDescriptionTextColor != 0) {
            note.setTextColor(ContextCompat.getColor(activity, data.noteDescriptionTextColor));
        }
        box.addView(note);
        final EditText comment = new EditText(activity);
        box.addView(comment);
        note.setText(noteFor(data.defaultRating));
        stars.setOnRatingBarChangeListener((bar, rating, fromUser) -> note.setText(noteFor((int) rating)));

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setView(box).setCancelable(data.cancelable);
        if (data.title != null) {
            dialog.setTitle(text(data.title));
        }
        if (data.positiveButtonText != null) {
            dialog.setPositiveButton(text(data.positiveButtonText), (d, which) -> {
                if (listener != null) {
                    listener.onPositiveButtonClicked((int) stars.getRating(), comment.getText().toString());
                }
            });
        }
        if (data.negativeButtonText != null) {
            dialog.setNegativeButton(text(data.negativeButtonText), (d, which) -> {
                if (listener != null) {
                    listener.onNegativeButtonClicked();
                }
            });
        }
        dialog.show();
    }

    /** The note for a rating of 1..n is the n-th note description; none for 0. */
    private String noteFor(int rating) {
        return rating >= 1 && rating <= data.noteDescriptions.size() ? data.noteDescriptions.get(rating - 1) : "";
    }

    /** A text given as a String or as a string resource id. */
    private CharSequence text(Object value) {
        return value instanceof Integer ? activity.getText((Integer) value) : (CharSequence) value;
    }

    /**
     * No neutral button setter exists, so onNeutralButtonClicked never fires here; the library's
     * builder has setNeutralButtonText.
     */
    public static class Builder {
        private Object positiveButtonText;
        private Object negativeButtonText;
        private Object title;
        private Object description;
        private List<String> noteDescriptions = new ArrayList<>();
        private int defaultRating;
        private int starColor;
        private int noteDescriptionTextColor;
        private boolean cancelable = true;

        public Builder setPositiveButtonText(String text) {
            positiveButtonText = text;
            return this;
        }

        public Builder setPositiveButtonText(int textResId) {
            positiveButtonText = textResId;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            negativeButtonText = text;
            return this;
        }

        public Builder setNegativeButtonText(int textResId) {
            negativeButtonText = textResId;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleResId) {
            this.title = titleResId;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setDescription(int descriptionResId) {
            this.description = descriptionResId;
            return this;
        }

        public Builder setNoteDescriptions(List<String> noteDescriptions) {
            this.noteDescriptions = new ArrayList<>(noteDescriptions);
            return this;
        }

        public Builder setDefaultRating(int defaultRating) {
            this.defaultRating = defaultRating;
            return this;
        }

        /** A colour resource id. */
        public Builder setStarColor(int colorResId) {
            this.starColor = colorResId;
            return this;
        }

        /** A colour resource id. */
        public Builder setNoteDescriptionTextColor(int colorResId) {
            this.noteDescriptionTextColor = colorResId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AppRatingDialog create(FragmentActivity activity) {
            return new AppRatingDialog(activity, this);
        }
    }
}
