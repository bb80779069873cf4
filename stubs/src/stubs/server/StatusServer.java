/*
 * A GET of /rcdlstatus/ gives the licence form when the query holds pur_cd=101 and the vehicle
 * form otherwise, and stores a 32-hex-digit session id with its view state and a button numbered
 * 10 to 99 in sessions, under that map's lock. Since a good POST's reply sends the same view state
 * back, one page allows any number of lookups. Lookups reread the data file each time and compare
 * numbers with spaces and hyphens removed and letters upper-cased, so mh-12 ab 1234 finds
 * MH12AB1234; the vehicle number is reg_no1 followed by reg_no2. A licence also needs a strict
 * d-M-yyyy date equal to the stored one, so 05-03-1990 matches 5-3-1990 but 31-02-1990 matches
 * nothing. All cell and message text passes through esc, which also breaks any ]]> so it cannot
 * end the CDATA wrapper early. Any exception, such as a missing data file, becomes a 500 with its
 * text.
 */
package stubs.server;

// Stands in for the vehicle and licence status pages (a JSF form: GET the page, POST the form
// back by ajax). In-process on 127.0.0.1, free port. Data: stubs/data/vehicles.json and
// stubs/data/licences.json.

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * GET {@link #VEHICLE_PAGE} / {@link #LICENCE_PAGE}: the status form, with a new session cookie
 * (JSESSIONID), a fresh javax.faces.ViewState and a form_rcdl:j_idt… button.
 * POST {@link #FORM}: the form back (partial ajax). The session cookie, the view state and the
 * button (as javax.faces.source and as a field of its own) must be the ones this session's page
 * gave, else the reply is a ViewExpiredException. With form_rcdl:tf_reg_no1 + tf_reg_no2 the
 * vehicle is looked up; with form_rcdl:tf_dlNO + tf_dob_input the licence. The reply holds the
 * tables the app reads, or "Registration No. does not exist!!!" / "No DL Details Found".
 */
public class StatusServer {
    public static final String VEHICLE_PAGE = "/rcdlstatus/?pur_cd=102";
    public static final String LICENCE_PAGE = "/rcdlstatus/?pur_cd=101";
    public static final String FORM = "/rcdlstatus/vahan/rcDlHome.xhtml";

    public static File vehiclesFile = new File("stubs/data/vehicles.json");
    public static File licencesFile = new File("stubs/data/licences.json");
    private static volatile String baseUrl;
    private static final SecureRandom random = new SecureRandom();
    /** JSESSIONID -> {view state, button id} of the page that session was given. */
    private static final Map<String, String[]> sessions = new HashMap<>();

    /** Starts the server once; returns its base URL, e.g. http://127.0.0.1:40123 */
    public static synchronized String start() {
        if (baseUrl == null) {
            baseUrl = Http.start(server -> server.createContext("/rcdlstatus/", StatusServer::handle));
        }
        return baseUrl;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            if ("GET".equals(ex.getRequestMethod()) && "/rcdlstatus/".equals(ex.getRequestURI().getPath())) {
                page(ex, String.valueOf(ex.getRequestURI().getQuery()).contains("pur_cd=101"));
            } else if ("POST".equals(ex.getRequestMethod()) && FORM.equals(ex.getRequestURI().getPath())) {
                post(ex);
            } else {
                Http.reply(ex, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            Http.reply(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private static void page(HttpExchange ex, boolean licence) throws IOException {
        String session = token(16);
        String viewState = token(12) + ":" + token(12);
        String button = "form_rcdl:j_idt" + (10 + random.nextInt(90));
        synchronized (sessions) {
            sessions.put(session, new String[]{viewState, button});
        }
        String fields = licence
                ? field("tf_dlNO", "Driving Licence No") + field("tf_dob_input", "Date Of Birth")
                : field("tf_reg_no1", "Vehicle No") + field("tf_reg_no2", "");
        String html = "<!DOCTYPE html><html><head><title>Status</title></head><body>\n"
                + "<form id=\"form_rcdl\" name=\"form_rcdl\" method=\"post\" action=\"" + FORM + "\">\n"
                + fields
                + "<button id=\"" + button + "\" name=\"" + button + "\" type=\"submit\">Check Status</button>\n"
                + "<div id=\"form_rcdl:pnl_show\"></div>\n"
                + "<input type=\"hidden\" name=\"javax.faces.ViewState\" id=\"j_id1:javax.faces.ViewState:0\" value=\"" + viewState + "\" />\n"
                + "</form></body></html>";
        ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/rcdlstatus; HttpOnly");
        Http.reply(ex, 200, "text/html;charset=UTF-8", html);
    }

    private static String field(String name, String label) {
        return "<label>" + label + "</label><input id=\"form_rcdl:" + name + "\" name=\"form_rcdl:" + name + "\" type=\"text\" />\n";
    }

    private static void post(HttpExchange ex) throws Exception {
        Map<String, String> form = Http.form(ex);
        String[] session;
        synchronized (sessions) {
            session = sessions.get(cookie(ex.getRequestHeaders().getFirst("Cookie"), "JSESSIONID"));
        }
        if (session == null || !session[0].equals(form.get("javax.faces.ViewState"))
                || !session[1].equals(form.get("javax.faces.source")) || !form.containsKey(session[1])) {
            Http.reply(ex, 200, "text/xml;charset=UTF-8", "<?xml version='1.0' encoding='UTF-8'?>\n<partial-response><error>"
                    + "<error-name>class javax.faces.application.ViewExpiredException</error-name>"
                    + "<error-message><![CDATA[viewId:/vahan/rcDlHome.xhtml - View could not be restored.]]></error-message>"
                    + "</error></partial-response>");
            return;
        }
        String panel = form.containsKey("form_rcdl:tf_dlNO")
                ? licencePanel(form.get("form_rcdl:tf_dlNO"), form.get("form_rcdl:tf_dob_input"))
                : vehiclePanel(String.valueOf(form.get("form_rcdl:tf_reg_no1")) + form.get("form_rcdl:tf_reg_no2"));
        Http.reply(ex, 200, "text/xml;charset=UTF-8", "<?xml version='1.0' encoding='UTF-8'?>\n<partial-response id=\"j_id1\"><changes>"
                + "<update id=\"form_rcdl:pnl_show\"><![CDATA[<div id=\"form_rcdl:pnl_show\">" + panel + "</div>]]></update>"
                + "<update id=\"j_id1:javax.faces.ViewState:0\"><![CDATA[" + session[0] + "]]></update>"
                + "</changes></partial-response>");
    }

    /** The vehicle's table (seven rows of label/value pairs) under its registering authority. */
    private static String vehiclePanel(String number) throws Exception {
        JSONObject v = find(vehiclesFile, "vehicles", "registrationNo", normalize(number));
        if (v == null) {
            return message("Registration No. does not exist!!! Please check the number.");
        }
        return "<div class=\"font-bold top-space bottom-space text-capitalize\">Registering Authority: "
                + esc(v.optString("registeringAuthority")) + "</div>\n"
                + "<table class=\"table table-responsive table-striped table-condensed table-bordered\">\n"
                + row("Registration No:", v.optString("registrationNo"), "Registration Date:", v.optString("registrationDate"))
                + row("Chassis No:", v.optString("chassisNo"), "Engine No:", v.optString("engineNo"))
                + row("Owner Name:", v.optString("ownerName"))
                + row("Vehicle Class:", v.optString("vehicleClass"), "Fuel Type:", v.optString("fuelType"))
                + row("Maker / Model:", v.optString("makerModel"))
                + row("Fitness/REGN Upto:", v.optString("fitnessUpto"), "Insurance Upto:", v.optString("insuranceUpto"))
                + row("State:", v.optString("state"))
                + "</table>";
    }

    /**
     * The licence's four tables: details, validity (non-transport, transport), endorsements
     * (hazardous, hill), and the classes of vehicle under a header row. The date of birth must
     * match (d-M-yyyy, with or without leading zeros).
     */
    private static String licencePanel(String dlNo, String dob) throws Exception {
        JSONObject l = find(licencesFile, "licences", "dlNo", normalize(dlNo));
        if (l == null || dob == null || !sameDate(l.getString("dob"), dob)) {
            return message("No DL Details Found...");
        }
        return "<table>\n"
                + row("Current Status:", l.optString("currentStatus"))
                + row("Holder's Name:", l.optString("holderName"))
                + row("Date Of Issue:", l.optString("dateOfIssue"))
                + row("Last Transaction At:", l.optString("lastTransactionAt"))
                + "</table>\n<table>\n"
                + row("Non-Transport", l.optString("nonTransportFrom"), l.optString("nonTransportTo"))
                + row("Transport", l.optString("transportFrom"), l.optString("transportTo"))
                + "</table>\n<table>\n"
                + row("Hazardous Valid Till:", l.optString("hazardousValidTill"), "Hill Valid Till:", l.optString("hillValidTill"))
                + "</table>\n<table>\n"
                + "<tr><th>COV Category</th><th>Class Of Vehicle</th><th>COV Issue Date</th></tr>\n"
                + row(l.optString("covCategory"), l.optString("classOfVehicle"), l.optString("covIssueDate"))
                + "</table>";
    }

    private static JSONObject find(File file, String list, String key, String value) throws Exception {
        JSONArray items = new JSONObject(Http.text(file)).getJSONArray(list);
        for (int i = 0; i < items.length(); i++) {
            if (normalize(items.getJSONObject(i).getString(key)).equals(value)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    private static boolean sameDate(String a, String b) {
        SimpleDateFormat f = new SimpleDateFormat("d-M-yyyy");
        f.setLenient(false);
        try {
            Date da = f.parse(a.trim());
            return da.equals(f.parse(b.trim()));
        } catch (ParseException e) {
            return false;
        }
    }

    private static String normalize(String s) {
        return s.replaceAll("[\\s-]", "").toUpperCase();
    }

    private static String message(String text) {
        return "<div class=\"ui-messages-error\"><span class=\"ui-messages-error-summary\">" + esc(text) + "</span></div>";
    }

    private static String row(String... cells) {
        StringBuilder sb = new StringBuilder("<tr>");
        for (String c : cells) {
            sb.append("<td>").append(esc(c)).append("</td>");
        }
        return sb.append("</tr>\n").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("]]>", "]]&gt;");
    }

    private static String token(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    private static String cookie(String header, String name) {
        if (header != null) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
        }
        return null;
    }
}
