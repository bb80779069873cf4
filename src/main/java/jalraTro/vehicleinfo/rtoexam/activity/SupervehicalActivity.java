/*
 * Lists vehicles read from a bundled JSON file in a RecyclerView, each row with a name, details
 * and an image that Glide loads. The fields titleRes and fileName choose the title and the file,
 * and imageListener chooses the Glide listener. A subclass changes all three by setting the fields
 * in its constructor and overriding the method. The list is read once in onCreate, and the inner
 * Adapter reads it through the enclosing activity.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

import java.util.List;

import app.listeners.SupervehicleImageListener;
import app.rto.core.VehicleListFile;

import jalraTro.vehicleinfo.rtoexam.R;

/**
 * Lists the super vehicles of assets/supervehicles.json: name, details and an image loaded with
 * Glide, whose listener hides the row's progress bar once the load ends. UpcomingVehicalActivity
 * is the same list over its own title, file and listener.
 */
public class SupervehicalActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public List<VehicleListFile.Vehicle> vehicles;
    /**
     * Both are read in onCreate, so a subclass has to set them before that, in its constructor.
     */
    public int titleRes = R.string.super_vehicles;
    public String fileName = "supervehicles.json";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_list);
        ImageView back = findViewById(R.id.img_left_arrow);
        back.setOnClickListener(v -> onBackPressed());
        TextView title = findViewById(R.id.texts);
        title.setText(titleRes);
        // Read on the main thread before the adapter is attached. getItemCount calls
        // vehicles.size(), so this list must not be null.
        vehicles = VehicleListFile.read(this, fileName);
        recyclerView = findViewById(R.id.vehicle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new Adapter());
    }

    /** The listener of a row's image load, which hides the row's progress bar. */
    public RequestListener<Drawable> imageListener(Adapter adapter, Adapter.ViewHolder holder) {
        return new SupervehicleImageListener(adapter, holder);
    }

    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            VehicleListFile.Vehicle vehicle = vehicles.get(position);
            holder.nameView.setText(vehicle.name);
            holder.detailsView.setText(vehicle.details);
            // Shown again on every bind, because a recycled row may have had its bar hidden by an
            // earlier load's listener.
            holder.progressBar.setVisibility(View.VISIBLE);
            // Loading into a recycled ImageView replaces Glide's earlier request on that view, so
            // an image for an old position does not land on the new row.
            Glide.with(SupervehicalActivity.this).load(vehicle.image).listener(imageListener(this, holder)).into(holder.imageView);
        }

        @Override
        public int getItemCount() {
            return vehicles.size();
        }

        /**
         * Looks up the row's four views once, when the holder is created, so binding does no view
         * lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public ProgressBar progressBar;
            public TextView nameView;
            public TextView detailsView;

            public ViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.vehicle_image);
                progressBar = itemView.findViewById(R.id.vehicle_progress);
                nameView = itemView.findViewById(R.id.vehicle_name);
                detailsView = itemView.findViewById(R.id.vehicle_details);
            }
        }
    }
}
