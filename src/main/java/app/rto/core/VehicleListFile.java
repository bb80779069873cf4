/*
 * Parses a JSON asset into Vehicle records in one pass. read loads the whole file into a String,
 * takes its data array, and copies name, details and image from each element into a new Vehicle.
 */
package app.rto.core;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Reads a vehicle list shipped in assets: {"data":[{"name","details","image"}]}, image being the
 * URL Glide loads (file:///android_asset/... for the bundled pictures).
 */
public class VehicleListFile {

    public static class Vehicle {
        public String name, details, image;
    }

    public static List<Vehicle> read(Context context, String assetName) {
        List<Vehicle> vehicles = new ArrayList<>();
        try (InputStream in = context.getAssets().open(assetName)) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // stream as a single token.
            JSONArray data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                Vehicle vehicle = new Vehicle();
                vehicle.name = item.getString("name");
                vehicle.details = item.getString("details");
                vehicle.image = item.getString("image");
                vehicles.add(vehicle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vehicles;
    }
}
