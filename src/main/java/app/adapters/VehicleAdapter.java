/*
 * Backs an AdapterView list of HistoryItem entries, one row per item, showing owner name,
 * registration number and make and model.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.model.HistoryItem;

import jalraTro.vehicleinfo.rtoexam.R;

public class VehicleAdapter extends BaseAdapter {
    public ArrayList<HistoryItem> vehicles = new ArrayList<>();
    public Context context;

    /**
     * The click listener argument is not stored.
     */
    public VehicleAdapter(Context context, ArrayList<HistoryItem> vehicles, VehicleClickListener clickListener) {
        this.vehicles = vehicles;
        this.context = context;
    }

    @Override
    public int getCount() {
        return vehicles.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so items are reached through vehicles and not through
        // the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new row rather than reusing convertView. With a null parent, the
        // root's layout params from XML are not applied.
        View rowView = inflater.inflate(R.layout.listview, null);
        TextView modelView = rowView.findViewById(R.id.tv_model);
        TextView numberView = rowView.findViewById(R.id.tv_rg_number);
        HistoryItem item = vehicles.get(position);
        ((TextView) rowView.findViewById(R.id.tv_name)).setText(item.ownerName);
        // Spaces are removed for display, so "MH 12 AB 1234" shows as "MH12AB1234".
        numberView.setText(item.registrationNumber.replace(" ", ""));
        modelView.setText(item.makeModel);
        return rowView;
    }

    public interface VehicleClickListener {
    }
}
