/*
 * Shows a three-column grid of registration items from AppData and opens RCinfoActivity for the
 * tapped one. The tapped position indexes AppData.registrationIds and AppData.registrationNames in
 * parallel, and both values go to RCinfoActivity as the "number" and "name" extras.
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
import app.adapters.RcInfoAdapter;

import jalraTro.vehicleinfo.rtoexam.R;

public class InformationRCActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public RcInfoAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_rc);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView backImage = findViewById(R.id.img_left_arrow);
        backImage.setOnClickListener(v -> onBackPressed());

        recyclerView = findViewById(R.id.rcinformation);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new RcInfoAdapter(this, AppData.plateNumbers, AppData.registrationNames, AppData.registrationImages, new RcInfoAdapter.RcItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both arrays are read at the adapter position, so they must keep the adapter's
                // order and hold an entry for every row it can show.
                int number = AppData.registrationIds[position];
                String name = AppData.registrationNames[position];
                Intent intent = new Intent(InformationRCActivity.this, RCinfoActivity.class);
                intent.putExtra("number", number);
                intent.putExtra("name", name);
                InformationRCActivity.this.startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

    }

}
