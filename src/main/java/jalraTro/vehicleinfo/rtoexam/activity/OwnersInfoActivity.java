/*
 * Shows one vehicle's registration details, in a mode picked by the "aaa" intent extra. In "res"
 * mode the fields come from separate string extras. In "main" mode they come from the first record
 * of a parcelable list, which is also saved to the search history database. In "trend" mode a
 * plate number is split and a background owner lookup starts. onCreate wires the views, preloads a
 * network interstitial and an in-house ad, shows a loading dialog, and may show a rating dialog.
 * Back, home and search-again all end in onBackPressed, which tries an ad only while the
 * lifecycle-kept paused flag is false.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.listener.RatingDialogListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import app.rto.core.VehicleDetailLabels;
import app.listeners.FetchOwnerInfoTask;
import app.listeners.InHouseAdLoader;
import app.rto.core.listeners.OwnersInfoAdListener;
import app.rto.core.database.HistoryStore;
import app.model.DisplayData;
import app.model.HistoryItem;

import jalraTro.vehicleinfo.rtoexam.R;
import jalraTro.vehicleinfo.rtoexam.models.VehicleTable;

public class OwnersInfoActivity extends AppCompatActivity implements RatingDialogListener {
    /**
     * Checked once in onCreate: when it equals 2 the rating dialog may appear, and it is reset to
     * 0 whether or not the dialog was shown.
     */
    public static int rateTrigger = 0;
    public static String regDate;
    public static String chassisNo;
    public ProgressDialog progressDialog;
    /**
     * Set only in the "main" branch of onCreate; the share button reads it for every mode other
     * than "res".
     */
    public VehicleTable selectedVehicle;
    public TextView ownerName, chassisNumber, engineNumber, vehicleClass, fitnessUpto, insuredUpto, vehicleState, makeModel, registrationDate, vehicleAge, registrationName, registrationAuthority;
    public InterstitialAd mInterstitialAd;
    public InHouseAdLoader adManager;
    public ArrayList<VehicleTable> vehicleList, vehicles = new ArrayList<>();
    public ArrayList<DisplayData> detailItems;
    /**
     * Starts as the "Mainads" file but is swapped to "mypref3" when the rating check runs, so
     * later reads and writes go to whichever file was assigned last.
     */
    public SharedPreferences preferences;
    public ImageView backButton, shareButton, searchAgainButton;
    public String serialNumber, regionCode;
    public Bundle extras;
    public String responseText = "";
    public Object parsedData;

    /**
     * Splits a plate into a region part and a serial, pads the serial to four digits, and starts
     * FetchOwnerInfoTask; a plate that does not split into at least three parts gets a toast and
     * closes the loading dialog.
     */
    public void searchVehicle(String trend_number) {
        try {
            // Splits wherever a non-digit is followed by a digit; "MH12AB1234" gives "MH", "12AB"
            // and "1234", while "MH12" gives only two parts and fails on the next index.
            String[] char_split = trend_number.split("(?<=\\D)(?=\\d)(?=\\d)");
            String rto = char_split[0];
            // Joins the first two parts back together, so "MH" + "12AB" becomes "MH12AB"; any
            // parts after the third are ignored.
            regionCode = rto + char_split[1];
            String number = char_split[2].replace(" ", "").trim();
            // Integer.valueOf drops leading zeros and %04d puts them back, so "45" and "0045" both
            // give "0045"; a number too large for int throws NumberFormatException.
            serialNumber = String.format(Locale.US, "%04d", Integer.valueOf(number));
        } catch (ArrayIndexOutOfBoundsException e) {
            Toast.makeText(this, "please enter valid numberplate", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            progressDialog.dismiss();
            return;
        } catch (NumberFormatException e) {
            Toast.makeText(this, "please enter valid numberplate", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            progressDialog.dismiss();
            return;
        } catch (NullPointerException e) {
            Toast.makeText(this, "please enter valid numberplate", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            progressDialog.dismiss();
            return;
        }

        // %04d only pads, so a serial of five or more digits fails this check and no lookup
        // starts, with no message; the loading dialog closes.
        if (serialNumber.length() <= 4) {
            try {
                // Exceptions from creating or starting the task are caught and dropped.
                new FetchOwnerInfoTask(this, regionCode, serialNumber).execute();
            } catch (Exception e) {
            }
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPositiveButtonClicked(int rating, String feedback) {
        // A 4 or 5 star rating opens the store page. Any other rating opens FeedbackActivity
        // instead.
        if (rating == 5 || rating == 4) {
            try {
                final String appPackageName = this.getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                // Falls back to the web store page when no app handles the market: scheme.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())));
            }
            // The dialog is only built after preferences is switched to "mypref3", so this flag
            // lands in the same file that onCreate reads. Once set, the dialog never shows again.
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("orientation", true);
            edit.commit();
        } else {
            Intent intent = new Intent(this, FeedbackActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void onNegativeButtonClicked() {

    }

    @Override
    public void onNeutralButtonClicked() {

    }

    @Override
    public void onBackPressed() {
        try {
            // The paused check keeps the interstitial from being shown while the activity is not
            // in the foreground.
            if (mInterstitialAd != null && mInterstitialAd.isLoaded() && !paused) {
                mInterstitialAd.show();
            } else if (InHouseAdLoader.hasInHouseAd()) {
                InHouseAdLoader.openInterstitial(getApplicationContext());
            } else {
                new InHouseAdLoader(getApplicationContext()).fetchInHouseAd();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        // Runs in every case, even after an ad is shown, so back always closes this screen.
        finish();

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activitty_ownerinfo);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        paused = false;

        this.backButton = (ImageView) findViewById(R.id.back);
        this.detailItems = new ArrayList<>();
        this.extras = getIntent().getExtras();
        this.ownerName = (TextView) findViewById(R.id.ownernameValue);
        this.vehicleClass = (TextView) findViewById(R.id.vehicleclassValue);
        this.engineNumber = (TextView) findViewById(R.id.enginenoValue);
        this.vehicleState = (TextView) findViewById(R.id.vstateValue);
        this.insuredUpto = (TextView) findViewById(R.id.vinsValue);
        this.makeModel = (TextView) findViewById(R.id.makemodelValue);
        this.fitnessUpto = (TextView) findViewById(R.id.fituptoValue);
        this.chassisNumber = (TextView) findViewById(R.id.chasisnoValue);
        this.registrationAuthority = (TextView) findViewById(R.id.registrationauthorityValue);
        this.vehicleAge = (TextView) findViewById(R.id.vageValue);
        this.registrationDate = (TextView) findViewById(R.id.registrationdateValue);
        this.shareButton = (ImageView) findViewById(R.id.share);
        this.searchAgainButton = (ImageView) findViewById(R.id.searchagain);
        this.registrationName = (TextView) findViewById(R.id.regisname);
        preferences = getSharedPreferences("Mainads", MODE_PRIVATE);
        // Prefetches the in-house ad so that onBackPressed's hasInHouseAd check can succeed when
        // the user leaves.
        this.adManager = new InHouseAdLoader(getApplicationContext());
        this.adManager.fetchInHouseAd();
        // The interstitial loads in the background while the details are shown; onBackPressed
        // shows it only if isLoaded is true by then.
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(getResources().getString(R.string.ownerinfo_interstitial));
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        this.mInterstitialAd.setAdListener(new OwnersInfoAdListener(this));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.pd_loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);

        // Only the "res" and "main" branches dismiss this here. On the "trend" path it is still
        // showing when onCreate returns, unless searchVehicle started no lookup.
        progressDialog.show();

        this.backButton.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View view) {
                onBackPressed();

            }
        });
        this.shareButton.bringToFront();

        this.searchAgainButton.bringToFront();

        if (rateTrigger == 2) {
            // The "orientation" key in this file is set only by a 4 or 5 star rating in
            // onPositiveButtonClicked; while it is false the dialog is built and shown.
            preferences = getSharedPreferences("mypref3", MODE_PRIVATE);
            if (preferences.getBoolean("orientation", false) == false) {
                AppRatingDialog.Builder rateDialog = new AppRatingDialog.Builder();
                rateDialog.setPositiveButtonText(R.string.submit);
                rateDialog.setNegativeButtonText(R.string.BTN_CANCEL);
                rateDialog.setNoteDescriptions(Arrays.asList("Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!"));
                rateDialog.setDefaultRating(0);
                rateDialog.setTitle(R.string.ratethisapp);
                rateDialog.setDescription(R.string.selectstar);
                rateDialog.setStarColor(R.color.colorPrimary);
                rateDialog.setNoteDescriptionTextColor(R.color.highlighted_text_material_light);
                rateDialog.setCancelable(false);
                rateDialog.create(this).show();

            }
            rateTrigger = 0;
        }
        final String stringExtra = getIntent().getStringExtra("aaa");

        // The "aaa" extra is required, since equals is called on it directly; the value decides
        // which of the three branches below fills the screen.
        if (stringExtra.equals("res")) {


                final Intent intent = getIntent();
                String owner = intent.getStringExtra("name");
                String registration = intent.getStringExtra("regi");
                // All spaces are removed, so "MH 12 AB 1234" shows as "MH12AB1234".
                String regn_no = registration.replace(" ", "");
                String model = intent.getStringExtra("model");
                String authority = intent.getStringExtra("rto");
                // Strips the "Registering Authority:" prefix and then every space, so "Registering
                // Authority: PUNE RTO" becomes "PUNERTO".
                String authorityName = authority.replace("Registering Authority:", "");
                String rto = authorityName.replace(" ", "");
                String engine = intent.getStringExtra("enginenumber");
                String chassis = intent.getStringExtra("cnumber");
                String classOfVehicle = intent.getStringExtra("vh_class");
                String registeredOn = intent.getStringExtra("rdate");
                String insurance = intent.getStringExtra("insUpto");
                registrationName.setText(regn_no);
                chassisNumber.setText(chassis);
                engineNumber.setText(engine);
                registrationAuthority.setText(rto);
                // formatAge returns the raw text unchanged when the date is not in dd-MMM-yyyy
                // form, so the age field may show the date itself.
                vehicleAge.setText(formatAge(registeredOn));
                ownerName.setText(owner);
                registrationDate.setText(registeredOn);
                makeModel.setText(model);
                insuredUpto.setText(insurance);
                vehicleClass.setText(classOfVehicle);
                fitnessUpto.setText(intent.getStringExtra("fitness"));
                progressDialog.dismiss();


        }

        if (stringExtra.equals("main")) {
            // Only the first record of the "reg" list is used; an empty list throws on get(0).
            vehicleList = getIntent().getExtras().getParcelableArrayList("reg");

             selectedVehicle = vehicleList.get(0);
                String number = selectedVehicle.registrationNumber;
                String chassis = selectedVehicle.chassisNumber;
                String engine = selectedVehicle.engineNumber;
                String fitness = selectedVehicle.fitnessUpto;
                String fuel = selectedVehicle.fuelType;
                String insurance = selectedVehicle.insuredUpto;
                String model = selectedVehicle.makeModel;
                String owner_name = selectedVehicle.ownerName;
                String registeredOn = selectedVehicle.registrationDate;
                String rto = selectedVehicle.registeringAuthority;
                String classOfVehicle = selectedVehicle.vehicleClass;
                String state = selectedVehicle.state;

                // The order here must match VehicleDetailLabels.labels, because the loop below
                // pairs entries by index.
                String[] raw_strings = {number, chassis, engine, fitness, fuel, insurance, model, owner_name, registeredOn, rto, classOfVehicle, state};



                // This branch shows the number in the title bar and leaves registrationName
                // untouched, unlike the "res" branch.
                setTitle(number);
                chassisNumber.setText(chassis);
                engineNumber.setText(engine);
                registrationAuthority.setText(rto);
                vehicleAge.setText(formatAge(registeredOn));
                ownerName.setText(owner_name);
                registrationDate.setText(registeredOn);
                makeModel.setText(model);
                insuredUpto.setText(insurance);
                vehicleClass.setText(classOfVehicle);
                fitnessUpto.setText(fitness);




            // Builds twelve label/value pairs, including fuel type and state, which have no text
            // view of their own; labels must hold at least twelve entries.
            for (int i = 0; i < 12; i++) {
                DisplayData item = new DisplayData();
                item.key = VehicleDetailLabels.labels[i];
                item.value = raw_strings[i];
                detailItems.add(item);
            }


            HistoryItem historyItem = new HistoryItem();
            historyItem.registrationNumber = selectedVehicle.registrationNumber;
            historyItem.ownerName = selectedVehicle.ownerName;
            historyItem.makeModel = selectedVehicle.makeModel;
            historyItem.fuelType = selectedVehicle.fuelType;
            historyItem.registeringAuthority = selectedVehicle.registeringAuthority;
            historyItem.engineNumber = selectedVehicle.engineNumber;
            historyItem.chassisNumber = selectedVehicle.chassisNumber;
            historyItem.registrationDate = selectedVehicle.registrationDate;
            historyItem.vehicleClass = selectedVehicle.vehicleClass;
            historyItem.fitnessUpto = selectedVehicle.fitnessUpto;
            historyItem.insuredUpto = selectedVehicle.insuredUpto;
            historyItem.state = selectedVehicle.state;
            HistoryStore dbHandler = new HistoryStore(getApplicationContext());

            // The same writable handle is used for both the deletes and the insert below, and it
            // is closed after the insert.
            dbHandler.database = dbHandler.getWritableDatabase();
            ArrayList<HistoryItem> histList = new ArrayList<>();
            histList = dbHandler.getHistory();
            // Drop any earlier history entry for the same vehicle before saving it again
            for (int i2 = 0; i2 < histList.size(); i2++) {
                if (historyItem.registrationNumber.toLowerCase().trim()
                        .equals(histList.get(i2).registrationNumber.toLowerCase().trim())) {
                    // Deletes by the stored number exactly as saved, so an entry such as
                    // "mh12ab1234 " matched by the case-insensitive, trimmed check is removed even
                    // though it differs from the new one.
                    dbHandler.database.delete(dbHandler.tableName,
                            dbHandler.numberColumn + " = ?",
                            new String[]{histList.get(i2).registrationNumber});
                }
            }

            // Each HistoryItem field is copied into its own column, so the saved row mirrors the
            // twelve values shown in this branch.
            ContentValues cv = new ContentValues();
            cv.put(dbHandler.numberColumn, historyItem.registrationNumber);
            cv.put(dbHandler.ownerNameColumn, historyItem.ownerName);
            cv.put(dbHandler.makeModelColumn, historyItem.makeModel);
            cv.put(dbHandler.fuelTypeColumn, historyItem.fuelType);
            cv.put(dbHandler.registeringAuthorityColumn, historyItem.registeringAuthority);
            cv.put(dbHandler.engineNumberColumn, historyItem.engineNumber);
            cv.put(dbHandler.chassisNumberColumn, historyItem.chassisNumber);
            cv.put(dbHandler.registrationDateColumn, historyItem.registrationDate);
            cv.put(dbHandler.insuredUptoColumn, historyItem.insuredUpto);
            cv.put(dbHandler.stateColumn, historyItem.state);
            cv.put(dbHandler.vehicleClassColumn, historyItem.vehicleClass);
            cv.put(dbHandler.fitnessUptoColumn, historyItem.fitnessUpto);
            // Inserting after the deletes leaves exactly one row for this number, now carrying the
            // latest details.
            dbHandler.database.insert(dbHandler.tableName, null, cv);
            dbHandler.close();

            progressDialog.dismiss();
        }

        if (stringExtra.equals("trend")) {
            try {
                String trend_plate = getIntent().getStringExtra("number");
                // The lookup runs asynchronously; searchVehicle closes the loading dialog only on
                // a bad or over-long plate.
                searchVehicle(trend_plate);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        // Search-again takes the same path as back, including the interstitial attempt, which
        // returns the user to the previous screen.
        this.searchAgainButton.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View view) {
                onBackPressed();

            }
        });

        this.shareButton.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View view) {
                StringBuilder sb;
                // The share text is rebuilt on each tap from the current mode. "res" reads the
                // visible text views, and every other mode reads the fields of selectedVehicle.
                String text_value = getIntent().getStringExtra("aaa");
                if (text_value.equals("res")) {
                    sb = new StringBuilder();
                    sb.append("Vehicle Registration Details: \n\n Vehicle Number : ");
                    sb.append(registrationName.getText());
                    sb.append("\n Owner Name : ");
                    sb.append(ownerName.getText());
                    sb.append("\n Vehicle Name : ");
                    sb.append(makeModel.getText());
                    sb.append("\n Vehicle Age : ");
                    sb.append(vehicleAge.getText());
                    sb.append("\n Registration Date : ");
                    sb.append(registrationDate.getText());
                    sb.append("\n Registering Authority : ");
                    sb.append(registrationAuthority.getText());
                    sb.append("\n Vehicle Class : ");
                    sb.append(vehicleClass.getText());
                    sb.append("\n Vehicle Insured Upto : ");
                    sb.append(insuredUpto.getText());
                    sb.append("\n Chasi Number : ");
                    sb.append(chassisNumber.getText());
                    sb.append("\n Engine Number : ");
                    sb.append(engineNumber.getText());
                    sb.append("\n FitnessUpto : ");
                    sb.append(fitnessUpto.getText());
                } else {
                    sb = new StringBuilder();
                    sb.append("Vehicle Registration Details: \n\n Vehicle Number : ");
                    sb.append(selectedVehicle.registrationNumber);
                    sb.append("\n Owner Name : ");
                    sb.append(selectedVehicle.ownerName);
                    sb.append("\n Vehicle Name : ");
                    sb.append(selectedVehicle.makeModel);
                    sb.append("\n Vehicle Age : ");
                    // The age is recomputed from the stored date at share time rather than read
                    // from the vehicleAge view.
                    sb.append(formatAge(selectedVehicle.registrationDate));
                    sb.append("\n Registration Date : ");
                    sb.append(selectedVehicle.registrationDate);
                    sb.append("\n Registering Authority : ");
                    sb.append(selectedVehicle.registeringAuthority);
                    sb.append("\n Vehicle Class : ");
                    sb.append(selectedVehicle.vehicleClass);
                    sb.append("\n Vehicle Insured Upto : ");
                    sb.append(selectedVehicle.insuredUpto);
                    sb.append("\n Chasi Number : ");
                    sb.append(selectedVehicle.chassisNumber);
                    sb.append("\n Engine Number : ");
                    sb.append(selectedVehicle.engineNumber);
                    sb.append("\n FitnessUpto : ");
                    sb.append(selectedVehicle.fitnessUpto);
                }
                // The store link ends with this app's own package name, so the shared text points
                // to the installed app.
                sb.append("\n MoreDetails : https://play.google.com/store/apps/details?id=");
              shareDetails(sb.append(getPackageName()).toString());

            }
        });
    }

    
    /**
     * Turns a "dd-MMM-yyyy" date such as "05-Mar-2015" into an age up to today in years, months
     * and days; unparsable input comes back as given, and any later failure returns an empty
     * string.
     */
    public String formatAge(String str) {
        Date myDate;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy",
                Locale.US);
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy",
                Locale.US);
        try {
            myDate = inputFormat.parse(str);
            // Formats and re-parses through dd/MM/yyyy, which yields the same calendar day at
            // midnight.
            myDate = sdf.parse(sdf.format(myDate));
        } catch (ParseException e) {
            e.printStackTrace();
            return str;
        }
        try {
            // Builds a Joda LocalDate from the year, month and day fields of the parsed Date,
            // formatted one at a time with Android's DateFormat.
            LocalDate ageRegDate = new LocalDate(Integer.parseInt(String.valueOf(DateFormat.format("yyyy", myDate))), Integer.parseInt(String.valueOf(DateFormat.format("MM", myDate))), Integer.parseInt(String.valueOf(DateFormat.format("dd", myDate))));
            // yearMonthDay makes the period report whole years, then leftover months, then
            // leftover days, with no weeks field.
            Period age = new Period(ageRegDate, new LocalDate(), PeriodType.yearMonthDay());
            int f_months = age.getMonths();
            int f_years = age.getYears();
            int f_days = age.getDays();
            // A date equal to today gives an all-zero period.
            if (f_days == 0 && f_years == 0 && f_months == 0) {
                return "Just born!";
            }
            String years_st = "";
            String months_st = "";
            String days_st = "";
            String burnOnDate = "";
            String ageOfVehicle = "";
            // Each unit gets a singular word for 1 and a plural word for 2 or more, and stays
            // empty when zero.
            if (f_years != 0 && f_years >= 2) {
                years_st = "years";
            }
            if (f_years != 0 && f_years == 1) {
                years_st = "year";
            }
            if (f_months != 0 && f_months >= 2) {
                months_st = "months";
            }
            if (f_months != 0 && f_months == 1) {
                months_st = "month";
            }
            if (f_days != 0 && f_days >= 2) {
                days_st = "days";
            }
            if (f_days != 0 && f_days == 1) {
                days_st = "day";
            }

            if (f_days != 0) {
                burnOnDate = f_days + " " + days_st;
            }

            // str3 is "M months and " when both months and days are set, "M months" when only
            // months are set, and empty when months are zero.
            String str3 = ((f_months == 0 || f_days == 0) ? f_months != 0 ? f_months + " " + months_st : "" : f_months + " " + months_st + " and ");
            // Trace for 2 years, 3 months and 5 days: the f_years >= 2 branch gives "2 years, " +
            // "3 months and " + "5 days". For 3 years, 1 month and 0 days it gives "3 years, 1
            // month".
            if (f_years != 0 && f_years <= 1 && f_months != 0) {
                ageOfVehicle = f_years + " " + years_st + ", " + str3 + burnOnDate;
            } else if (f_years != 0 && f_years <= 1 && f_months == 0 && f_days != 0) {
                ageOfVehicle = f_years + " " + years_st + " and " + burnOnDate;
            } else if (f_years != 0 && f_years <= 1 && f_months == 0 && f_days == 0) {
                ageOfVehicle = f_years + " " + years_st;
            } else if (f_years >= 2 && f_months != 0) {
                ageOfVehicle = f_years + " " + years_st + ", " + str3 + burnOnDate;
            } else if (f_years >= 2 && f_months == 0 && f_days != 0) {
                ageOfVehicle = f_years + " " + years_st + " and " + burnOnDate;
            } else if (f_years >= 2 && f_months == 0 && f_days == 0) {
                ageOfVehicle = f_years + " " + years_st;
            } else {
                ageOfVehicle = str3 + burnOnDate;
            }
            return ageOfVehicle;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("WrongConstant")
    public void shareDetails(String str) {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        shareIntent.setType("text/plain");
        shareIntent.putExtra("android.intent.extra.SUBJECT", "Vehicle Info");
        shareIntent.putExtra("android.intent.extra.TEXT", str);
        startActivity(Intent.createChooser(shareIntent, "Share with:"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        //Click home to go back

        switch (menuItem.getItemId()) {
            // The action-bar home button takes the same path as the back key and the on-screen
            // back button.
            case android.R.id.home:

                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onPause() {
        // Marks the activity as not in the foreground, so a back press during this window skips
        // the interstitial.
        super.onPause();
        paused = true;

    }

    /**
     * Set false in onCreate and onResume and true in onPause, onStop and onDestroy; onBackPressed
     * reads it before showing the interstitial.
     */
    public boolean paused = false;

    @Override
    public void onStop() {
        super.onStop();
        paused = true;

    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so the flag is already true while teardown runs.
        paused = true;
        super.onDestroy();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Marks the activity as in the foreground again, so onBackPressed may show a loaded
        // interstitial.
        paused = false;

    }
}
