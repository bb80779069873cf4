// Stand-in for the rating dialog library's interface com.stepstone.apprating.listener.RatingDialogListener
// (not served here). The host activity implements it and hears the dialog's buttons.
package com.stepstone.apprating.listener;

public interface RatingDialogListener {
    void onPositiveButtonClicked(int rate, String comment);

    void onNegativeButtonClicked();

    void onNeutralButtonClicked();
}
