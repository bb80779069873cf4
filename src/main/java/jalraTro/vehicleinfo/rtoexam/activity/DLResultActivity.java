/*
 * Shows licence-style details, received as Intent string extras, in a two-column table with no
 * header. onCreate makes one row for each of fifteen fixed labels, pairing the label with the
 * extra stored under that same text. It hands the rows to TableRowAdapter, which builds one styled
 * TextView per cell. The value column gets twice the width of the label column.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import de.codecrafters.tableview.TableDataAdapter;
import de.codecrafters.tableview.TableView;
import de.codecrafters.tableview.model.TableColumnWeightModel;

import java.util.ArrayList;
import java.util.List;

import jalraTro.vehicleinfo.rtoexam.R;

public class DLResultActivity extends AppCompatActivity {

    /**
     * Renders every cell as a new TextView with fixed padding, size and colour; each row is a
     * String array indexed by column.
     */
    public final class TableRowAdapter extends TableDataAdapter<String[]> {
        /**
         * Warnings are logged with the TableView class name as their tag.
         */
        public final String logTag = TableView.class.getName();
        /**
         * The four paddings are raw pixel values handed to setPadding.
         */
        public int paddingLeft = 20;
        public int paddingTop = 15;
        public int paddingRight = 20;
        public int paddingBottom = 15;
        /**
         * ARGB black with alpha 0x99, which is 153 of 255 or about 60 percent opaque.
         */
        public int textColor = 0x99000000;
        /**
         * Passed to setTextSize(float), which reads the value as scaled pixels (sp).
         */
        public int textSize = 18;

        public TableRowAdapter(final Context context, final List<String[]> data) {
            super(context, data);
        }

        @Override
        public View getCellView(int rowIndex, int columnIndex, ViewGroup parentView) {
            // No view is reused: every call creates a fresh TextView.
            final TextView textView = new TextView(getContext());
            textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            textView.setTextSize(this.textSize);
            textView.setTextColor(this.textColor);
            try {
                // A row shorter than the column count throws here, and the catch leaves the cell
                // blank and logs a warning. Every row built in onCreate has exactly two entries to
                // match the two columns.
                final String textToShow = getItem(rowIndex)[columnIndex];
                textView.setText(textToShow);
            } catch (IndexOutOfBoundsException e) {
                Log.w(logTag, "No Sting given for row " + rowIndex + ", column " + columnIndex + ". Caught exception: " + e.toString());
            }
            return textView;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licenceresult);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent i = getIntent();
        List<String[]> dummyHeaders = new ArrayList<>();
        // Each extra is read under the same text as its label; a missing extra yields null, which
        // the TextView shows as empty.
        dummyHeaders.add(new String[]{"DL Number", i.getStringExtra("DL Number")});
        dummyHeaders.add(new String[]{"Date of Birth", i.getStringExtra("Date of Birth")});
        dummyHeaders.add(new String[]{"Current Status", i.getStringExtra("Current Status")});
        dummyHeaders.add(new String[]{"Name", i.getStringExtra("Name")});
        dummyHeaders.add(new String[]{"Date Of Issue", i.getStringExtra("Date Of Issue")});
        dummyHeaders.add(new String[]{"Last Transaction At", i.getStringExtra("Last Transaction At")});
        dummyHeaders.add(new String[]{"Non-Transport Fr", i.getStringExtra("Non-Transport Fr")});
        dummyHeaders.add(new String[]{"Non-Transport To", i.getStringExtra("Non-Transport To")});
        dummyHeaders.add(new String[]{"Transport From", i.getStringExtra("Transport From")});
        dummyHeaders.add(new String[]{"Transport To", i.getStringExtra("Transport To")});
        dummyHeaders.add(new String[]{"Hazardous Valid Till", i.getStringExtra("Hazardous Valid Till")});
        dummyHeaders.add(new String[]{"Hill Valid Till", i.getStringExtra("Hill Valid Till")});
        dummyHeaders.add(new String[]{"COV Category", i.getStringExtra("COV Category")});
        dummyHeaders.add(new String[]{"Class Of Vehicle", i.getStringExtra("Class Of Vehicle")});
        dummyHeaders.add(new String[]{"COV Issue Date", i.getStringExtra("COV Issue Date")});
        // The type argument must match the adapter's String[] rows.
        TableView<String[]> tableView = findViewById(R.id.tableView);
        TableRowAdapter tableRowAdapter = new TableRowAdapter(this, dummyHeaders);
        tableRowAdapter.textSize = 18;
        tableView.setDataAdapter(tableRowAdapter);
        // The header is hidden because each row already carries its own label in column 0.
        tableView.setHeaderVisible(false);
        // Two columns share the width in a 1:2 ratio, so in a 900-pixel table the labels get 300
        // pixels and the values 600.
        TableColumnWeightModel columnModel = new TableColumnWeightModel(2);
        columnModel.setColumnWeight(0, 1);
        columnModel.setColumnWeight(1, 2);
        tableView.setColumnModel(columnModel);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the action bar's Up button, and it is handled the same as Back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default handling, so Back simply finishes this activity.
        finish();
    }
}
