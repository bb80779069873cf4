/*
 * Each feed request rereads dataFile and prefixes every item's image name with baseUrl and
 * /images/, the path the image handler serves; that handler answers 404 for names holding / or ..
 * as well as for missing files.
 */
package stubs.server;

// Stands in for the news feed RtoNewsActivity reads (AppData.newsFeedUrl) and the images its items
// name. In-process on 127.0.0.1, free port.

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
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
    private static volatile String baseUrl;

    /** Starts the server once; returns its base URL, e.g. http://127.0.0.1:40123 */
    public static synchronized String start() {
        if (baseUrl == null) {
            baseUrl = Http.start(server -> {
                server.createContext(FEED_PATH, NewsServer::feed);
                server.createContext("/images/", NewsServer::image);
            });
        }
        return baseUrl;
    }

    private static void feed(HttpExchange ex) throws IOException {
        try {
            JSONArray items = new JSONObject(Http.text(dataFile)).getJSONArray("data");
            JSONArray out = new JSONArray();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                item.put("image", baseUrl + "/images/" + item.getString("image"));
                out.put(item);
            }
            Http.reply(ex, 200, "application/json", new JSONObject().put("data", out).toString());
        } catch (Exception e) {
            Http.reply(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private static void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/images/".length());
        File file = new File(imageDir, name);
        if (name.contains("/") || name.contains("..") || !file.isFile()) {
            Http.reply(ex, 404, "text/plain", "not found");
            return;
        }
        Http.reply(ex, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(file.toPath()));
    }
}
