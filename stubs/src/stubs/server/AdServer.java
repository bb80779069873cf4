package stubs.server;

// Stands in for the in-house ad server (an ad service): the ad list, its images and the
// click/view endpoint. In-process on 127.0.0.1, free port.

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * GET /in-house-ads: the ads of stubs/data/ads.json as {"data":[{id, package_name, ad_image,
 * single_image, url}]}, image paths made absolute on this server.
 * GET /images/NAME.png: a small PNG drawn for NAME (a colour taken from the name).
 * POST /add-click: records the form parameters (see {@link #clicks()}) and answers with how many
 * it has recorded.
 */
public class AdServer {
    public static File dataFile = new File("stubs/data/ads.json");
    private static volatile String baseUrl;
    private static final List<Map<String, String>> clicks = new ArrayList<>();

    /** Starts the server once; returns its base URL, e.g. http://127.0.0.1:40123 */
    public static synchronized String start() {
        if (baseUrl == null) {
            baseUrl = Http.start(server -> {
                server.createContext("/in-house-ads", AdServer::adList);
                server.createContext("/images/", AdServer::image);
                server.createContext("/add-click", AdServer::addClick);
            });
        }
        return baseUrl;
    }

    /** The parameters of every click/view POST so far, oldest first. */
    public static synchronized List<Map<String, String>> clicks() {
        return new ArrayList<>(clicks);
    }

    public static synchronized void clearClicks() {
        clicks.clear();
    }

    private static void adList(HttpExchange ex) throws IOException {
        JSONArray out = new JSONArray();
        try {
            JSONArray ads = new JSONObject(Http.text(dataFile)).getJSONArray("data");
            for (int i = 0; i < ads.length(); i++) {
                JSONObject ad = ads.getJSONObject(i);
                for (String key : new String[]{"ad_image", "single_image"}) {
                    if (!ad.isNull(key)) {
                        ad.put(key, baseUrl + "/" + ad.getString(key));
                    }
                }
                out.put(ad);
            }
            Http.reply(ex, 200, "application/json", new JSONObject().put("data", out).toString());
        } catch (Exception e) {
            Http.reply(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private static void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/images/".length());
        if (!name.endsWith(".png")) {
            Http.reply(ex, 404, "text/plain", "not found");
            return;
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.WHITE);
        g.fillRect(8, 8, 48, 12);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        Http.reply(ex, 200, "image/png", png.toByteArray());
    }

    private static void addClick(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            Http.reply(ex, 405, "text/plain", "POST only");
            return;
        }
        Map<String, String> params = Http.form(ex);
        int count;
        synchronized (AdServer.class) {
            clicks.add(params);
            count = clicks.size();
        }
        Http.reply(ex, 200, "application/json", "{\"recorded\":" + count + "}");
    }
}
