package stubs.server;

// Stands in for the news feed RtoNewsActivity reads (AppData.newsFeedUrl) and the images its items
// name. In-process on 127.0.0.1, free port.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * GET /application/rtonews/newsapi.json: the items of stubs/data/news.json as
 * {"data":[{HEADLINE, image, description1, description2}]}, each image made an absolute URL on this
 * server. GET /images/NAME: the file stubs/data/news/NAME (404 when there is none).
 */
public class NewsServer {
    public static final String FEED_PATH = "/application/rtonews/newsapi.json";
    public static File dataFile = new File("stubs/data/news.json");
    public static File imageDir = new File("stubs/data/news");
    private static HttpServer server;
    private static String baseUrl;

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
        server.createContext(FEED_PATH, NewsServer::feed);
        server.createContext("/images/", NewsServer::image);
        server.start();
        return baseUrl;
    }

    private static void feed(HttpExchange ex) throws IOException {
        try {
            JSONArray items = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getJSONArray("data");
            JSONArray out = new JSONArray();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                item.put("image", baseUrl + "/images/" + item.getString("image"));
                out.put(item);
            }
            reply(ex, 200, "application/json", new JSONObject().put("data", out).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/images/".length());
        File file = new File(imageDir, name);
        if (name.contains("/") || name.contains("..") || !file.isFile()) {
            reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        reply(ex, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
