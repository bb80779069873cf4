package stubs.server;

// Stands in for the in-house ad server (an ad service): the ad list, its images and the
// click/view endpoint. In-process on 127.0.0.1, free port.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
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
    private static HttpServer server;
    private static String baseUrl;
    private static final List<Map<String, String>> clicks = new ArrayList<>();

    /** Starts the server once; returns its base URL, e.g. http://127.0.0.1:40123 */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/in-house-ads", AdServer::adList);
        server.createContext("/images/", AdServer::image);
        server.createContext("/add-click", AdServer::addClick);
        server.start();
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
            JSONArray ads = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getJSONArray("data");
            for (int i = 0; i < ads.length(); i++) {
                JSONObject ad = ads.getJSONObject(i);
                for (String key : new String[]{"ad_image", "single_image"}) {
                    if (!ad.isNull(key)) {
                        ad.put(key, baseUrl + "/" + ad.getString(key));
                    }
                }
                out.put(ad);
            }
            reply(ex, 200, "application/json", new JSONObject().put("data", out).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/images/".length());
        if (!name.endsWith(".png")) {
            reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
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
        reply(ex, 200, "image/png", png.toByteArray());
    }

    private static void addClick(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            reply(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        int count;
        synchronized (AdServer.class) {
            clicks.add(params);
            count = clicks.size();
        }
        reply(ex, 200, "application/json", ("{\"recorded\":" + count + "}").getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
