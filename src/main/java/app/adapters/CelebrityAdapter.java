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

/**
 * numbers, names and icons are parallel arrays. The count comes from numbers, so names and icons
 * must be at least as long.
 */
public class CelebrityAdapter extends RecyclerView.e_2 {
    public String[] numbers;
    public String[] names;
    public int[] icons;
    public Context context;
    public LayoutInflater inflater;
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
    public CelebrityViewHolder e(ViewGroup parent, int viewType) {
        return new CelebrityViewHolder(inflater.inflate
                (R.layout.list_famous_item, parent, false));
    }

    @Override
    public void d(RecyclerView.z holder, int position) {
        // Only NotFoundException is caught; an index past names or icons still throws.
        CelebrityViewHolder myViewHolder = (CelebrityViewHolder) holder;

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
    public int a() {
        // A null numbers array throws here.
        return numbers.length;
    }

    public interface CelebrityClickListener {
    }


    /**
     * Clicks go through the itemView listener; onItemClick does nothing.
     */
    public class CelebrityViewHolder extends RecyclerView.z implements AdapterView.OnItemClickListener {
        public ImageView iconView;
        public TextView nameView, numberView;

        /**
         * The stored clickListener must be a CelebrityActivity.CelebrityClickHandler, otherwise
         * the cast throws ClassCastException when a row is clicked.
         */
        public CelebrityViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.celeb_icon);
            nameView = itemView.findViewById(R.id.celebName);
            numberView = itemView.findViewById(R.id.celebNumber);

            (itemView).setOnClickListener(v -> ((CelebrityActivity.CelebrityClickHandler) CelebrityAdapter.this.clickListener).onCelebrityClick(v, e()));
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    }
}
