package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jalraTro.vehicleinfo.rtoexam.R;

/**
 * The registration-services grid: one tile (icon and name) per entry. Like InfoDlAdapter, the num
 * argument is ignored and the count comes from names.
 */
public class RcInfoAdapter extends RecyclerView.Adapter<RcInfoAdapter.RcViewHolder> {
    public String[] names;
    public int[] icons;
    public LayoutInflater inflater;
    public RcItemClickListener clickListener;

    public RcInfoAdapter(Context context, String[] num, String[] names, int[] icons, RcItemClickListener clickListener) {
        this.names = names;
        this.icons = icons;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RcViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RcViewHolder(inflater.inflate(R.layout.list_famous_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RcViewHolder holder, int position) {
        holder.nameView.setText(names[position]);
        holder.iconView.setImageResource(icons[position]);
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public interface RcItemClickListener {
        void onItemClick(View view, int position);
    }

    public class RcViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public RcViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.celeb_icon);
            nameView = itemView.findViewById(R.id.celebName);
            itemView.setOnClickListener(v -> clickListener.onItemClick(v, getAdapterPosition()));
        }
    }
}
