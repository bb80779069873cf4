/*
 * Every fuel-price GET rereads pricesFile, and any read or parse failure becomes a 500 carrying
 * the exception text. Posted forms go into one list guarded by the class lock, which both the
 * handler's block and the synchronized accessors take, so each reply's id is the list size after
 * its add: 1 for the first form since a clear.
 */
package stubs.server;

// Stands in for the app backend: the fuel prices (SearchMainActivity) and the endpoint that
// receives the driving-licence details the app posts (StartupHelper.keyOne). In-process on
// 127.0.0.1, free port. Data: stubs/data/fuel-prices.json.

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.model.FuelPrice;

/**
 * GET {@link #FUEL_PRICES}: {"prices":[FuelPrice…]}, one a city of stubs/data/fuel-prices.json,
 * each day's change (pDiff, dDiff) worked out from the day before.
 * POST {@link #DL_DETAILS}: keeps the form it got (see {@link #dlDetails()}) and answers with
 * what it kept, as JSON.
 */
public class BackendServer {
    public static final String FUEL_PRICES = "/fuel-price";
    public static final String DL_DETAILS = "/dl-details";

    public static File pricesFile = new File("stubs/data/fuel-prices.json");
    private static volatile String baseUrl;
    private static final List<Map<String, String>> dlDetails = new ArrayList<>();

    /** Starts the server once; returns its base URL, e.g. http://127.0.0.1:40123 */
    public static synchronized String start() {
        if (baseUrl == null) {
            baseUrl = Http.start(server -> {
                server.createContext(FUEL_PRICES, BackendServer::fuelPrices);
                server.createContext(DL_DETAILS, BackendServer::dlDetails);
            });
        }
        return baseUrl;
    }

    /** Every DL-details form received so far, oldest first. */
    public static synchronized List<Map<String, String>> dlDetails() {
        return new ArrayList<>(dlDetails);
    }

    public static synchronized void clearDlDetails() {
        dlDetails.clear();
    }

    private static void fuelPrices(HttpExchange ex) throws IOException {
        try {
            JSONObject data = new JSONObject(Http.text(pricesFile));
            JSONArray cities = data.getJSONArray("cities");
            List<FuelPrice> prices = new ArrayList<>();
            for (int i = 0; i < cities.length(); i++) {
                JSONObject c = cities.getJSONObject(i);
                FuelPrice p = new FuelPrice();
                p.priceId = 1000 + i;
                p.cityId = i + 1;
                p.cityName = c.getString("city");
                p.stateName = c.getString("state");
                p.petrolPrice = c.getDouble("petrol");
                p.dieselPrice = c.getDouble("diesel");
                p.petrolDiff = diff(c.getDouble("petrol"), c.getDouble("petrolBefore"));
                p.dieselDiff = diff(c.getDouble("diesel"), c.getDouble("dieselBefore"));
                p.priceDate = data.getString("date");
                prices.add(p);
            }
            Http.reply(ex, 200, "application/json", new Gson().toJson(Collections.singletonMap("prices", prices)));
        } catch (Exception e) {
            Http.reply(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private static double diff(double today, double before) {
        return BigDecimal.valueOf(today).subtract(BigDecimal.valueOf(before)).doubleValue();
    }

    private static void dlDetails(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            Http.reply(ex, 405, "text/plain", "POST only");
            return;
        }
        Map<String, String> form = Http.form(ex);
        Map<String, Object> kept = new LinkedHashMap<>();
        synchronized (BackendServer.class) {
            dlDetails.add(form);
            kept.put("id", dlDetails.size());
        }
        kept.put("received", form);
        Http.reply(ex, 200, "application/json", new Gson().toJson(kept));
    }
}
