// Stand-in for the table view library's view de.codecrafters.tableview.TableView (not served here).
// Lays out one row per adapter item, the row's cells side by side, each as wide as its column's
// share in the column model; the rows scroll. Rebuilt when the adapter, its data or the model change.
package de.codecrafters.tableview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import de.codecrafters.tableview.model.TableColumnModel;

public class TableView<T> extends LinearLayout {
    /** Column shares are taken out of this nominal width and used as layout weights. */
    private static final int NOMINAL_WIDTH = 1000;

    private final LinearLayout rows;
    private TableDataAdapter<T> dataAdapter;
    private TableColumnModel columnModel;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            renderRows();
        }
    };

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        scroll.addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDataAdapter(TableDataAdapter<T> dataAdapter) {
        if (this.dataAdapter != null) {
            this.dataAdapter.unregisterDataSetObserver(observer);
        }
        this.dataAdapter = dataAdapter;
        if (dataAdapter != null) {
            dataAdapter.registerDataSetObserver(observer);
        }
        renderRows();
    }

    /** The stand-in has no header adapter, so no header row shows either way. */
    public void setHeaderVisible(boolean visible) {
    }

    public void setColumnModel(TableColumnModel columnModel) {
        this.columnModel = columnModel;
        renderRows();
    }

    /** Without a column model the number of columns is unknown, so no rows are laid out yet. */
    private void renderRows() {
        rows.removeAllViews();
        // Here no rows show until setColumnModel is called, while the library's TableView starts
        // with a weight model sized by its tableView_columnCount attribute.
        if (dataAdapter == null || columnModel == null) {
            return;
        }
        // All rows are built at once inside a ScrollView, while the library shows them in a
        // ListView that recycles row views.
        for (int row = 0; row < dataAdapter.getCount(); row++) {
            LinearLayout rowView = new LinearLayout(getContext());
            rowView.setOrientation(HORIZONTAL);
            for (int column = 0; column < columnModel.getColumnCount(); column++) {
                rowView.addView(dataAdapter.getCellView(row, column, rowView),
                        new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, columnModel.getColumnWidth(column, NOMINAL_WIDTH)));
            }
            rows.addView(rowView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
