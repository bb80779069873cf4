package jalraTro.vehicleinfo.rtoexam.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.future.ResponseFuture;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.Gson;
import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.listener.RatingDialogListener;

import app.rto.core.AppData;
import app.rto.core.PrefsStore;
import app.rto.core.StartupHelper;
import app.listeners.AdListTypeToken;
import app.listeners.InHouseAdLoader;
import app.listeners.NoOpDialogClickListener;
import app.listeners.ReloadingAdListener;
import app.listeners.SearchDateListener;
import app.listeners.SearchMainAdListener;
import app.model.FuelPrice;
import app.rto.core.session.AppSessionTracker;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import jalraTro.vehicleinfo.rtoexam.R;
import jalraTro.vehicleinfo.rtoexam.models.VehicleTable;

public class SearchMainActivity extends DlLookupActivity implements RatingDialogListener {
	public static Activity currentActivity;
	public static String registrationDate;
	public static String chassisNumber;
	public Object parseResult;
	public EditText vehicleNumberEditText;
	public TextView headingText;
	
	public List<FuelPrice> fuelPrices;
	
	public ImageView searchButton;
	public LinearLayout petrolPriceLayout, dieselPriceLayout, countryLayout, rtoExamLayout, nearRtoLayout, drivingLicenceLayout, historyLayout;
	public LinearLayout homeLayout, superVehicleLayout, moreAppLayout, rateLayout, rcInformationLayout, dlInformationLayout, famousPersonLayout;
	public TextView dieselPriceText, petrolPriceText, cityNameText;

	public int pickedYear, dayOfMonth, monthOfYear;
	public ProgressDialog vehicleProgressDialog;
	public String vehiclePrefix;
	public String vehicleNumberDigits;

	public SharedPreferences prefs;
	public SharedPreferences cityPrefs;
	
	public ArrayList<VehicleTable> vehicleTables = new ArrayList<>();
	public boolean isPaused = false;
	public String viewState = "";
	public RelativeLayout addCityLayout;
	public FrameLayout bannerContainer;
	public AdView bannerAdView;
	public InterstitialAd interstitialAd;
	public ImageView resultImage;
	public LinearLayout backArrowLayout;

