/*
 * Fills a RecyclerView from three parallel arrays, with one name, number and drawable id per row,
 * matched by position. Row clicks go to the CelebrityClickListener given at construction, together
 * with the row's adapter position. The row count comes from numbers alone, so names and icons must
 * be at least as long.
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
import jalraTro.vehicleinfo.rtoexam.activity.CelebrityActivity;

public class CelebrityAdapter extends RecyclerView.Adapter {
    public String[] numbers;
    public String[] names;
    public int[] icons;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Called on every row click, so a null listener throws on the first click.
     */
    public CelebrityClickListener clickListener;

    public CelebrityAdapter(Context context, String[] numbers, String[] names, int[] icons, CelebrityClickListener clickListener) {
        this.context = context;
        this.numbers = numbers;
        this.names = names;
        this.icons = icons;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public CelebrityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CelebrityViewHolder(inflater.inflate
                (R.layout.list_famous_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CelebrityViewHolder myViewHolder = (CelebrityViewHolder) holder;

        // Only a missing drawable is caught. The text is already set when it is logged, and the
        // icon keeps whatever the recycled view showed before.
        try {
            myViewHolder.nameView.setText(names[position]);
            myViewHolder.numberView.setText(numbers[position]);

            Resources resources = context.getResources();
            myViewHolder.iconView.setImageDrawable(resources.getDrawable(icons[position]));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return numbers.length;
    }

    public interface CelebrityClickListener {
        void onItemClick(View v, int position);
    }


    /**
     * Holds the icon, name and number views, looked up once from list_famous_item when the holder
     * is created.
     */
    public class CelebrityViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        public ImageView iconView;
        public TextView nameView, numberView;

        /**
         * A click hands the row's view and position to the stored clickListener.
         */
        public CelebrityViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.celeb_icon);
            nameView = itemView.findViewById(R.id.celebName);
            numberView = itemView.findViewById(R.id.celebNumber);

            // getAdapterPosition is read at click time, so it reflects moves since binding. It can
            // be NO_POSITION (-1) while the adapter is updating.
            itemView.setOnClickListener(v -> CelebrityAdapter.this.clickListener.onItemClick(v, getAdapterPosition()));
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    }
}
