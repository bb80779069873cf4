/*
 * Shows a three-column grid of items from AppData and opens DLinfoActivity for the tapped one. The
 * tapped position indexes AppData.serviceIds and AppData.serviceNames in parallel, and both values
 * go to DLinfoActivity as the "number" and "name" extras.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rto.core.AppData;
import app.adapters.InfoDlAdapter;

import jalraTro.vehicleinfo.rtoexam.R;

public class InformationDlActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public InfoDlAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_dl);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        recyclerView = findViewById(R.id.dlinformation);

        ImageView backImage = findViewById(R.id.img_left_arrow);
        backImage.setOnClickListener(v -> onBackPressed());

        int columnCount = 3;
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(InformationDlActivity.this, columnCount);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new InfoDlAdapter(this, AppData.plateNumbers, AppData.serviceNames, AppData.serviceImages, new InfoDlAdapter.InfoDlClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The id and name arrays are read at the same index, so they must keep the same
                // order as the arrays given to the adapter. They also need an entry for every
                // position the adapter can show.
                int number = AppData.serviceIds[position];
                String name = AppData.serviceNames[position];
                Intent intent = new Intent(InformationDlActivity.this, DLinfoActivity.class);
                intent.putExtra("number", number);
                intent.putExtra("name", name);
                InformationDlActivity.this.startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

    }

}
