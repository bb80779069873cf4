/*
 * Plain holder of two labels and four integer counts.
 */
package app.model;

public class PriceCounts {
    public String label, endLabel;
    public int minCount, maxCount, total, startIndex;
}