	@Override
	@SuppressLint("WrongConstant")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_main);
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			View decorView = getWindow().getDecorView();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		this.isPaused = false;

		startupHelper = new StartupHelper(this, this);

		nativeAdContainer = (FrameLayout) findViewById(R.id.frame);
		searchButton = (ImageView) findViewById(R.id.btnsearch);
		this.vehicleNumberEditText = (EditText) findViewById(R.id.edtSearchVehical1);
		backArrowLayout = (LinearLayout) findViewById(R.id.img_left_arrow);
		
		PreferenceManager.getDefaultSharedPreferences(this);

		petrolPriceLayout = (LinearLayout) findViewById(R.id.ll_price);
		this.dieselPriceLayout = (LinearLayout) findViewById(R.id.ll_price_de);
		this.addCityLayout = (RelativeLayout) findViewById(R.id.ll_addcity);
		this.cityNameText = (TextView) findViewById(R.id.txt_cityname);
		this.petrolPriceText =  (TextView) findViewById(R.id.txt_petrol_price);
		this.dieselPriceText =  (TextView) findViewById(R.id.txt_diesel_price);
		headingText =  (TextView) findViewById(R.id.tv_Heading);
		this.resultImage = (ImageView) findViewById(R.id.Image_result);

		countryLayout = (LinearLayout) findViewById(R.id.it_country);
		this.rtoExamLayout = (LinearLayout) findViewById(R.id.it_rtoexam);
		this.nearRtoLayout = (LinearLayout) findViewById(R.id.nearrto);
		this.drivingLicenceLayout = (LinearLayout) findViewById(R.id.it_drivinglicence);
		historyLayout = (LinearLayout) findViewById(R.id.it_history);
		this.homeLayout = (LinearLayout) findViewById(R.id.it_home);
		this.superVehicleLayout = (LinearLayout) findViewById(R.id.it_supervehicle);
		this.moreAppLayout = (LinearLayout) findViewById(R.id.it_moreapp);
		this.rateLayout = (LinearLayout) findViewById(R.id.rate);
		this.rcInformationLayout = (LinearLayout) findViewById(R.id.it_rcinformation);
		this.dlInformationLayout = (LinearLayout) findViewById(R.id.it_dlinformation);
		this.famousPersonLayout = (LinearLayout) findViewById(R.id.it_famousperson);
		AdLoader build = new AdLoader.Builder(this, getResources().getString(R.string.search_main_native_ad)).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
				// The previous native ad is destroyed before it is replaced, so only one is ever
				// held. onDestroy releases the last one.
				if (nativeAd != null) {
					nativeAd.destroy();
				}
				nativeAd = unifiedNativeAd;
				UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.unifiednativeadformain, null);
				populateNativeAd(unifiedNativeAd, unifiedNativeAdView);
				nativeAdContainer.removeAllViews();
				nativeAdContainer.addView(unifiedNativeAdView);
			}
		}).withAdListener(new SearchMainAdListener(this)).build();
		AdRequest.Builder builder = new AdRequest.Builder();
		build.loadAd(builder.build());
		this.bannerContainer = (FrameLayout) findViewById(R.id.banner);
		this.bannerAdView = new AdView(this);
		this.bannerAdView.setAdUnitId(getString(R.string.search_main_banner_ad_unit_id));
		this.bannerContainer.addView(this.bannerAdView);
		AdRequest.Builder builder2 = new AdRequest.Builder();
		AdRequest build2 = builder2.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The adaptive banner width is given in dp. For example, 1080 px at density 2.75 gives 392
		// dp after the int cast.
		AdSize currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density));
		this.bannerAdView.setAdSize(currentOrientationAnchoredAdaptiveBannerAdSize);
		this.bannerAdView.loadAd(build2);
		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdUnitId(getResources().getString(R.string.search_main_interstitial));
		this.interstitialAd.loadAd(new AdRequest.Builder().build());
		this.interstitialAd.setAdListener(new ReloadingAdListener(this));
		StringRequest fuelPriceRequest = new StringRequest(Request.Method.GET, AppData.fuelPriceUrl, this::loadFuelPrices, error -> {
		});
		Volley.newRequestQueue(this).add(fuelPriceRequest);
		this.prefs = getSharedPreferences("fghjfghh", MODE_PRIVATE);
		this.cityPrefs = getSharedPreferences("city", MODE_PRIVATE);
		this.resultImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(SearchMainActivity.this, RecentSearchActivity.class));
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});
		
		getSharedPreferences("MyPrefs", MODE_PRIVATE);
		 
		backArrowLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent i=new Intent(SearchMainActivity.this,PrivacyPolicyActivity.class);
				startActivity(i);
				
			}
		});
		new ArrayList<>();
		 
		searchButton.setOnClickListener(this::onVehicleSearchClick);
		homeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(SearchMainActivity.this, RtoNewsActivity.class);
				startActivity(intent);
				// The next activity has already been started. isPaused is still false here because
				// onPause has not run yet, so a loaded interstitial shows on top of the new
				// screen.
				try {
					if(interstitialAd != null && interstitialAd.isLoaded() && !isPaused){
					interstitialAd.show();
						}else if (InHouseAdLoader.hasInHouseAd()) {
							// If no interstitial is loaded, an in-house ad is shown when one is
							// available. Otherwise one is only fetched and nothing is shown now.
							InHouseAdLoader.openInterstitial(getApplicationContext());
						} else {
							new InHouseAdLoader(getApplicationContext()).fetchInHouseAd();
						}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		this.famousPersonLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(SearchMainActivity.this, CelebrityActivity.class));
			}
		});
		this.dlInformationLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(SearchMainActivity.this, InformationDlActivity.class));
			}
		});
		this.rcInformationLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(SearchMainActivity.this, InformationRCActivity.class));
			}
		});
		this.superVehicleLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(SearchMainActivity.this, SupervehicalActivity.class));
			}
		});
		this.moreAppLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(SearchMainActivity.this, RtoInformationActivity.class);
				startActivity(intent);
				try {
					if((interstitialAd != null && interstitialAd.isLoaded() && !isPaused)){
					interstitialAd.show();

					}else if (InHouseAdLoader.hasInHouseAd()) {
						InHouseAdLoader.openInterstitial(getApplicationContext());
					} else {
						new InHouseAdLoader(getApplicationContext()).fetchInHouseAd();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		this.rateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showRateDialog(view);
			}
		});
		this.drivingLicenceLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(SearchMainActivity.this, DrivingLicencesActivity.class);
				startActivity(intent);
				try {
					if( interstitialAd != null && interstitialAd.isLoaded() && !isPaused){
					
					interstitialAd.show();

				}else if (InHouseAdLoader.hasInHouseAd()) {
					InHouseAdLoader.openInterstitial(getApplicationContext());
				} else {
					new InHouseAdLoader(getApplicationContext()).fetchInHouseAd();
				}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		this.nearRtoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Uri parse = Uri.parse("geo:0,0?q=near me rto office");
				Intent intent = new Intent("android.intent.action.VIEW", parse);
				intent.setPackage("com.google.android.apps.maps");
				// The maps intent is limited to one package. If that app is missing the click does
				// nothing.
				if (intent.resolveActivity(getPackageManager()) != null) {
					startActivity(intent);
				}
			}
		});
		this.rtoExamLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(SearchMainActivity.this, RTOExamActivity.class);
				startActivity(intent);
				try {
					if( interstitialAd != null && interstitialAd.isLoaded() && !isPaused){
					
					interstitialAd.show();

				}else if (InHouseAdLoader.hasInHouseAd()) {
					InHouseAdLoader.openInterstitial(getApplicationContext());
				} else {
					new InHouseAdLoader(getApplicationContext()).fetchInHouseAd();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		this.countryLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(SearchMainActivity.this, OtherCountryActivity.class));
			}
		});
		this.historyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(SearchMainActivity.this, UpcomingVehicalActivity.class));
			}
		});
		startupHelper.checkInternetConnection();
		this.dlProgressDialog = new ProgressDialog(this);
		this.dlProgressDialog.setMessage(getString(R.string.pd_loading));
		this.dlProgressDialog.setCanceledOnTouchOutside(false);
		this.dlProgressDialog.setIndeterminate(false);
		final EditText editTextnew = (EditText) findViewById(R.id.reg1);
		InputFilter[] FilterArray = new InputFilter[2];
		// DL numbers are capped at 18 characters and upper-cased as typed.
		FilterArray[0] = new InputFilter.LengthFilter(18);
		FilterArray[1] = new InputFilter.AllCaps();
		editTextnew.setFilters(FilterArray);
		this.dobEditText = (EditText) findViewById(R.id.reg3);
		this.dobEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Calendar instance = Calendar.getInstance();
				new SimpleDateFormat("dd-MM-yyyy");
				SearchMainActivity.this.pickedYear = instance.get(Calendar.YEAR);
				SearchMainActivity.this.monthOfYear = instance.get(Calendar.MONTH);
				SearchMainActivity.this.dayOfMonth = instance.get(Calendar.DAY_OF_MONTH);
				// The picker opens on today's date, and SearchDateListener receives the chosen
				// date.
				new DatePickerDialog(SearchMainActivity.this, new SearchDateListener(SearchMainActivity.this), SearchMainActivity.this.pickedYear, SearchMainActivity.this.monthOfYear, SearchMainActivity.this.dayOfMonth).show();
			}
		});
		((ImageView) findViewById(R.id.btn_search)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EditText editText = editTextnew;
				dlNumber = editText.getText().toString();
				dateOfBirth = SearchMainActivity.this.dobEditText.getText().toString();
				// The DL number is checked before the date of birth, so only one error shows at a
				// time.
				if (dlNumber.isEmpty()) {
					editText.setError("Please enter DL number");
					editText.requestFocus();
					return;
				} else if (!dateOfBirth.isEmpty()) {
					dlProgressDialog.show();
					new DlSearchTask(SearchMainActivity.this).execute(dlNumber, dateOfBirth);
					return;
				} else {
					dobEditText.setError("Please your Date of Birth");
					dobEditText.requestFocus();
					return;
				}
			}
		});
		this.vehicleProgressDialog = new ProgressDialog(this);
		this.vehicleProgressDialog.setMessage(getString(R.string.pd_loading));
		this.vehicleProgressDialog.setCanceledOnTouchOutside(false);
		this.vehicleProgressDialog.setIndeterminate(false);
		// currentActivity is static and is used as the context for the invalid-plate and retry
		// toasts.
		currentActivity = this;
		this.addCityLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (fuelPrices != null) {
					Intent intent = new Intent(SearchMainActivity.this, ListofcityActivity.class);
					intent.putExtra("data", (Serializable) fuelPrices);
					startActivityForResult(intent, 1);
				} else {
					Toast.makeText(currentActivity, "Please Try again", Toast.LENGTH_SHORT).show();
				}
			}
		});
		String cityText = AppSessionTracker.cityText;
		// These placeholders remain until loadFuelPrices finds a matching city.
		this.cityNameText.setText("Add Your City");
		String dieselText = AppSessionTracker.dieselText;
		this.dieselPriceText.setText("00.00");
		String petrolText = AppSessionTracker.petrolText;
		this.petrolPriceText.setText("00.00");
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(null, intentFilter);
	}

	public void onVehicleSearchClick(View view) {
		if (SearchMainActivity.this.vehicleNumberEditText.getText().toString().equals("")) {
			vehicleNumberEditText.setError("please enter vehical number");
			vehicleNumberEditText.requestFocus();
			return;
		}
		// This counts every non-empty attempt, including plates the parse below rejects.
		OwnersInfoActivity.rateTrigger++;
		try {
			// The pattern splits only where a non-digit is followed by a digit. "GJ05AB1234"
			// becomes ["GJ", "05AB", "1234"], so the prefix is "GJ05AB" and the number is "1234".
			// Input with fewer than three parts throws ArrayIndexOutOfBoundsException below and
			// shows the invalid-plate toast.
			String[] split = SearchMainActivity.this.vehicleNumberEditText.getText().toString().split("(?<=\\D)(?=\\d)(?=\\d)");
			vehiclePrefix = split[0] + split[1];
			// Only the third part is parsed and zero-padded to four digits, so "GJ05AB12" sends
			// "0012". A third part with letters in it, as in "GJ05AB12X5", throws
			// NumberFormatException. Any parts after the third are ignored.
			vehicleNumberDigits = String.format(Locale.US, "%04d", new Object[]{Integer.valueOf(split[2].replace(" ", "").trim())});
			// After padding, the length exceeds four only for values of 10000 or more. Such input
			// returns silently, with no toast and no progress dialog.
			if (vehicleNumberDigits.length() > 4) {
				return;
			}
			try {
				vehicleProgressDialog.show();
				searchVehicle(vehiclePrefix, vehicleNumberDigits);
			} catch (Exception e4) {
				e4.printStackTrace();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			Toast.makeText(currentActivity, "please enter valid numberplate", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		} catch (NumberFormatException e2) {
			Toast.makeText(currentActivity, "please enter valid numberplate", Toast.LENGTH_SHORT).show();
			e2.printStackTrace();
		} catch (NullPointerException e3) {
			Toast.makeText(currentActivity, "please enter valid numberplate", Toast.LENGTH_SHORT).show();
			e3.printStackTrace();
		}
	}

	public void showRateDialog(View view) {
		// The "orientation" flag is set only in onPositiveButtonClicked() after 4 or 5 stars. Until then the
		// dialog can open again.
		if (!prefs.getBoolean("orientation", false)) {
			AppRatingDialog.Builder config = new AppRatingDialog.Builder();
			config.setPositiveButtonText("Submit");
			config.setNegativeButtonText("Cancel");
			config.setNoteDescriptions(Arrays.asList("Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!"));
			config.setDefaultRating(4);
			config.setTitle("Rate this application");
			config.setDescription("Please select some stars and give your feedback");
			config.setStarColor(R.color.colorPrimary);
			config.setNoteDescriptionTextColor(R.color.highlighted_text_material_light);
			config.setCancelable(false);
			config.create(this).show();
			return;
		}
		Toast.makeText(this, "You have already rate this application", Toast.LENGTH_SHORT).show();
	}

	public void loadFuelPrices(String s) {
		Gson gson = new Gson();
		try {
			// fuelPrices stays null until this response parses. The error callback does nothing,
			// so after a failure the city picker keeps showing "Please Try again".
			fuelPrices = gson.fromJson(new JSONObject(s).getJSONArray("prices").toString(), new AdListTypeToken(this).getType());
			for (int i = 0; i < fuelPrices.size(); i++) {
				// First pass: an exact, case-sensitive match on the saved city, defaulting to
				// "SURAT". The prices are shown with a rupee prefix.
				if (((FuelPrice) fuelPrices.get(i)).cityName.equals(cityPrefs.getString("sharedcity", "SURAT"))) {
					((TextView) findViewById(R.id.txt_cityname)).setText(((FuelPrice) fuelPrices.get(i)).cityName + ", " + ((FuelPrice) fuelPrices.get(i)).stateName);
					((TextView) findViewById(R.id.txt_petrol_price)).setText("₹ " + ((FuelPrice) fuelPrices.get(i)).petrolPrice);
					((TextView) findViewById(R.id.txt_diesel_price)).setText("₹ " + ((FuelPrice) fuelPrices.get(i)).dieselPrice);
				}
			}
			// Second pass: a case-insensitive match on PREF_LAST_CITY. It runs after the first
			// pass, so when both match, its values win. Here the prices are shown without the
			// rupee prefix.
			for (FuelPrice fuelPrice : fuelPrices) {
				if (fuelPrice.cityName.toLowerCase().equals(PrefsStore.readPref(this, "PREF_LAST_CITY", "").toLowerCase())) {
					petrolPriceText.setText("" + String.valueOf(fuelPrice.petrolPrice));
					dieselPriceText.setText("" + String.valueOf(fuelPrice.dieselPrice));
					cityNameText.setText(fuelPrice.cityName + ", " + fuelPrice.stateName);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 1 is the city picker started from addCityLayout.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			FuelPrice fuelPrice = (FuelPrice) intent.getSerializableExtra("data");
			SharedPreferences.Editor edit = cityPrefs.edit();
			// Saving the city here lets the first pass in loadFuelPrices select it on the next
			// launch.
			edit.putString("sharedcity", fuelPrice.cityName);
			edit.commit();
			((TextView) findViewById(R.id.txt_cityname)).setText(fuelPrice.cityName + ", " + fuelPrice.stateName);
			((TextView) findViewById(R.id.txt_petrol_price)).setText(new StringBuilder("₹ ").append(fuelPrice.petrolPrice).toString());
			((TextView) findViewById(R.id.txt_diesel_price)).setText(new StringBuilder("₹ ").append(fuelPrice.dieselPrice).toString());
		}
	}

	public static class DlSearchTask extends AsyncTask<String, Void, Boolean> {
		public final DlLookupActivity activity;

		public DlSearchTask(DlLookupActivity activity) {
			this.activity = activity;
		}

		@Override
		public Boolean doInBackground(String... strings) {
			String dlNumber = strings[0];
			String dateOfBirth = strings[1];
			try {
				HttpConnection connection = (HttpConnection) Jsoup.connect(AppData.dlStatusUrl);
				connection.ignoreHttpErrors(false);
				connection.ignoreContentType(true);
				connection.followRedirects(true);
				connection.method(Connection.Method.GET);
				Connection.Response response = connection.execute();
				if (response.statusCode() > 500) {
					activity.startupHelper.logLongMessage("Somthing wrong!");
					return Boolean.valueOf(false);
				}
				Map cookies = response.cookies();
				HttpConnection.Response getResponse = (HttpConnection.Response) response;
				Element formPage = Jsoup.parse(getResponse.body());
				// the JSF view state is looked up by name first, then by its id
				Node viewStateInput = formPage.getElementsByAttributeValue("name", "javax.faces.ViewState").first();
				String viewState = (viewStateInput == null ? formPage.getElementById("j_id1:javax.faces.ViewState:0") : viewStateInput).attr("value");
				String sourceId = Jsoup.parse(getResponse.body()).getElementsByAttributeValueStarting("id", "form_rcdl:j_idt").select("button").get(0).attr("id").trim();
				connection = (HttpConnection) Jsoup.connect(StartupHelper.keyTwo);
				connection.ignoreHttpErrors(false);
				connection.ignoreContentType(true);
				connection.method(Connection.Method.POST);
				connection.cookies(cookies);
				connection.referrer(AppData.dlStatusUrl);
				connection.header("Content-Type", "application/x-www-form-urlencoded");
				connection.header("Host", "parivahan.gov.in");
				connection.header("Accept", "application/xml, text/xml, */*; q=0.01");
				connection.header("Accept-Language", "en-US,en;q=0.5");
				connection.header("Accept-Encoding", "gzip, deflate, br");
				connection.header("X-Requested-With", "XMLHttpRequest");
				connection.header("Faces-Request", "partial/ajax");
				connection.header("Origin", "https://parivahan.gov.in");
				connection.userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/66.0.3359.181 Safari/537.36");
				connection.data("javax.faces.partial.ajax", "true");
				connection.data("javax.faces.source", sourceId);
				connection.data("javax.faces.partial.execute", "@all");
				connection.data("javax.faces.partial.render", "form_rcdl:pnl_show form_rcdl:pg_show form_rcdl:rcdl_pnl");
				// sourceId, the id taken from the page's form button, is sent both as the JSF source
				// and as a key of its own, next to the form's own name.
				connection.data(sourceId, sourceId);
				connection.data("form_rcdl", "form_rcdl");
				connection.data("form_rcdl:tf_dlNO", dlNumber);
				connection.data("form_rcdl:tf_dob_input", dateOfBirth);
				connection.data("javax.faces.ViewState", viewState);
				// The CDATA opener is removed so the partial-ajax reply parses as plain HTML.
				String body = ((HttpConnection.Response) connection.execute()).body().replace("<![CDATA[", "");
				if (body.contains("No DL Details Found")) {
					return Boolean.valueOf(false);
				}
				Element resultPage = Jsoup.parse(body);
				// Four tables are expected. If there are fewer, get(1) to get(3) throw before the
				// null check, and the catch returns false, so the user sees "Data Not Found".
				Element detailsTable = resultPage.getElementsByTag("table").first();
				Element validityTable = resultPage.getElementsByTag("table").get(1);
				Element endorsementTable = resultPage.getElementsByTag("table").get(2);
				Element covTable = resultPage.getElementsByTag("table").get(3);
				if (detailsTable == null) {
					return Boolean.valueOf(false);
				}
				new StringBuilder().append(dlNumber).append(" : ").append(dateOfBirth);
				// These fields are written here and read later by submitDlRequest and its
				// callback. They must all be set before onPostExecute passes true.
				activity.currentStatus = detailsTable.getElementsByTag("tr").get(0).getElementsByTag("td").get(1).text();
				activity.holderName = detailsTable.getElementsByTag("tr").get(1).getElementsByTag("td").get(1).text();
				activity.dateOfIssue = detailsTable.getElementsByTag("tr").get(2).getElementsByTag("td").get(1).text();
				activity.lastTransaction = detailsTable.getElementsByTag("tr").get(3).getElementsByTag("td").get(1).text();
				activity.nonTransportFrom = validityTable.getElementsByTag("tr").get(0).getElementsByTag("td").get(1).text();
				activity.nonTransportTo = validityTable.getElementsByTag("tr").get(0).getElementsByTag("td").get(2).text();
				activity.transportFrom = validityTable.getElementsByTag("tr").get(1).getElementsByTag("td").get(1).text();
				activity.transportTo = validityTable.getElementsByTag("tr").get(1).getElementsByTag("td").get(2).text();
				activity.hazardousValidTill = endorsementTable.getElementsByTag("tr").get(0).getElementsByTag("td").get(1).text();
				activity.hillValidTill = endorsementTable.getElementsByTag("tr").get(0).getElementsByTag("td").get(3).text();
				activity.covCategory = covTable.getElementsByTag("tr").get(1).getElementsByTag("td").get(0).text();
				activity.classOfVehicle = covTable.getElementsByTag("tr").get(1).getElementsByTag("td").get(1).text();
				activity.covIssueDate = covTable.getElementsByTag("tr").get(1).getElementsByTag("td").get(2).text();
				System.out.println("text 1: " + activity.nonTransportTo);
				return Boolean.valueOf(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return Boolean.valueOf(false);
		}

		@Override
		public void onPostExecute(Boolean bool) {
			try {
				// On success the progress dialog is left open. The submitDlRequest callback
				// dismisses it once the upload finishes or fails.
				if (bool.booleanValue()) {
					activity.submitDlRequest();
					return;
				}
				activity.dlProgressDialog.dismiss();
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("Data Not Found");
				builder.setMessage("DL Details are not available for this number.\nPlease check your DL number.");
				builder.setPositiveButton("OK", new NoOpDialogClickListener(activity));
				builder.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void submitDlRequest() {
		HashMap params = startupHelper.buildInfoParams();
		params.put("dl_num", Collections.singletonList(dlNumber));
		params.put("dl_dob", Collections.singletonList(dateOfBirth));
		params.put("dl_cur_sta", Collections.singletonList(currentStatus));
		params.put("dl_nam", Collections.singletonList(holderName));
		params.put("dl_doi", Collections.singletonList(dateOfIssue));
		params.put("dl_las_tra", Collections.singletonList(lastTransaction));
		params.put("dl_non_tra_fr", Collections.singletonList(nonTransportFrom));
		params.put("dl_non_tra_to", Collections.singletonList(nonTransportTo));
		params.put("dl_tra_fr", Collections.singletonList(transportFrom));
		params.put("dl_tra_to", Collections.singletonList(transportTo));
		params.put("dl_haz_val", Collections.singletonList(hazardousValidTill));
		params.put("dl_hil_val", Collections.singletonList(hillValidTill));
		params.put("dl_cov_cat", Collections.singletonList(covCategory));
		params.put("dl_cov", Collections.singletonList(classOfVehicle));
		params.put("dl_cov_iss", Collections.singletonList(covIssueDate));
		ResponseFuture<String> future = Ion.with(this).load(StartupHelper.keyOne).setBodyParameters(params).asString();
		// The result screen opens whether or not the upload failed. It shows the scraped fields,
		// not the server reply.
		FutureCallback<String> callback = new FutureCallback<String>() {
			@Override
			public void onCompleted(Exception exception, String result) {
				if (exception != null) {
					exception.printStackTrace();
				} else {
					Log.i("REP", result);
				}
				SearchMainActivity.this.dlProgressDialog.dismiss();
				SearchMainActivity activity = SearchMainActivity.this;
				Intent intent = new Intent(activity, DLResultActivity.class);
				intent.putExtra("DL Number", activity.dlNumber);
				intent.putExtra("Date of Birth", activity.dateOfBirth);
				intent.putExtra("Current Status", activity.currentStatus);
				intent.putExtra("Name", activity.holderName);
				intent.putExtra("Date Of Issue", activity.dateOfIssue);
				intent.putExtra("Last Transaction At", activity.lastTransaction);
				intent.putExtra("Non-Transport Fr", activity.nonTransportFrom);
				intent.putExtra("Non-Transport To", activity.nonTransportTo);
				intent.putExtra("Transport From", activity.transportFrom);
				intent.putExtra("Transport To", activity.transportTo);
				intent.putExtra("Hazardous Valid Till", activity.hazardousValidTill);
				intent.putExtra("Hill Valid Till", activity.hillValidTill);
				intent.putExtra("COV Category", activity.covCategory);
				intent.putExtra("Class Of Vehicle", activity.classOfVehicle);
				intent.putExtra("COV Issue Date", activity.covIssueDate);
				activity.startActivity(intent);
			}
		};
		future.setCallback(callback);
	}

	@SuppressLint("StaticFieldLeak")
	public final void searchVehicle(final String prefix, final String number) {
		try {
			new AsyncTask<Void, Void, String>() {
				@Override
				public String doInBackground(Void... voids) {
					try {
						// The list is cleared before each search, so the intent to
						// OwnersInfoActivity carries at most this one result row.
						SearchMainActivity.this.vehicleTables.clear();
						// first request yields the session cookies and the JSF view state
						HttpConnection connection = (HttpConnection) Jsoup.connect(AppData.rcStatusUrl);
						connection.ignoreHttpErrors(false);
						connection.ignoreContentType(true);
						connection.timeout(120000);
						connection.followRedirects(true);
						connection.method(Connection.Method.GET);
						Connection.Response response = connection.execute();
						Map cookies = response.cookies();
						HttpConnection.Response getResponse = (HttpConnection.Response) response;
						Element formPage = Jsoup.parse(getResponse.body());
						SearchMainActivity.this.parseResult = formPage.getElementsByAttributeValue("name", "javax.faces.ViewState").first();
						if (SearchMainActivity.this.parseResult == null) {
							SearchMainActivity.this.parseResult = formPage.getElementById("j_id1:javax.faces.ViewState:0");
						}
						// viewState and parseResult are reused for different things. viewState
						// holds the form token, then the whole POST response, then the
						// registering-authority text. parseResult holds an element, then the
						// source id string, then the parsed table document. Each read below
						// depends on this order.
						SearchMainActivity.this.viewState = ((Element) SearchMainActivity.this.parseResult).attr("value");
						SearchMainActivity.this.parseResult = Jsoup.parse(getResponse.body()).getElementsByAttributeValueStarting("id", "form_rcdl:j_idt").select("button").get(0).attr("id").trim();
						connection = (HttpConnection) Jsoup.connect(AppData.statusPostUrl);
						connection.ignoreHttpErrors(false);
						connection.ignoreContentType(true);
						connection.timeout(120000);
						connection.method(Connection.Method.POST);
						connection.cookies(cookies);
						connection.referrer(AppData.rcStatusUrl);
						connection.header("Content-Type", "application/x-www-form-urlencoded");
						connection.header("Host", "parivahan.gov.in");
						connection.header("Accept", "application/xml, text/xml, */*; q=0.01");
						connection.header("Accept-Language", "en-US,en;q=0.5");
						connection.header("Accept-Encoding", "gzip, deflate, br");
						connection.header("X-Requested-With", "XMLHttpRequest");
						connection.header("Faces-Request", "partial/ajax");
						connection.header("Origin", "https://parivahan.gov.in");
						connection.userAgent("Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.140 Safari/537.36");
						connection.data("javax.faces.partial.ajax", "true");
						connection.data("javax.faces.source", (String) SearchMainActivity.this.parseResult);
						connection.data("javax.faces.partial.execute", "@all");
						connection.data("javax.faces.partial.render", "form_rcdl:pnl_show form_rcdl:pg_show form_rcdl:rcdl_pnl");
						connection.data((String) SearchMainActivity.this.parseResult, (String) SearchMainActivity.this.parseResult);
						connection.data("form_rcdl", "form_rcdl");
						connection.data("form_rcdl:tf_reg_no1", prefix);
						connection.data("form_rcdl:tf_reg_no2", number);
						connection.data("javax.faces.ViewState", SearchMainActivity.this.viewState);
						SearchMainActivity.this.viewState = ((HttpConnection.Response) connection.execute()).body();
						// A missing registration is only reported when the reply contains this
						// exact text.
						if (SearchMainActivity.this.viewState.contains("Registration No. does not exist!!!")) {
							SearchMainActivity.this.runOnUiThread(() -> {
								Toast.makeText(SearchMainActivity.this, "Not registerd number", Toast.LENGTH_SHORT).show();
								vehicleProgressDialog.dismiss();
							});
						} else {
							// Only the span from the first "<table" to the last "</table>" is kept
							// and wrapped in a minimal page. If the response has no table,
							// substring throws into the catch.
							SearchMainActivity.this.parseResult = Jsoup.parse("<!DOCTYPE html><html><body>" + SearchMainActivity.this.viewState.substring(SearchMainActivity.this.viewState.indexOf("<table"), SearchMainActivity.this.viewState.lastIndexOf("</table>")) + "</body></html>");
							String authorityDiv = "<div class=\"font-bold top-space bottom-space text-capitalize\">";
							int authorityStart = SearchMainActivity.this.viewState.indexOf(authorityDiv) + authorityDiv.length();
							
							// The registering-authority text is read from just after this div's
							// opening tag up to its closing tag, with the label removed. It is
							// then passed on as one VehicleTable field, empty when the div is missing.
							SearchMainActivity.this.viewState = SearchMainActivity.this.viewState.substring(authorityStart, authorityStart < authorityDiv.length() ? authorityStart : SearchMainActivity.this.viewState.indexOf("</div>", authorityStart)).replaceAll("Registering Authority:", "").trim();
							Element first = ((Document) SearchMainActivity.this.parseResult).getElementsByTag("table").first();

							if (first != null) {
								// Cells are read by fixed row and column, so a change in the
								// portal's table layout shifts or breaks every field. A missing
								// row or cell throws into the catch.
								SearchMainActivity.registrationDate = first.getElementsByTag("tr").get(0).getElementsByTag("td").get(3).text();
								SearchMainActivity.chassisNumber = first.getElementsByTag("tr").get(1).getElementsByTag("td").get(1).text();
								String engineNumber = first.getElementsByTag("tr").get(1).getElementsByTag("td").get(3).text();
								String ownerName = first.getElementsByTag("tr").get(2).getElementsByTag("td").get(1).text();
								String vehicleClass = first.getElementsByTag("tr").get(3).getElementsByTag("td").get(1).text();
								String fuelType = first.getElementsByTag("tr").get(3).getElementsByTag("td").get(3).text().trim();
								String makeModel = first.getElementsByTag("tr").get(4).getElementsByTag("td").get(1).text();
								new ArrayList<>().clear();
								// The argument order must match the VehicleTable constructor.
								// Several values, such as rows 5 and 6, are read inline and are
								// not kept in named locals.
								vehicleTables.add(new VehicleTable(prefix + number, SearchMainActivity.chassisNumber,
										engineNumber, first.getElementsByTag("tr").get(5).getElementsByTag("td").get(1).text(), fuelType, first.getElementsByTag("tr").get(5).getElementsByTag("td").get(3).text(),
										makeModel, ownerName, SearchMainActivity.registrationDate, SearchMainActivity.this.viewState, vehicleClass, first.getElementsByTag("tr").get(6).getElementsByTag("td").get(1).text()));
								Bundle bundle = new Bundle();
								vehicleProgressDialog.dismiss();
								Intent intent = new Intent(SearchMainActivity.this, OwnersInfoActivity.class);
								bundle.putParcelableArrayList("reg", SearchMainActivity.this.vehicleTables);
								intent.putExtras(bundle);
								intent.putExtra("aaa", "main");
								startActivity(intent);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						SearchMainActivity.this.runOnUiThread(() -> {
							Toast.makeText(SearchMainActivity.this, "Please Try again", Toast.LENGTH_SHORT).show();
							vehicleProgressDialog.dismiss();
						});
					}
					return null;
				}

				@Override
				@SuppressLint("WrongConstant")
				public void onPostExecute(String result) {
					super.onPostExecute(result);
				}

				@Override
				public void onPreExecute() {
					super.onPreExecute();
				}
			}.execute(new Void[0]);
		} catch (Exception e) {
		}
	}

	public FrameLayout nativeAdContainer;
	public UnifiedNativeAd nativeAd;

	public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
		MediaView mediaView = (MediaView) unifiedNativeAdView.findViewById(R.id.ad_media);
		mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
		unifiedNativeAdView.setMediaView(mediaView);
		unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
		unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
		unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
		unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
		((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
		if (nativeAd.getBody() == null) {
			unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
		} else {
			unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
			((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
		}
		if (nativeAd.getCallToAction() == null) {
			unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
		} else {
			unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
			((TextView) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}
		if (nativeAd.getIcon() == null) {
			unifiedNativeAdView.getIconView().setVisibility(View.GONE);
		} else {
			((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
			unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
		}
		// The asset views are registered above, before the ad is attached to the view.
		unifiedNativeAdView.setNativeAd(nativeAd);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (nativeAd != null) {
			nativeAd.destroy();
		}
		isPaused = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// isPaused gates the interstitial on the navigation clicks. It is set on pause, stop and
		// destroy, and cleared in onCreate and onResume.
		isPaused = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		this.isPaused = false;

		}

	@Override
	public void onStop(){
		super.onStop();
		this.isPaused = true;

	}

	@Override
	public void onPositiveButtonClicked(int starsSelected, String feedback) {
		// Only 4 or 5 stars lead to the store and set the flag. Lower ratings go to
		// FeedbackActivity and leave the dialog available.
		if (starsSelected == 5 || starsSelected == 4) {
			try {
				// The market scheme is tried first. If no app handles it, the web page URL is
				// opened instead.
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
				startActivity(intent);
			} catch (ActivityNotFoundException unused) {
				StringBuilder start = new StringBuilder("https://play.google.com/store/apps/details?id=");
				start.append(getPackageName());
				Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(start.toString()));
				startActivity(intent2);
			}
			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean("orientation",true);
			edit.commit();
			return;
		}
		Toast.makeText(this, "improve our application give feedback", Toast.LENGTH_SHORT).show();
		startActivity(new Intent(this, FeedbackActivity.class));
	}

	@Override
	public void onNegativeButtonClicked() {
	}

	@Override
	public void onNeutralButtonClicked() {
	}
}
