/*
 * Looks up a vehicle's registration record in the background by scraping a JSF web form, and
 * writes the results into fields of the OwnersInfoActivity it was built with. The activity's
 * parsedData and responseText fields serve as scratch space and hold different values and types
 * from step to step, so each value only means something between particular lines. doInBackground
 * leaves at most one VehicleTable in vehicles. onPostExecute copies its fields into the activity's
 * text views and dismisses the progress dialog, which must already exist.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import org.jsoup.Jsoup;

import java.util.Map;

import org.jsoup.helper.HttpConnection;

import org.jsoup.nodes.Element;

import app.rto.core.AppData;
import jalraTro.vehicleinfo.rtoexam.activity.OwnersInfoActivity;
import jalraTro.vehicleinfo.rtoexam.models.VehicleTable;

/**
 * Looks up one registration in two requests, a GET for the form and then a POST with the number.
 * The result goes into ownersActivity.vehicles rather than the return value.
 */
public class FetchOwnerInfoTask extends AsyncTask<Void, Void, String> {
    public final String regNumber;
    public final String regNumberSuffix;
    public final OwnersInfoActivity ownersActivity;

    public FetchOwnerInfoTask(OwnersInfoActivity ownersActivity, String regNumber, String regNumberSuffix) {
        this.ownersActivity = ownersActivity;
        this.regNumber = regNumber;
        this.regNumberSuffix = regNumberSuffix;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @SuppressLint("WrongThread")
    @Override
    public String doInBackground(Void[] p1) {
        try {
            // Cleared before any network work, so any failure below leaves the list empty and
            // onPostExecute goes straight to dismissing the dialog.
            ownersActivity.vehicles.clear();
            String url = AppData.rcStatusUrl;

            HttpConnection connection = (HttpConnection) Jsoup.connect(url);
            // With ignoreHttpErrors(false), a non-2xx status throws and ends in the outer catch.
            connection.ignoreHttpErrors(false);
            connection.ignoreContentType(true);
            // The timeout is in milliseconds, so 1000 * 120 gives each request two minutes.
            connection.timeout(1000 * 120);
            connection.followRedirects(true);
            connection.method(org.jsoup.Connection.Method.GET);
            org.jsoup.Connection.Response response = connection.execute();
            // These cookies are sent with the POST below, so it carries the same session as the
            // page whose view state it submits.
            Map<String, String> cookies = response.cookies();
            Element page = Jsoup.parse(response.body());
            // The view state element is found by its name attribute first and by its id only if no
            // element has that name. If neither exists, attr is called on null and the lookup ends
            // in the catch.
            ownersActivity.parsedData = page.getElementsByAttributeValue("name",
                    "javax.faces.ViewState").first();
            Object viewStateNode = ownersActivity.parsedData == null
                    ? page.getElementById("j_id1:javax.faces.ViewState:0") : ownersActivity.parsedData;
            ownersActivity.responseText = ((Element) viewStateNode).attr("value");
            // The body is parsed a second time. The id of the first button inside an element whose
            // id starts with form_rcdl:j_idt becomes the AJAX source, and get(0) throws if there
            // is no such button.
            ownersActivity.parsedData = Jsoup.parse(response.body()).getElementsByAttributeValueStarting("id",
                    "form_rcdl:j_idt").select("button").get(0).attr("id").trim();
            url = AppData.statusPostUrl;
            connection = (HttpConnection) Jsoup.connect(url);
            connection.ignoreHttpErrors(false);
            connection.ignoreContentType(true);
            connection.timeout(1000 * 120);
            connection.method(org.jsoup.Connection.Method.POST);
            connection.cookies(cookies);
            connection.referrer(AppData.rcStatusUrl);
            connection.header("Content-Type", "application/x-www-form-urlencoded");
            connection.header("Host", "parivahan.gov.in");
            connection.header("Accept", "application/xml, text/xml, */*; q=0.01");
            connection.header("Accept-Language", "en-US,en;q=0.5");
            connection.header("Accept-Encoding", "gzip, deflate, br");
            // This header and Faces-Request, together with the partial.* fields below, make the
            // POST a JSF partial AJAX request, so the reply is a partial response that wraps HTML
            // rather than a full page.
            connection.header("X-Requested-With", "XMLHttpRequest");
            connection.header("Faces-Request", "partial/ajax");
            connection.header("Origin", "https://parivahan.gov.in");
            connection.userAgent("Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.140 Safari/537.36");
            connection.data("javax.faces.partial.ajax", "true");
            connection.data("javax.faces.source", (String) ownersActivity.parsedData);
            connection.data("javax.faces.partial.execute", "@all");
            connection.data("javax.faces.partial.render", "form_rcdl:pnl_show form_rcdl:pg_show form_rcdl:rcdl_pnl");
            // JSF treats a parameter named after a button's id as a press of that button, so the
            // id is sent as both name and value.
            connection.data((String) ownersActivity.parsedData, (String) ownersActivity.parsedData);
            connection.data("form_rcdl", "form_rcdl");
            // The registration goes in as two fields, which are concatenated again for the stored
            // record.
            connection.data("form_rcdl:tf_reg_no1", regNumber);
            connection.data("form_rcdl:tf_reg_no2", regNumberSuffix);
            connection.data("javax.faces.ViewState", ownersActivity.responseText);

            response = connection.execute();

            ownersActivity.responseText = response.body();
            // Returning here leaves vehicles empty, so onPostExecute shows nothing new.
            if (ownersActivity.responseText.contains("Registration No. does not exist!!!")) {
                return null;
            }
            // Keeps the text from the first "<table" up to, but not including, the last
            // "</table>". If either is missing, an index is -1, substring throws and nothing is
            // added.
            ownersActivity.parsedData = ownersActivity.responseText.substring(ownersActivity.responseText.indexOf("<table"),
                    ownersActivity.responseText.lastIndexOf("</table>"));

            // Jsoup's lenient parser closes the table tag that was cut off above when it builds
            // the full document.
            ownersActivity.parsedData = Jsoup.parse("<!DOCTYPE html><html><body>" + ownersActivity.parsedData + "</body></html>");//create a Document Object using JSoup for specific html content

            // 62 is the length of the opening div tag searched for
            int authorityStart = ownersActivity.responseText.indexOf
                    ("<div class=\"font-bold top-space bottom-space text-capitalize\">")
                    + 62;

            // Takes the text up to the first closing div after the marker and strips the
            // "Registering Authority:" label. That text becomes the authority value passed to
            // VehicleTable. Without the marker authorityStart is 61 and the authority stays empty.
            int authorityEnd = authorityStart == 61 ? authorityStart : ownersActivity.responseText.indexOf("</div>", authorityStart);
            // responseText now changes from the raw reply to the authority text; the table rows
            // below are read from parsedData, not from the reply.
            ownersActivity.responseText = ownersActivity.responseText.substring(authorityStart, authorityEnd).replaceAll("Registering Authority:", "").trim();

            // parsedData changes from the Document to its first table element, or null if the
            // fragment held none.
            ownersActivity.parsedData = ((org.jsoup.nodes.Document) ownersActivity.parsedData).getElementsByTag("table").first();
            if (ownersActivity.parsedData != null) {
                // Cells are read by fixed row and cell index, so any change in the table layout
                // throws and nothing is added. regDate and chassisNo are static and shared by
                // every OwnersInfoActivity.
                OwnersInfoActivity.regDate = ((Element) ownersActivity.parsedData).getElementsByTag("tr").get(0).getElementsByTag("td").get(3).text();

                OwnersInfoActivity.chassisNo = ((Element) ownersActivity.parsedData).getElementsByTag("tr").get(1).getElementsByTag("td").get(1).text();
                String engineNumber = ((Element) ownersActivity.parsedData).getElementsByTag("tr").get(1).getElementsByTag("td").get(3).text();
                String ownerName = ((Element) ownersActivity.parsedData).getElementsByTag("tr").get(2).getElementsByTag("td").get(1).text();
                String vehicleClass = ((Element) ownersActivity.parsedData).getElementsByTag("tr").get(3).getElementsByTag("td").get(1).text();
                String fuelType = ((Element) ownersActivity.parsedData).getElementsByTag("tr").get(3).getElementsByTag("td").get(3).text().trim();
                String makeModel = ((Element) ownersActivity.parsedData).getElementsByTag("tr").get(4).getElementsByTag("td").get(1).text();
                String fitnessUpto = ((Element) ownersActivity.parsedData).getElementsByTag("tr").get(5).getElementsByTag("td").get(1).text();

                String insuredUpto = ((Element) ownersActivity.parsedData).getElementsByTag("tr").get(5).getElementsByTag("td").get(3).text();
                String state = ((Element) ownersActivity.parsedData).getElementsByTag("tr").get(6).getElementsByTag("td").get(1).text();

                // The two registration parts are joined with nothing between them, so "MH12" and
                // "AB1234" become "MH12AB1234".
                ownersActivity.vehicles.add(new VehicleTable(regNumber + regNumberSuffix,
                        OwnersInfoActivity.chassisNo,
                        engineNumber, fitnessUpto,
                        fuelType, insuredUpto,
                        makeModel, ownerName,
                        OwnersInfoActivity.regDate, ownersActivity.responseText, vehicleClass, state));
            }

        } catch (Exception e) {
            // Network, parse and index failures are all printed and swallowed. Because the add is
            // the last step, vehicles then stays empty.
            e.printStackTrace();
        }
        // Always null; callers must read vehicles instead.
        return null;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);
        try {
            // Runs on the UI thread. With vehicles empty, get(0) throws IndexOutOfBoundsException
            // and the views keep their old text.
            ownersActivity.selectedVehicle = ownersActivity.vehicles.get(0);
            ownersActivity.registrationName.setText(ownersActivity.selectedVehicle.registrationNumber);
            ownersActivity.chassisNumber.setText(ownersActivity.selectedVehicle.chassisNumber);
            ownersActivity.vehicleClass.setText(ownersActivity.selectedVehicle.vehicleClass);
            ownersActivity.vehicleAge.setText(ownersActivity.formatAge(ownersActivity.selectedVehicle.registrationDate));
            ownersActivity.ownerName.setText(ownersActivity.selectedVehicle.ownerName);
            ownersActivity.engineNumber.setText(ownersActivity.selectedVehicle.engineNumber);
            ownersActivity.makeModel.setText(ownersActivity.selectedVehicle.makeModel);
            ownersActivity.insuredUpto.setText(ownersActivity.selectedVehicle.insuredUpto);
            ownersActivity.vehicleState.setText(ownersActivity.selectedVehicle.state);
            ownersActivity.registrationDate.setText(ownersActivity.selectedVehicle.registrationDate);
            ownersActivity.fitnessUpto.setText(ownersActivity.selectedVehicle.fitnessUpto);
            ownersActivity.registrationAuthority.setText(ownersActivity.selectedVehicle.registeringAuthority);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Outside the try, so the progress dialog closes whether or not a vehicle was found.
        ownersActivity.progressDialog.dismiss();
    }
}
