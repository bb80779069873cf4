// Stand-in for the table view library's class de.codecrafters.tableview.model.TableColumnWeightModel
// (not served here): each column's share of the width is its weight over the sum of weights
// (a column not given one weighs 1).
package de.codecrafters.tableview.model;

public class TableColumnWeightModel extends TableColumnModel {
    private final int[] weights;

    public TableColumnWeightModel(int columnCount) {
        super(columnCount);
        weights = new int[columnCount];
        java.util.Arrays.fill(weights, 1);
    }

    public void setColumnWeight(int columnIndex, int columnWeight) {
        weights[columnIndex] = columnWeight;
    }

    @Override
    public int getColumnWidth(int columnIndex, int tableWidthInPx) {
        int total = 0;
        for (int weight : weights) {
            total += weight;
        }
        return total == 0 ? 0 : tableWidthInPx * weights[columnIndex] / total;
    }
}
