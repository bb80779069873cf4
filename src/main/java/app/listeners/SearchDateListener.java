/*
 * A date picker callback that writes the chosen date into DlLookupActivity's date-of-birth field
 * as day-month-year.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import jalraTro.vehicleinfo.rtoexam.activity.DlLookupActivity;

public class SearchDateListener implements DatePickerDialog.OnDateSetListener {

    public final DlLookupActivity searchActivity;

    public SearchDateListener(DlLookupActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        String sYear = String.valueOf(year);
        // DatePicker months are zero-based, hence the +1. Nothing is zero-padded, so day 5 with
        // month 2 of 1990 becomes 5-3-1990.
        String sMonth = String.valueOf(month + 1);
        String sDay = String.valueOf(day);

        searchActivity.dobEditText.setText(sDay + "-" + sMonth + "-" + sYear);
    }
}
