package app.listeners;

import java.util.List;

import app.model.FuelPrice;

import jalraTro.vehicleinfo.rtoexam.activity.SearchMainActivity;

/**
 * Carries List<FuelPrice> as its superclass type argument. The activity field is never read in
 * this class.
 */
public class AdListTypeToken extends c.e.e.w.a<List<FuelPrice>> {
    public final SearchMainActivity activity;

    public AdListTypeToken(SearchMainActivity activity) {
        this.activity = activity;
    }
}
