/*
 * Holds static, mutable configuration shared across the app. It stores endpoint strings for ads,
 * news, parivahan status lookups and fuel prices. It also holds parallel arrays of labels,
 * drawable resources and ids for the celebrity, licence-service and registration-service lists.
 */
package app.rto.core;

import jalraTro.vehicleinfo.rtoexam.R;

public class AppData {

    //Celebrity List
    public static String[] names=new String[]{"Mukesh Ambani","Tiger Shroff","Hritik Roshan","ranveer singh","Arijit Singh","Virat Kohli","Ms Dhoni","Hardik Pandya","Alia Bhutt","Sanjay Dutt","Sara Ali Khan"};
    /**
     * This array lines up by index with names and personImages, and all three hold eleven entries.
     * Adding or removing an entry in one means doing the same in the other two.
     */
    public static String[] plateNumbers=new String[]{"MH01CP8619","MH02EP0447","MH46AD1001","MH02EP6969","MP04CM6578","HR26BW0018","JH01DP7781","MH02FG1234","MH02EK2800","MH02CB4545","MH02DN1885"};
    /**
     * Every entry is the same person drawable.
     */
    public static int[] personImages=new int[]{R.drawable.person,R.drawable.person,R.drawable.person,R.drawable.person,R.drawable.person,R.drawable.person,R.drawable.person,R.drawable.person,
            R.drawable.person,R.drawable.person,R.drawable.person};

    //ADS
    public static String addClickUrl="https://ads.example/add-click";
    /**
     * Read by InHouseAdLoader.fetchInHouseAd. These fields are public and non-final, so any code
     * can repoint them at runtime.
     */
    public static String inHouseAdsUrl="https://ads.example/in-house-ads";

    //News feed (RtoNewsActivity)
    public static String newsFeedUrl="https://news-feed.example/application/rtonews/newsapi.json";
    //in-house interstitial's view/click endpoint
    public static String interstitialClickUrl="https://adserver.example/add-click";

    //Vehicle status (parivahan): the form page fetched with GET, and where the form is posted
    public static String rcStatusUrl="https://parivahan.gov.in/rcdlstatus/?pur_cd=102";
    public static String statusPostUrl="https://parivahan.gov.in/rcdlstatus/vahan/rcDlHome.xhtml";
    //Licence status (parivahan): the form page the driving-licence lookup fetches with GET
    public static String dlStatusUrl="https://parivahan.gov.in/rcdlstatus/?pur_cd=101";
    //Fuel prices (app backend), read by SearchMainActivity
    public static String fuelPriceUrl="https://app-backend.example/fuel-price";

    //DL
    public static String[] serviceNames=new String[]{"Learner's DL","permanent DL","renewal of DL","Duplicate DL","Addition of Class","international Driving permit","License Related fees"};
    /**
     * Seven drawables, matching serviceNames position by position.
     */
    public static int[] serviceImages=new int[]{R.drawable.learn_dl,R.drawable.permanent_dl,R.drawable.renewal_of_dl,R.drawable.duplicate_dl,R.drawable.addition_of_class,R.drawable.international_driving_permit
            ,R.drawable.licenece_related_fees};
    /**
     * The ids run from 1 to 7, so each id is its index plus one. For example, index 3, Duplicate
     * DL, has id 4.
     */
    public static int[] serviceIds=new int[]{1,2,3,4,5,6,7};



    //RC/Registration
    public static String[] registrationNames=new String[]{"Temporary Registration","permanent Registration","renewal of Registration","Duplicate RC","No Objection Certificate","HP Endoresement","HP Termination","Address Change","Reassignment of vehicle",
            "Trade Certificate","Duplicate Trade certificate","Ownership Transfer","Diplomatic Vehicles","Registration Display"};
    /**
     * Fourteen drawables in the same order as registrationNames. For example, index 3 pairs
     * Duplicate RC with duplicate_rc.
     */
    public static int[] registrationImages=new int[]{R.drawable.temporary_registration,R.drawable.permanent_registration,R.drawable.renewal_registration,
            R.drawable.duplicate_rc,R.drawable.no_objection_certificate,R.drawable.hp_endoesement,R.drawable.hp_termination,R.drawable.address_change,R.drawable.reassignment_of_vehicle,R.drawable.trade_certificate,R.drawable.duplicate_certificate
            ,R.drawable.ownership_transfer,R.drawable.diplomatic_of_vehicle,R.drawable.registration};
    /**
     * The ids 1 to 14 follow the same index-plus-one rule. For example, Ownership Transfer at
     * index 11 has id 12.
     */
    public static int[] registrationIds=new int[]{1,2,3,4,5,6,7,8,9,10,11,12,13,14};


}
