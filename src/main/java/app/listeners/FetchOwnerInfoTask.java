package app.listeners;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import c.e.b.c.d0.f_2;

import java.util.ArrayList;
import java.util.Map;

import l.c.d.b;

import org.jsoup.nodes.h_2;

import jalraTro.vehicleinfo.rtoexam.activity.OwnersInfoActivity;
import jalraTro.vehicleinfo.rtoexam.models.VehicleTable;

/**
 * Looks up one registration in two requests, a GET for the form and then a POST with the number.
 * The result goes into ownersActivity.vehicleList rather than the return value.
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
            // Cleared first so a failed or empty lookup never shows the previous vehicle;
            // onPostExecute then finds the list empty.
            ownersActivity.vehicleList.clear();
            String URL = "https://parivahan.gov.in/rcdlstatus/?pur_cd=102";

            b connection = (b) f_2.o(URL);
            connection.j(false);
            connection.d(true);
            connection.h(1000 * 120);
            connection.e(true);
            connection.f(l.c.a.c_2.GET);
            l.c.a.e_2 resp = connection.c();
            Map<String, String> data = ((b.b_2) resp).d;
            h_2 page = f_2.b0(((b.e_2) resp).f());
            // parsedData is reused below with several types in turn (node, id string, document,
            // table). Each cast depends on the assignment just before it, so keep this order.
            ownersActivity.parsedData = page.y("name",
                    "javax.faces.ViewState").c();
            // Falls back to a lookup by id when no node carries the name attribute.
            Object viewStateNode = ownersActivity.parsedData == null
                    ? page.x("j_id1:javax.faces.ViewState:0") : ownersActivity.parsedData;
            // This token is sent back as javax.faces.ViewState in the POST below.
            ownersActivity.responseText = ((h_2) viewStateNode).c("value");
            // The button id found here is sent both as javax.faces.source and as a field whose
            // name and value are that id.
            ownersActivity.parsedData = f_2.b0(((b.e_2) resp).f()).z("id",
                    "form_rcdl:j_idt").d("button").get(0).c("id").trim();
            URL = "https://parivahan.gov.in/rcdlstatus/vahan/rcDlHome.xhtml";
            connection = (b) f_2.o(URL);
            connection.j(false);
            connection.d(true);
            connection.h(1000 * 120);
            connection.f(l.c.a.c_2.POST);
            // The map taken from the first response is passed on to the second request.
            connection.a(data);
            connection.g("https://parivahan.gov.in/rcdlstatus/?pur_cd=102");
            ((b.b_2) connection.a_5).c("Content-Type", "application/x-www-form-urlencoded");
            ((b.b_2) connection.a_5).c("Host", "parivahan.gov.in");
            ((b.b_2) connection.a_5).c("Accept", "application/xml, text/xml, */*; q=0.01");
            ((b.b_2) connection.a_5).c("Accept-Language", "en-US,en;q=0.5");
            ((b.b_2) connection.a_5).c("Accept-Encoding", "gzip, deflate, br");
            ((b.b_2) connection.a_5).c("X-Requested-With", "XMLHttpRequest");
            ((b.b_2) connection.a_5).c("Faces-Request", "partial/ajax");
            ((b.b_2) connection.a_5).c("Origin", "https://parivahan.gov.in");
            connection.i("Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.140 Safari/537.36");
            connection.b("javax.faces.partial.ajax", "true");
            connection.b("javax.faces.source", (String) ownersActivity.parsedData);
            connection.b("javax.faces.partial.execute", "@all");
            connection.b("javax.faces.partial.render", "form_rcdl:pnl_show form_rcdl:pg_show form_rcdl:rcdl_pnl");
            connection.b((String) ownersActivity.parsedData, (String) ownersActivity.parsedData);
            connection.b("form_rcdl", "form_rcdl");
            // The number is split across two form fields, for example "MH12" and "AB1234".
            connection.b("form_rcdl:tf_reg_no1", regNumber);
            connection.b("form_rcdl:tf_reg_no2", regNumberSuffix);
            connection.b("javax.faces.ViewState", ownersActivity.responseText);

            resp = connection.c();

            ownersActivity.responseText = ((b.e_2) resp).f();
            // Returning here leaves vehicleList empty, so onPostExecute shows nothing new.
            if (ownersActivity.responseText.contains("Registration No. does not exist!!!")) {
                return null;
            }
            // Keeps everything from the first "<table" up to, but not including, the last
            // "</table>". If either marker is missing, indexOf gives -1, substring throws, and the
            // catch below ends the lookup.
            ownersActivity.parsedData = ownersActivity.responseText.substring(ownersActivity.responseText.indexOf("<table"),
                    ownersActivity.responseText.lastIndexOf("</table>"));

            ownersActivity.parsedData = f_2.b0("<!DOCTYPE html><html><body>" + ownersActivity.parsedData + "</body></html>");//create a Document Object using JSoup for specific html content

            // 62 is the length of the opening div tag searched for
            int dot = ownersActivity.responseText.indexOf
                    ("<div class=\"font-bold top-space bottom-space text-capitalize\">")
                    + 62;

            // Takes the text up to the first closing div after the marker and strips the
            // "Registering Authority:" label. That text becomes the authority value passed to
            // VehicleTable.
            int ck = ownersActivity.responseText.indexOf("</div>", dot);
            ownersActivity.responseText = ownersActivity.responseText.substring(dot, ck).replaceAll("Registering Authority:", "").trim();

            ownersActivity.parsedData = ((org.jsoup.nodes.f_2) ownersActivity.parsedData).F("table").c();
            if (ownersActivity.parsedData != null) {
                // Cells are read by fixed row and cell index, so any change in the table layout
                // throws and nothing is added. headerInfo and ownerInfo are static and shared by
                // every OwnersInfoActivity.
                OwnersInfoActivity.headerInfo = ((h_2) ownersActivity.parsedData).F("tr").get(0).F("td").get(3).G();

                OwnersInfoActivity.ownerInfo = ((h_2) ownersActivity.parsedData).F("tr").get(1).F("td").get(1).G();
                String reg_date = ((h_2) ownersActivity.parsedData).F("tr").get(1).F("td").get(3).G();
                String f_name = ((h_2) ownersActivity.parsedData).F("tr").get(2).F("td").get(1).G();
                String b_model = ((h_2) ownersActivity.parsedData).F("tr").get(3).F("td").get(1).G();
                String insu_exp = ((h_2) ownersActivity.parsedData).F("tr").get(3).F("td").get(3).G().trim();
                String m_no = ((h_2) ownersActivity.parsedData).F("tr").get(4).F("td").get(1).G();
                String t_fatter_name = ((h_2) ownersActivity.parsedData).F("tr").get(5).F("td").get(1).G();

                String d_insu = ((h_2) ownersActivity.parsedData).F("tr").get(5).F("td").get(3).G();
                String t_address = ((h_2) ownersActivity.parsedData).F("tr").get(6).F("td").get(1).G();

                new ArrayList<>().clear();
                // The registration number is the two parts joined with nothing between them, for
                // example "MH12" + "AB1234" gives "MH12AB1234".
                ownersActivity.vehicleList.add(new VehicleTable(regNumber + regNumberSuffix,
                        OwnersInfoActivity.ownerInfo,
                        reg_date, t_fatter_name,
                        insu_exp, d_insu,
                        m_no, f_name,
                        OwnersInfoActivity.headerInfo, ownersActivity.responseText, b_model, t_address));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always null; callers must read vehicleList instead.
        return null;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);
        try {
            // An empty list throws here and is caught, leaving the views unchanged.
            ownersActivity.vehicleTable = ownersActivity.vehicleList.get(0);
            ownersActivity.registrationNoView.setText(ownersActivity.vehicleTable.registrationNo);
            ownersActivity.ownerInfoView.setText(ownersActivity.vehicleTable.ownerInfo);
            ownersActivity.bodyModelView.setText(ownersActivity.vehicleTable.bodyModel);
            ownersActivity.formattedHeaderView.setText(ownersActivity.formatHeaderInfo(ownersActivity.vehicleTable.headerInfo));
            ownersActivity.fullNameView.setText(ownersActivity.vehicleTable.fullName);
            ownersActivity.headerInfoView.setText(ownersActivity.vehicleTable.headerInfo);
            ownersActivity.modelNoView.setText(ownersActivity.vehicleTable.modelNo);
            ownersActivity.insuranceDateView.setText(ownersActivity.vehicleTable.insuranceDate);
            ownersActivity.addressView.setText(ownersActivity.vehicleTable.address);
            ownersActivity.registrationDateView.setText(ownersActivity.vehicleTable.registrationDate);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Dismissed whatever the outcome, including an empty result.
        ownersActivity.progressDialog.dismiss();
    }
}
