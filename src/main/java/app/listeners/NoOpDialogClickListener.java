package app.listeners;

import android.content.DialogInterface;

import jalraTro.vehicleinfo.rtoexam.activity.SearchMainActivity;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public final SearchMainActivity activity;

    public NoOpDialogClickListener(SearchMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing on click. The dialog still closes, since alert dialog buttons dismiss by
     * default.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
