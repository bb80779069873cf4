/*
 * Lists names with icons in a RecyclerView, one row per entry of names, reusing the
 * list_famous_item row layout. Clicks pass the row's view and adapter position to the
 * InfoDlClickListener given at construction.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jalraTro.vehicleinfo.rtoexam.R;

public class InfoDlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String[] names;
    public int[] icons;
    public Context context;
    public LayoutInflater inflater;
    public InfoDlClickListener clickListener;

    /**
     * The num argument is not kept. The row count comes only from names, and icons must be at
     * least as long.
     */
    public InfoDlAdapter(Context context, String[] num, String[] names, int[] icons, InfoDlClickListener clickListener) {
        this.context = context;
        this.names = names;
        this.icons = icons;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public InfoDlViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the icon and name views of this layout are looked up and filled.
        return new InfoDlViewHolder(inflater.inflate
                (R.layout.list_famous_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InfoDlViewHolder myViewHolder = (InfoDlViewHolder) holder;

        // A missing drawable is caught and logged after the name is set, leaving the icon from the
        // recycled view.
        try {
            myViewHolder.nameView.setText(names[position]);

            Resources resources = context.getResources();
            myViewHolder.iconView.setImageDrawable(resources.getDrawable(icons[position]));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public interface InfoDlClickListener {
        void onItemClick(View view, int position);
    }


    public class InfoDlViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        public ImageView iconView;
        public TextView nameView;

        public InfoDlViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.celeb_icon);
            nameView = itemView.findViewById(R.id.celebName);

            // The position is read at click time, so it can be NO_POSITION (-1) during an adapter
            // update, and the listener must allow for that.
            itemView.setOnClickListener(v -> InfoDlAdapter.this.clickListener.onItemClick(v, getAdapterPosition()));
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    }
}
