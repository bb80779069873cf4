/*
 * Pairs a key string with a value string.
 */
package app.model;

public class DisplayData {
    public String key, value;
    /**
     * Both fields start as empty strings, so neither is null until assigned.
     */
    public DisplayData()
    {
        key="";
        value="";
    }
    @Override
    public String toString() {
        // Quotes each field; key a and value b print as DisplayData{key='a', value='b'}.
        return "DisplayData{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
