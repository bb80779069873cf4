// Stand-in for the table view library's class de.codecrafters.tableview.model.TableColumnModel (not served here).
package de.codecrafters.tableview.model;

public abstract class TableColumnModel {
    private final int columnCount;

    protected TableColumnModel(int columnCount) {
        this.columnCount = columnCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    /** The width of one column when the whole table is tableWidthInPx wide. */
    public abstract int getColumnWidth(int columnIndex, int tableWidthInPx);
}
