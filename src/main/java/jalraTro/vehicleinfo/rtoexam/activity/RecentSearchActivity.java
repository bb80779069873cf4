/*
 * Lists saved vehicle lookups from HistoryStore and lets the user open a record, delete one
 * record, or clear them all. onCreate loads the records into one shared list that VehicleAdapter
 * displays. The delete paths change that same list and then toggle three pieces of UI: the list,
 * an empty-state animation, and a clear-all button that is dimmed and disabled when nothing is
 * left. Tapping a row copies that record's fields into extras for OwnersInfoActivity. A long press
 * opens a context menu with a single "Delete" entry, and the choice must be confirmed in a dialog.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;


import java.util.ArrayList;

import app.adapters.VehicleAdapter;
import app.listeners.NoOpLookupListener;
import app.model.HistoryItem;
import app.rto.core.database.HistoryStore;

import jalraTro.vehicleinfo.rtoexam.R;

public class RecentSearchActivity extends AppCompatActivity {
    public Activity activity;
    public VehicleAdapter adapter;
    public HistoryStore dbHelper;

    public ImageView clearAllButton;
    public LottieAnimationView animationView;
    public ListView listView;
    /**
     * The adapter is built on this exact list, so any removal made here shows up after
     * notifyDataSetChanged.
     */
    public ArrayList<HistoryItem> records = new ArrayList<>();

    public TextView nameView;

    public TextView rgNumberView;

    public TextView modelView;
    public ImageView leftArrow;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recent_search);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This field store is the one deleteRecord uses. Loading and clear-all use a separate
        // local store created a few lines below.
        this.dbHelper = new HistoryStore(this);
        this.nameView = findViewById(R.id.tv_name);
        this.rgNumberView = findViewById(R.id.tv_rg_number);
        this.modelView = findViewById(R.id.tv_model);

        this.animationView = findViewById(R.id.animationView);
        this.clearAllButton = findViewById(R.id.clrarall);
        leftArrow=findViewById(R.id.img_left_arrow);

        this.listView = findViewById(R.id.recycleView);


        leftArrow.setOnClickListener((e)->{
            finish();
        });

        registerForContextMenu(this.listView);
        this.activity = this;
        // This local store shadows the field. The clear-all listener captures it, so clearing goes
        // through this instance.
        HistoryStore dbHelper = new HistoryStore(getApplicationContext());

        this.records = dbHelper.getHistory();
        // With no records the clear-all button stays visible but is disabled and drawn at half
        // opacity. The next block then hides the list and shows the animation.
        if (this.records.isEmpty()) {
            this.animationView.setVisibility(ImageView.GONE);
            this.clearAllButton.setVisibility(ImageView.VISIBLE);
            this.clearAllButton.setEnabled(false);
            this.clearAllButton.setClickable(false);
            this.clearAllButton.setAlpha(0.5f);

        } else {
            this.clearAllButton.setVisibility(ImageView.VISIBLE);
            this.clearAllButton.setEnabled(true);
            this.clearAllButton.setClickable(true);
            this.clearAllButton.setAlpha(1.0f);
        }

        this.adapter = new VehicleAdapter(this.activity, this.records, NoOpLookupListener.INSTANCE);
        this.listView.setAdapter(this.adapter);
        if (this.records.isEmpty()) {
            this.listView.setVisibility(ImageView.GONE);
            this.animationView.setVisibility(ImageView.VISIBLE);
        } else {
            this.listView.setVisibility(ImageView.VISIBLE);
            this.animationView.setVisibility(ImageView.GONE);
        }

        // Row position i is used directly as an index into records, which works because the
        // adapter shows the same list in the same order.
        this.listView.setOnItemClickListener(this::openOwnersInfo);


        this.clearAllButton.setOnClickListener(view -> {
            clearAllRecords(dbHelper, view);
        });
    }

    /**
     * Each extra is read from the tapped record. Every field except fitnessUpto goes through
     * toString, so those fields must be non-null or this method throws. The "aaa" extra set to
     * "res" marks the source of the launch for the receiving activity.
     */
    public void openOwnersInfo(AdapterView<?> adapterView, View view, int i, long j) {


        Intent intent = new Intent(RecentSearchActivity.this, OwnersInfoActivity.class);
        intent.putExtra("insUpto",this.records.get(i).insuredUpto.toString());
        intent.putExtra("fitness", this.records.get(i).fitnessUpto);
        intent.putExtra("name", this.records.get(i).ownerName.toString());
        intent.putExtra("regi", this.records.get(i).registrationNumber.toString());
        intent.putExtra("model", this.records.get(i).makeModel.toString());
        intent.putExtra("faultype", this.records.get(i).fuelType.toString());
        intent.putExtra("rto", this.records.get(i).registeringAuthority.toString());
        intent.putExtra("enginenumber", this.records.get(i).engineNumber.toString());
        intent.putExtra("cnumber", this.records.get(i).chassisNumber.toString());
        intent.putExtra("vh_class", this.records.get(i).vehicleClass.toString());
        intent.putExtra("rdate", this.records.get(i).registrationDate.toString());
        intent.putExtra("aaa", "res");
        startActivity(intent);
    }

    /**
     * Nothing is deleted until the user taps "Yes". "No" has no listener and only closes the
     * dialog.
     */
    public void clearAllRecords(HistoryStore dbHelper, View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Delete?");
        builder.setMessage("Are you sure want to clear history?");
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
            // The database rows are removed before the in-memory list, and after clear() the list
            // is empty, so the empty-state UI is what gets applied.
            dbHelper.deleteAll();
            this.records.clear();
            if (this.records.size() == 0) {
                this.clearAllButton.setVisibility(View.VISIBLE);
                this.clearAllButton.setEnabled(false);
                this.clearAllButton.setClickable(false);
                this.clearAllButton.setAlpha(0.5f);
                this.animationView.setVisibility(ImageView.VISIBLE);
                this.listView.setVisibility(View.GONE);
            } else {
                this.clearAllButton.setEnabled(true);
                this.clearAllButton.setClickable(true);
                this.clearAllButton.setAlpha(1.0f);
                this.clearAllButton.setVisibility(View.VISIBLE);
                this.animationView.setVisibility(View.GONE);
                this.listView.setVisibility(View.VISIBLE);
                this.adapter.notifyDataSetChanged();
                registerForContextMenu(this.listView);
            }
            Toast.makeText(this, "All Record Deleted Successfully.. ", Toast.LENGTH_SHORT).show();
        };
        builder.setPositiveButton("Yes", onClickListener);
        builder.setNegativeButton("No", null);
        builder.show();

    }


    /**
     * The row is deleted by its registration number, so any stored rows that share that number are
     * all deleted together.
     */
    public void deleteRecord(HistoryItem record, DialogInterface dialogInterface, int i2) {

        String regNumber = record.registrationNumber;
        dbHelper.database = dbHelper.getWritableDatabase();
        StringBuilder query = new StringBuilder("DELETE FROM ");
        query.append(dbHelper.tableName);
        query.append(" WHERE ");
        query.append(dbHelper.numberColumn).append(" = ?");
        // The table and column names are joined into the statement text, while the registration
        // number is bound to the ? placeholder. For example the statement reads "DELETE FROM
        // <table> WHERE <numberColumn> = ?" with regNumber as its only argument.
        dbHelper.database.execSQL(query.toString(), new Object[]{regNumber});
        dbHelper.database.close();
        // ArrayList.remove(Object) removes the first element equal to record, which is the same
        // object captured from the context menu.
        this.records.remove(record);
        if (this.records.size() == 0) {
            this.clearAllButton.setVisibility(View.VISIBLE);
            this.clearAllButton.setEnabled(false);
            this.clearAllButton.setClickable(false);
            this.clearAllButton.setAlpha(0.5f);
            this.animationView.setVisibility(ImageView.VISIBLE);
            this.listView.setVisibility(View.GONE);
        } else {
            this.clearAllButton.setEnabled(true);
            this.clearAllButton.setClickable(true);
            this.clearAllButton.setAlpha(1.0f);
            this.clearAllButton.setVisibility(View.VISIBLE);
            this.animationView.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
            // The list is shared with the adapter, so this notification is enough to redraw the
            // remaining rows.
            this.adapter.notifyDataSetChanged();
            registerForContextMenu(this.listView);
        }
        Toast.makeText(this, "Record Delete Successfully.. ", Toast.LENGTH_SHORT).show();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    @SuppressLint("WrongConstant")
    public boolean onContextItemSelected(MenuItem menuItem) {
        // The menu info comes from the ListView registered for the context menu, and its position
        // indexes records in the same order as the adapter.
        int position = ((AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo()).position;
        // The record is captured now so the confirmation dialog deletes the row that was
        // long-pressed, even if the dialog is answered later.
        HistoryItem record = this.records.get(position);

        // The title is compared with the same "Delete" string added in onCreateContextMenu. If
        // that text changes in only one place, selecting the entry does nothing.
        if (menuItem.getTitle().equals("Delete")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("Delete?");
            builder.setMessage("Are you sure want to delete?");
            DialogInterface.OnClickListener onClickListener = (dialogInterface, i3) -> {
                deleteRecord(record, dialogInterface, i3);
            };
            builder.setPositiveButton("Yes", onClickListener);
            builder.setNegativeButton("No", null);
            builder.show();
        }
        // The result of the superclass is returned even after the dialog is shown, so the event is
        // not reported as handled here.
        return super.onContextItemSelected(menuItem);
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        // The entry is added without an id, so the title string is the only way to identify it.
        contextMenu.add("Delete");
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
