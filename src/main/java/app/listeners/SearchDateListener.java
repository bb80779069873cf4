package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import jalraTro.vehicleinfo.rtoexam.activity.SearchMainActivity;

public class SearchDateListener implements DatePickerDialog.OnDateSetListener {

    public final SearchMainActivity searchActivity;

    public SearchDateListener(SearchMainActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        String sYear = String.valueOf(year);
        String sMonth = String.valueOf(month + 1);
        String sDay = String.valueOf(day);

        searchActivity.dateView.setText(sDay + "-" + sMonth + "-" + sYear);
    }
}
