/*
 * A Gson type token for List of FuelPrice, so Gson can deserialize a JSON array into that generic
 * list type.
 */
package app.listeners;

import java.util.List;

import app.model.FuelPrice;

import jalraTro.vehicleinfo.rtoexam.activity.SearchMainActivity;

public class AdListTypeToken extends com.google.gson.reflect.TypeToken<List<FuelPrice>> {
    public final SearchMainActivity activity;

    public AdListTypeToken(SearchMainActivity activity) {
        this.activity = activity;
    }
}
