/*
 * Feeds a ListView from a list of FuelPrice records. getCount and getItem index straight into that
 * list, and each row's id is simply its position. getView fills the platform's two-line row with
 * cityName on top and stateName below.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.model.FuelPrice;

/**
 * The city picker's list (ListofcityActivity): one row a city, its name over its state.
 */
public class CityListAdapter extends BaseAdapter {
    public Context context;
    public List<FuelPrice> cities;

    public CityListAdapter(Context context, List<FuelPrice> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public FuelPrice getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one and inflates a fresh row only
        // otherwise. Both text views are set again every time, so a reused row never keeps the
        // previous city.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(cities.get(position).cityName);
        ((TextView) row.findViewById(android.R.id.text2)).setText(cities.get(position).stateName);
        return row;
    }
}
