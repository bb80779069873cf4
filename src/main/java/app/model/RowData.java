/*
 * Holds a string array with an int count and four strings.
 */
package app.model;

public class RowData {
    public String[] items;
    public int count;
    public String date,type,name,code;
}
