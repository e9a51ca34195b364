/*
 * Shows one attraction from the "MODEL" extra, with a details tab, tabs for related listings, and
 * a map route to it from the device's position. onCreate binds the views and then adds the tabs.
 * Adding the first tab selects it, so onTabSelected runs at once and either binds details already
 * in the model or asks the web service for them. Each list tab starts a WebServiceTask whose
 * answer returns through onResponse or onEmpty and replaces the list adapter. Until a details
 * response sets marker, every onResume reads the last known location and connects the fused client
 * for one more fix; both fixes feed latitude and longitude for the map menu item.
 */
package com.zenritix.gujarattourismnative.view;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenritix.gujarattourismnative.ApplicationContextProvider;
import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.adapter.MediaGalleryPagerAdapter;
import com.zenritix.gujarattourismnative.adapter.TouristOperatorAdapter;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.model.Attraction2;
import com.zenritix.gujarattourismnative.model.SubCategory;
import com.zenritix.gujarattourismnative.parser.DestinationParser;
import com.zenritix.gujarattourismnative.parser.PlaceSearchParser;
import com.zenritix.gujarattourismnative.util.AppUtils;
import com.zenritix.gujarattourismnative.util.Logger;
import com.zenritix.gujarattourismnative.util.PageIndicator;
import com.zenritix.gujarattourismnative.task.WebServiceTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity is its own listener for pager, touch, tab, web-service and location callbacks, so
 * each callback reads and writes the fields below directly.
 */
public class AttractionSubCategoryDescActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
		View.OnTouchListener, ActionBar.TabListener, ResponseListener, GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, LocationListener {

	private static final String TAG = "AttractionSubCategoryDescActivity";

	/**
	 * Built in bindViews but connected only in startLocationUpdates. onConnected then asks for a
	 * single update, and onDestroy disconnects the client.
	 */
	private GoogleApiClient apiClient;
	private LocationRequest locationRequest;
	/**
	 * Used to check whether GPS or network location is on, and to read the last known fix before
	 * the fused client has answered.
	 */
	private LocationManager locationManager;
	/**
	 * Start point for map directions. These are filled by captureCoordinates from lastLocation,
	 * and stay 0.0 until then.
	 */
	double latitude, longitude;
	/**
	 * Most recent fix, taken from LocationManager in startLocationUpdates or from
	 * onLocationChanged; it is null when neither has one.
	 */
	Location lastLocation;
	
	/**
	 * marker is set only by a details response in onResponse, and while it is null every onResume
	 * starts location work again.
	 */
	private MarkerOptions marker, userMarker;

	/**
	 * Each value is stored as a tab's tag. onTabSelected uses it to pick the web method and
	 * request, and onResponse uses it to pick the handling.
	 */
	enum TabType {
		DETAILS,
		HOTELS,
		TOURIST_GUIDES,
		WEEKEND_GETAWAYS,
		RESTAURANTS,
		HANDICRAFTS,
		HOMESTAYS,
		TOUR_OPERATORS
	}

	/**
	 * onResponse branches on this value, so onTabSelected sets it before any request is sent.
	 */
	private TabType selectedTab;
	/*
	 * Views
	 */
	private ViewPager viewPager;
	private PageIndicator pageIndicator;
	private TextView hubText;
	private TextView generalText;
	private TextView howToText;
	private ScrollView scrollView;
	private ListView listView;
	private RelativeLayout listContainer;

	/**
	 * One parser instance shared by all list-tab requests. It is created in onCreate before
	 * setupTabs triggers the first selection.
	 */
	private PlaceSearchParser request;
	/**
	 * Starts as the intent's "MODEL" extra and is replaced by the first entry of a details
	 * response.
	 */
	private Attraction2 attraction;
	private ArrayList<SubCategory> items;
	private TouristOperatorAdapter adapter;

	/**
	 * Returning false leaves the touch unconsumed, so the ViewPager still handles swipes itself.
	 */
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return false;
	}

	/**
	 * Must run before setupTabs, because the first tab selection already uses these views.
	 */
	private void bindViews() {
		viewPager = (ViewPager) findViewById(R.id.activity_attractionsubcategorydesc_vp);
		viewPager.setOnPageChangeListener(this);
		viewPager.setOnTouchListener(this);

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// The client is only built here, not connected, and all of its callback registrations
		// point at this activity.
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this, this, this);
		builder.addApi(LocationServices.API);
		builder.addConnectionCallbacks(this);
		builder.addOnConnectionFailedListener(this);

		apiClient = builder.build();
		
		pageIndicator = (PageIndicator) findViewById(R.id.indicator);
		pageIndicator.setOnPageChangeListener(this);

		hubText = (TextView) findViewById(R.id.activity_attractionsubcategorydesc_txt_hub);
		generalText = (TextView) findViewById(R.id.activity_attractionsubcategorydesc_txt_general);
		howToText = (TextView) findViewById(R.id.activity_attractionsubcategorydesc_txt_howto);

		listView = (ListView) findViewById(R.id.activity_attractionsubcategorydesc_lv);
		// Shown while the adapter has no rows, for example after onEmpty.
		listView.setEmptyView(findViewById(android.R.id.empty));

		listContainer = (RelativeLayout) findViewById(R.id.activity_attractionsubcategorydesc_rl);
		scrollView = (ScrollView) findViewById(R.id.activity_attractionsubcategorydesc_scrllv);
	}

	/**
	 * Reads a first position from LocationManager and then connects the fused client for a fresher
	 * one. If both the GPS and network providers are off, it shows the alert and returns, so no
	 * location is read and apiClient stays unconnected.
	 */
	private void startLocationUpdates() {
		
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			showAlertDialog(this, getString(R.string.msg_no_gps), true, true, "Yes", "No", this);
			return;
		}
		
		try {
			
			if (locationManager != null) {
				// GPS is preferred for the last known fix; otherwise the network provider is read,
				// since the check above guarantees at least one of the two is on.
				if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) { // GPS enabled
					lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				} else { // Network Provider
					lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}

				// The answer arrives later: onConnected asks for one update, and that update lands
				// in onLocationChanged.
				apiClient.connect();

				userMarker = new MarkerOptions();
				// Copies the last known fix now, so the map route has a start point before the
				// fused update arrives.
				captureCoordinates();
			}
		} catch (Exception e) {
			// Any failure while reading the location is printed and ignored, which leaves latitude
			// and longitude as they were.
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Keeps the previous coordinates when lastLocation is null, so a missing fix never resets
	 * them.
	 */
	public void captureCoordinates() {
        if (lastLocation != null) {
        		latitude = lastLocation.getLatitude();
        		longitude = lastLocation.getLongitude();
        }
    }

	/**
	 * Fills the details tab from attraction, so the model must already hold its fields, either
	 * from the intent or from a details response.
	 */
	private void bindDetails() {
		getActionBar().setTitle(attraction.getName());
		// The gallery and its indicator are wired only when there is at least one image; otherwise
		// the pager keeps no adapter.
		if (attraction.getImages() != null && attraction.getImages().size() > 0) {
			viewPager.setAdapter(new MediaGalleryPagerAdapter(this, attraction.getImages()));
			pageIndicator.setViewPager(viewPager);
		}

		hubText.setText(attraction.getHub());

		// General info is HTML from the model and is rendered with its markup.
		generalText.setText(Html.fromHtml(attraction.getGeneralInfo()));
		// Builds the travel text as HTML, with one bold label per non-empty mode. Rail, air and
		// water entries start with <br>, which leaves a blank line after the entry before them.
		// For example, road "NH8" and air "Bus" give "<b>By Road: </b>NH8<br><br><b>By Air:
		// </b>Bus<br>". When all four modes are empty, the view gets empty text.
		StringBuffer travel = new StringBuffer();
		if (!TextUtils.isEmpty(attraction.getByRoad())) {
			travel.append("<b>By Road: </b>" + attraction.getByRoad() + "<br>");
		}
		if (!TextUtils.isEmpty(attraction.getByRail())) {
			travel.append("<br><b>By Rail: </b>" + attraction.getByRail() + "<br>");
		}
		if (!TextUtils.isEmpty(attraction.getByAir())) {
			travel.append("<br><b>By Air: </b>" + attraction.getByAir() + "<br>");
		}
		if (!TextUtils.isEmpty(attraction.getByWater())) {
			travel.append("<br><b>By Water: </b>" + attraction.getByWater() + "<br>");
		}

		// Appending "" turns the buffer into a String for Html.fromHtml.
		howToText.setText(Html.fromHtml(travel + ""));
	}

	/**
	 * Tabs appear in the order they are added. Each tab carries its TabType, which
	 * onTabSelected reads back.
	 */
	private void setupTabs() {
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// The first tab added becomes the selected one, so this call already runs onTabSelected
		// for DETAILS.
		getActionBar()
				.addTab(
						getActionBar().newTab().setText("Details").setTag(TabType.DETAILS)
								.setTabListener(this));
		getActionBar().addTab(
				getActionBar().newTab().setText("Hotels").setTag(TabType.HOTELS)
						.setTabListener(this));
		getActionBar().addTab(
				getActionBar().newTab().setText("Tourist Guides")
						.setTag(TabType.TOURIST_GUIDES).setTabListener(this));
		getActionBar().addTab(
				getActionBar().newTab().setText("Weekend Getaways")
						.setTag(TabType.WEEKEND_GETAWAYS).setTabListener(this));
		getActionBar().addTab(
				getActionBar().newTab().setText("Homestays").setTag(TabType.HOMESTAYS)
						.setTabListener(this));
		getActionBar().addTab(
				getActionBar().newTab().setText("Tour Operators")
						.setTag(TabType.TOUR_OPERATORS).setTabListener(this));
	}

	/*
	 * ACTIVITY OVERRIDE METHODS
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attractionsubcategorydesc);
		// Read before setupTabs, because the DETAILS selection it triggers reads attraction.
		attraction = (Attraction2) getIntent().getSerializableExtra("MODEL");
		request = new PlaceSearchParser();

		bindViews();
		setupTabs();

		FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
	}

	/**
	 * Replaces the list with an empty adapter, so rows from an earlier tab disappear and the empty
	 * view set in bindViews shows.
	 */
	@Override
	public void onEmpty() {

		adapter = new TouristOperatorAdapter(this, new ArrayList<SubCategory>());
		listView.setAdapter(adapter);
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {
		// Stored first, because the request started below is answered in onResponse, which reads
		// this value.
		selectedTab = (TabType) tab.getTag();

		WebServiceTask task = null;

		switch (selectedTab) {
		case DETAILS:
			// Details are requested only when not already loaded
			if (!TextUtils.isEmpty(attraction.getName())) {
				bindDetails();
			} else {
				// A model with an empty name is fetched by its sub-category and category ids, and
				// onResponse's DETAILS branch binds the result.
				DestinationParser parser = new DestinationParser();
				task = new WebServiceTask(this, getString(R.string.ws_method_attraction_sub_categories),
						this, parser);
				task.execute(parser.buildRequest(attraction.getSubCategoryId(), attraction.getCategoryId()));
				
			}
			break;
		case HOTELS:
			// Hotels, restaurants, handicrafts and homestays share one web method and differ only
			// in the first argument of buildListRequest.
			task = new WebServiceTask(this, getString(R.string.ws_method_attraction_menu_other), this, request);
			task.execute(request.buildListRequest("11", attraction.getId()));
			break;
		case TOURIST_GUIDES:
			// Tourist guides use buildTravelRequest with an empty first argument and the
			// attraction id.
			task = new WebServiceTask(this, getString(R.string.ws_method_touristguide_category_detail),
					this, request);
			task.execute(request.buildTravelRequest("", attraction.getId()));
			break;
		case WEEKEND_GETAWAYS:
			task = new WebServiceTask(this, getString(R.string.ws_method_attraction_menu_weekendgateway), this,
					request);
			// Weekend getaways are searched using the current city held by the application object,
			// together with the attraction and category ids.
			task.execute(request.buildSearchRequest(((ApplicationContextProvider) getApplication()).getCurrentCity(),
					attraction.getId(), attraction.getCategoryId()));
			break;
		case RESTAURANTS:
			task = new WebServiceTask(this, getString(R.string.ws_method_attraction_menu_other), this, request);
			task.execute(request.buildListRequest("7", attraction.getId()));
			break;
		case HANDICRAFTS:
			task = new WebServiceTask(this, getString(R.string.ws_method_attraction_menu_other), this, request);
			task.execute(request.buildListRequest("8", attraction.getId()));
			break;
		case HOMESTAYS:
			task = new WebServiceTask(this, getString(R.string.ws_method_attraction_menu_other), this, request);
			task.execute(request.buildListRequest("12", attraction.getId()));
			break;
		case TOUR_OPERATORS:
			task = new WebServiceTask(this, getString(R.string.ws_method_attraction_menu_tour_operator), this,
					request);
			// The tour operator request is built without any attraction data.
			task.execute(request.buildRequest());

			break;
		}

		// Visibility switches at once. A list tab shows its container before its data arrives and
		// keeps the earlier adapter until onResponse or onEmpty replaces it.
		if (selectedTab == TabType.DETAILS) {
			scrollView.setVisibility(View.VISIBLE);
			listContainer.setVisibility(View.GONE);
		} else {
			scrollView.setVisibility(View.GONE);
			listContainer.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
	}

	@Override
	public void onResponse(HashMap<String, Object> response) {
		switch (selectedTab) {
		case DETAILS:
			// Only the first attraction in the response list is kept. The "RESULT" entry becomes
			// marker, which stops onResume from starting location work again.
			attraction = ((ArrayList<Attraction2>) response.get("response")).get(0);
			marker = (MarkerOptions) response.get("RESULT");
			bindDetails();
			break;

		case HOTELS:
		case TOURIST_GUIDES:
		case WEEKEND_GETAWAYS:
		case RESTAURANTS:
		case HANDICRAFTS:
		case HOMESTAYS:
		case TOUR_OPERATORS:
			// All list tabs share one adapter type and one ListView, so each response replaces
			// whatever the previous tab showed.
			items = (ArrayList<SubCategory>) response.get("response");
			adapter = new TouristOperatorAdapter(this, items);
			listView.setAdapter(adapter);
			break;
		}
	}

	/*
	 * MENU METHODS
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// The inflated menu supplies the map item handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.menu_attractionmap, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers an activity destroyed before bindViews built the client.
		if (apiClient != null) {
			apiClient.disconnect();
		}
	}


	/**
	 * Receives the single update requested in onConnected.
	 */
	@Override
	public void onLocationChanged(Location location) {
		// When no location is passed in, the fused provider's last location is used instead.
		if (location == null) {
            location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        }
		lastLocation = location;
		captureCoordinates();
		
		// The toast appears when no fix was found or location is switched off; any fix found has
		// already been stored by then.
		if (location == null || !AppUtils.isLocationEnabled(this)) {
        	AppUtils.showToast(this, getString(R.string.msg_no_location_found));
        }
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		// Opens the system location-source settings, where the user can turn on a provider after
		// the alert from startLocationUpdates.
		startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// A one-shot, high-accuracy request: setNumUpdates(1) ends it after the first fix, so the
		// 10 ms interval never yields a stream of updates.
		locationRequest = LocationRequest.create();
		locationRequest.setNumUpdates(1);
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10L);
        
        // Updates are delivered to this activity's onLocationChanged.
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
	}

	@Override
	public void onConnectionSuspended(int arg0) {
		
	}

	@Override
	public void onConnectionFailed(ConnectionResult arg0) {
		Logger.log(AttractionSubCategoryDescActivity.TAG, "onConnectionFailed");

        // The result of arg0.hasResolution() decides whether to start a resolution with request
        // code 9000 or to show a message.
        if (arg0.hasResolution()) {
            try {
            	arg0.startResolutionForResult(this, 9000);
            } catch (IntentSender.SendIntentException e) {
                // If the resolution intent cannot be sent, the error is printed and nothing else
                // happens.
                e.printStackTrace();
            }
        } else {
        	AppUtils.showToast(this, getString(R.string.msg_no_location));
        }
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the map item is handled here, and every item is also passed to the base class.
		if (item.getItemId() == R.id.menu_attraction_map) {
			// The start is latitude and longitude, which are 0.0 until a fix is captured; the
			// destination is the attraction's own coordinates. With latitude 23.0, longitude 72.5
			// and an attraction at "21.5","70.4", the query becomes
			// saddr=23.0,72.5&daddr=21.5,70.4.
			if (!TextUtils.isEmpty(attraction.getLatitude())) {
				startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
						.parse("http://maps.google.com/maps?" + "saddr=" + latitude + ","
								+ longitude + "&daddr=" + attraction.getLatitude() + "," + attraction.getLongitude())));
			} else {
				AppUtils.showToast(this, "Location not available");
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// marker stays null until a details response arrives, so location work repeats on each
		// resume until then.
		if (marker == null) {
        	startLocationUpdates();
        }
	}

}
