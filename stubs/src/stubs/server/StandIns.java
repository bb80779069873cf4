// Not part of the app: points the app's server settings (app.rto.core.AppData) at the stand-in
// servers of this package, started on this machine. The start and the tests call it.
package stubs.server;

import app.rto.core.AppData;

public class StandIns {

    public static void pointAppAtThem() {
        String status = StatusServer.start(), backend = BackendServer.start(), ads = AdServer.start();
        AppData.rcStatusUrl = status + StatusServer.VEHICLE_PAGE;
        AppData.dlStatusUrl = status + StatusServer.LICENCE_PAGE;
        AppData.statusPostUrl = status + StatusServer.FORM;
        AppData.fuelPriceUrl = backend + BackendServer.FUEL_PRICES;
        AppData.newsFeedUrl = NewsServer.start() + NewsServer.FEED_PATH;
        AppData.inHouseAdsUrl = ads + "/in-house-ads";
        AppData.addClickUrl = ads + "/add-click";
        AppData.interstitialClickUrl = ads + "/add-click";
    }
}
