/*
 * Lets the user pick one FuelPrice city from a list passed in the "data" extra, and returns it to
 * the caller under the same key with RESULT_OK. The search view filters cityName by
 * case-insensitive substring into filteredCities and swaps the adapter's list. The click listener
 * reads that same filteredCities to decide which list the tapped position indexes.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import app.adapters.CityListAdapter;
import app.model.FuelPrice;

import jalraTro.vehicleinfo.rtoexam.R;

public class ListofcityActivity extends AppCompatActivity {
    public CityListAdapter cityAdapter;

    @SuppressLint("ResourceType")
    public ListView cityListView;
    /**
     * Replaced in onCreate by the list from the intent. The listeners read this field when they
     * run, so they see that list.
     */
    public List<FuelPrice> cities;
    /**
     * Non-empty only while the last query matched at least one city. When it is empty, the full
     * list is both the one on screen and the one clicks index.
     */
    public List<FuelPrice> filteredCities = new ArrayList<>();

    @SuppressLint("ResourceType")
    public androidx.appcompat.widget.SearchView searchView;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        searchView = findViewById(R.id.searchCity);
        cityListView = findViewById(R.id.cityList);
        cities = new ArrayList<>();

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);

        searchView.setOnCloseListener(() -> {
            this.filteredCities.clear();
            return false;
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Example: with Pune, Mumbai and Nagpur, typing "pu" keeps Pune and Nagpur, and
                // the adapter gets a copy of those two. An empty query matches every city. A query
                // matching nothing clears filteredCities, and the adapter falls back to the full
                // list.
                String typed = newText.toLowerCase();
                filteredCities.clear();
                for (FuelPrice city : cities) {
                    if (city.cityName.toLowerCase().contains(typed)) filteredCities.add(city);
                }
                cityAdapter.cities = filteredCities.size() > 0 ? new ArrayList<>(filteredCities) : cities;
                cityAdapter.notifyDataSetChanged();
                return false;
            }
        });

        // The caller must put a List of FuelPrice here. The cast is unchecked, and a missing extra
        // leaves cities null.
        cities = (List<FuelPrice>) getIntent().getSerializableExtra("data");
        cityAdapter = new CityListAdapter(getApplication(), cities);
        cityListView.setAdapter(cityAdapter);

        // Return the tapped city, taken from the filtered list while a search is active
        cityListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // position must lie within whichever list is chosen here. The adapter has to be showing that
            // same list for the index to match the tapped row.
            intent.putExtra("data", filteredCities.size() > 0 ? filteredCities.get(position) : cities.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });

    }

    @Override
    public void onBackPressed() {
        // Back leaves the picker; no result is set on this path, so the caller gets none.
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through onBackPressed, so it also returns no result.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
