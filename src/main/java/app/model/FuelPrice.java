/*
 * One city's fuel prices, mapped from JSON by Gson. Each SerializedName ties a field to its JSON
 * key, and several keys differ from the field name, so pPrice fills petrolPrice. Serializable lets
 * the whole object go into a Bundle as an extra.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FuelPrice implements Serializable {

    @SerializedName("priceId")
    public int priceId;
    @SerializedName("cityId")
    public int cityId;
    @SerializedName("cityName")
    public String cityName;
    @SerializedName("stateName")
    public String stateName;
    @SerializedName("pPrice")
    public double petrolPrice;
    @SerializedName("dPrice")
    public double dieselPrice;
    @SerializedName("pDiff")
    public double petrolDiff;
    @SerializedName("dDiff")
    public double dieselDiff;
    @SerializedName("priceDate")
    public String priceDate;
}
