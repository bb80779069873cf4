/*
 * Shows a three-column grid of people built from three parallel arrays in AppData, holding plate
 * numbers, names and images. Tapping a cell opens OwnersInfoActivity for that person's plate
 * number.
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
import app.adapters.CelebrityAdapter;

import jalraTro.vehicleinfo.rtoexam.R;

public class CelebrityActivity extends AppCompatActivity {
    public RecyclerView personRecycler;
    public CelebrityAdapter personAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_famous_person);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        personRecycler = findViewById(R.id.recyclerforfamouspersons);
        ImageView goback = findViewById(R.id.img_left_arrow);
        // The back arrow behaves like the system Back key.
        goback.setOnClickListener(v -> onBackPressed());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        personRecycler.setLayoutManager(gridLayoutManager);
        // The click position indexes AppData.plateNumbers directly, so that array must line up
        // entry by entry with the names and personImages passed beside it.
        personAdapter = new CelebrityAdapter(this, AppData.plateNumbers, AppData.names, AppData.personImages, new CelebrityAdapter.CelebrityClickListener() {
        public void onItemClick(View v, int position)
           {
                Intent intent = new Intent(CelebrityActivity.this, OwnersInfoActivity.class);
                // The tapped plate number goes out as the "number" extra, and the extra "aaa"
                // carries the fixed value "trend".
                intent.putExtra("number", AppData.plateNumbers[position]);
                intent.putExtra("aaa", "trend");
                startActivity(intent);
            }
        });
        personRecycler.setAdapter(personAdapter);
    }
}
