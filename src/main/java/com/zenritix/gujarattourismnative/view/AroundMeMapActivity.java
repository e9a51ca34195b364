package com.zenritix.gujarattourismnative.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.common.ProgressOverlayDialog;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.model.Attraction;
import com.zenritix.gujarattourismnative.task.DirectionsFetcher;
import com.zenritix.gujarattourismnative.util.AppUtils;
import com.zenritix.gujarattourismnative.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Flow: onResume shows the destination and connects the location client. The first location fix
 * starts a marker fetch (SET_MARKER), whose result starts a route fetch (SET_ROUTE). The routes
 * then drive the path buttons and DirectionsTask.
 */
public class AroundMeMapActivity extends BaseActivity implements ResponseListener, GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, LocationListener {

	/**
	 * Current state of the map
	 */
	enum MapState {
		/**
		 * Fetching the user marker for the current location
		 */
		SET_MARKER,

		/**
		 * Fetching the routes to the destination
		 */
		SET_ROUTE
	}

	/* Variables */
	// Holds Category information
	private Attraction attraction = null;

	// Holds map object
	private GoogleMap googleMap = null;

	// Holds log tag
	private static final String TAG = "AroundMeMapActivity";

	// Holds User current location object
	private MarkerOptions userMarker = null;

	// Holds Category location object
	private MarkerOptions destinationMarker = null;

	// Holds distance between two points
	private String distanceValue = "";

	// Holds duration between two points
	private String durationValue = "";

	// Holds location distance text view
	private TextView distanceText = null;

	// Holds location duration text view
	private TextView durationText = null;

	// Holds latitude of the last parsed route point
	private double pointLat = 0;

	// Holds longitude of the last parsed route point
	private double pointLng = 0;

	/**
	 * The path button currently drawn as selected. It is null until the first route list arrives.
	 */
	private Button selectedButton = null;

	// Holds 1st path button
	private Button firstPathButton = null;

	// Holds 2nd path button
	private Button secondPathButton = null;

	// Holds the route drawing task
	private DirectionsTask routeTask = null;

	/**
	 * The only route on the map. DirectionsTask removes it before drawing the next, so one route
	 * is shown at a time.
	 */
	private Polyline routePolyline;

	private RelativeLayout distanceDurationLayout = null;

	// Holds 3rd path button
	private Button thirdPathButton = null;

	// Holds final direction list
	private ArrayList<String> directionList = null;

	// Holds final direction images list
	private ArrayList<String> imageList = null;

	private GoogleApiClient googleApiClient;

	// Holds current state of the map; null while no lookup is pending
	private MapState mapState = null;

	private LocationManager locationManager;

	private LocationRequest locationRequest;

	private ProgressOverlayDialog loader = null;

	/**
	 * In each route, entries 0 to 3 hold distance, duration, the instruction list and the maneuver
	 * list. Entries from index 4 on are points with "lat" and "lng".
	 */
	private List<List<HashMap<String, Object>>> routes = null;

	/* Widgets */
	// Holds title image header view
	private ImageView headerImage = null;

	private DirectionsFetcher routeFetcher;

	/**
	 * Fetches the user marker for the position given by <code>location</code>
	 * 
	 * @param location
	 *            Location object of the user
	 */
	private void loadMarkerAt(Location location) {
		if (AppUtils.isNetworkAvailable(this)) {
			// A fix that arrives while a lookup is pending is skipped, so that its results keep
			// the state they are read by.
			if (mapState != null) {
				return;
			}
			// Set before the task starts, since onResponse dispatches on mapState.
			mapState = MapState.SET_MARKER;
			routeFetcher.new MarkerTask().execute("" + location.getLatitude(), "" + location.getLongitude());
		} else {
			// Showing network connection message to the user
			AppUtils.showToast(this, "No Internet Connection");
		}
	}

	/**
	 * Selects any one of the path button and resets other two
	 * 
	 * @param button
	 *            Button looks in selected state
	 */
	private void selectPathButton(View button, boolean clearOther) {

		// Setting selected state to the button
		((Button) button).setTextColor(getResources().getColor(android.R.color.white));
		((Button) button).setBackgroundColor(getResources().getColor(R.color.orange_transparent));

		// The first call must pass false, because selectedButton is still null then and getId
		// would throw.
		if (clearOther) {
			// Clicking the already selected button keeps it selected rather than resetting it.
			if (button.getId() != selectedButton.getId()) {
				resetPathButton(selectedButton);
			}
		}

		selectedButton = (Button) button;
	}

	/**
	 * Reset path button colour and text
	 * 
	 * @param button
	 *            deselct button
	 */
	private void resetPathButton(View button) {

		((Button) button).setTextColor(getResources().getColor(R.color.orange));
		((Button) button).setBackgroundColor(getResources().getColor(R.color.white_transparent));
	}

	/**
	 * Loads the route
	 * */
	private void loadRoute(int routeIndex) {

		// A new task each time, because an AsyncTask instance can run only once.
		routeTask = new DirectionsTask();
		routeTask.execute(routeIndex);
	}

	/**
	 * Initializes views
	 */
	private void initViews() {
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this, this, this);
		builder.addApi(LocationServices.API);
		builder.addConnectionCallbacks(this);
		builder.addOnConnectionFailedListener(this);
		googleApiClient = builder.build();

		// Must run after setContentView, since the fragment and views come from that layout.
		SupportMapFragment fragment = (SupportMapFragment) getFragmentManager().findFragmentById(
				R.id.activity_aroundme_map);
		googleMap = fragment.getMap();
		googleMap.setMyLocationEnabled(false);
		googleMap.getUiSettings().setZoomControlsEnabled(false);

		firstPathButton = (Button) findViewById(R.id.activity_attractionmap_btn_path1);

		secondPathButton = (Button) findViewById(R.id.activity_attractionmap_btn_path2);

		thirdPathButton = (Button) findViewById(R.id.activity_attractionmap_btn_path3);

		distanceText = (TextView) findViewById(R.id.activity_attractionmap_txt_distance);
		durationText = (TextView) findViewById(R.id.activity_attractionmap_txt_duration);

		distanceDurationLayout = (RelativeLayout) findViewById(R.id.activity_attractionmap_ln_distance_duration);

		// Results of its tasks arrive in this activity's onResponse.
		routeFetcher = new DirectionsFetcher(this, this);
	}

	/**
	 * Connects location client to get nearby location
	 */
	private void connectLocationClient() {

		// Check for gps signal before get the location
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				&& !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

			// Displaying GPS Setting alert message to user
			showAlertDialog(this, getString(R.string.msg_no_gps), true, true, "Yes", "No", this);

		} else {
			// The loader stays up until DirectionsTask finishes drawing a route, or until it is
			// known that no fix, route or connection comes.
			try {
				loader.showSafely();
				googleApiClient.connect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Show the category location as a marker on the map
	 */
	private void showDestinationMarker() {

		// Any failure here, including a coordinate that does not parse as a double, skips
		// connectLocationClient, so no location or route is requested; the user is told the
		// location is not available.
		try {
			LatLng latLng = null;

			// Instantiating MarkerOptions class for category location
			destinationMarker = new MarkerOptions();

			// Setting center point of map for category location
			latLng = new LatLng(Double.parseDouble(attraction.getLatitude()),
					Double.parseDouble(attraction.getLongitude()));

			// Setting the location as position
			destinationMarker.position(latLng);

			destinationMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_destination));

			// Setting the attraction name on the marker
			destinationMarker.title(attraction.getName());

			// Setting the description text on the marker
			destinationMarker.snippet(Html.fromHtml(attraction.getDescription()).toString());

			// Applying a camera update centred on the destination
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));

			// Adding the location to map as a marker
			googleMap.addMarker(destinationMarker);
			// Connect only after destinationMarker is set, because the route request in onResponse
			// reads its position.
			connectLocationClient();
		} catch (Exception e) {
			AppUtils.showToast(this, "Location not available");
		}
	}

	@Override
	public void onEmpty() {
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// Updates are requested only once the client is connected. Each update arrives in
		// onLocationChanged, and starts a lookup unless one is still pending.
		locationRequest = LocationRequest.create();
		locationRequest.setNumUpdates(1);
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setInterval(10L);
		LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Logger.log(TAG, "onConnectionFailed");
		loader.dismissSafely();

		if (result.hasResolution()) {
			try {

				// 9000 is the request code that onActivityResult checks; both must stay equal.
				result.startResolutionForResult(this, 9000);

			} catch (IntentSender.SendIntentException e) {

				// Log the error
				e.printStackTrace();
			}
		} else {

			// If no resolution is available, display a message to the user.
			AppUtils.showToast(this, getString(R.string.msg_no_location));
		}
	}

	@Override
	public void onResponse(HashMap<String, Object> hashMap) {

		switch (mapState) {

		case SET_MARKER:
			// Both states read their payload under the "RESULT" key.
			userMarker = (MarkerOptions) hashMap.get("RESULT");
			mapState = MapState.SET_ROUTE;
			// destinationMarker was set in showDestinationMarker before the client connected.
			routeFetcher.new RouteTask().execute(userMarker.getPosition(), destinationMarker.getPosition());
			googleMap.addMarker(userMarker);
			break;

		case SET_ROUTE:
			mapState = null;
			routes = (List<List<HashMap<String, Object>>>) hashMap.get("RESULT");
			if (routes != null && routes.size() > 0) {
				googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(userMarker.getPosition(), 10));
				distanceDurationLayout.setVisibility(View.VISIBLE);

				// One button is shown per route, up to three. Routes past the third cannot be
				// selected.
				if (routes.size() == 1) {
					firstPathButton.setVisibility(View.VISIBLE);
				} else if (routes.size() == 2) {
					firstPathButton.setVisibility(View.VISIBLE);
					secondPathButton.setVisibility(View.VISIBLE);
				} else if (routes.size() >= 3) {
					firstPathButton.setVisibility(View.VISIBLE);
					secondPathButton.setVisibility(View.VISIBLE);
					thirdPathButton.setVisibility(View.VISIBLE);
				}

				// Passes false because no button has been selected yet.
				selectPathButton(firstPathButton, false);

				// Route 0 is drawn first to match the button just selected.
				loadRoute(0);
			} else {
				loader.dismissSafely();
				AppUtils.showToast(this, "No route available");
			}
			break;
		}
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		// Opens location settings. onResume then retries for as long as no user marker has been
		// received.
		Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivity(settingsIntent);
	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		Logger.log(TAG, "onActivityResult");
		if (requestCode == 9000) {
			if (resultCode == Activity.RESULT_OK) {
				// Reconnect only if the resolution succeeded. Other results leave the client
				// unconnected.
				googleApiClient.connect();
			}
		}
	}

	/**
	 * Method will be called when any one of the path buttons clicked
	 * 
	 * @param view
	 *            clicked path button
	 */
	public void onButtonClicked(final View view) {

		// Indices 1 and 2 are reachable only when their buttons were shown, that is, when routes
		// has that many entries.
		switch (view.getId()) {
		case R.id.activity_attractionmap_btn_path1:
			selectPathButton(view, true);
			loadRoute(0);
			break;

		case R.id.activity_attractionmap_btn_path2:
			selectPathButton(view, true);
			loadRoute(1);
			break;

		case R.id.activity_attractionmap_btn_path3:
			selectPathButton(view, true);
			loadRoute(2);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aroundme);
		// The intent must carry an Attraction under "MODEL". attraction is dereferenced below
		// without a null check.
		Intent intent = getIntent();

		// Tries to get Category object from the intent
		attraction = (Attraction) intent.getSerializableExtra("MODEL");

		headerImage = (ImageView) findViewById(R.id.activity_aroundme_img);

		RequestCreator requestBuilder = Picasso.with(this).load(
				getString(R.string.ws_image_base) + attraction.getImage());

		requestBuilder.placeholder(R.drawable.ic_imagenotfound);
		requestBuilder.error(R.drawable.ic_imagenotfound);
		requestBuilder.noFade();
		requestBuilder.into(headerImage);

		getActionBar().setTitle(attraction.getName());
		loader = new ProgressOverlayDialog(this);

		// Runs after the layout is set and the loader is created, since onResume uses both through
		// showDestinationMarker.
		initViews();

		// Applied to the decor view after the layout is set, so it reaches the inflated views.
		FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_attractiondirection, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (googleApiClient != null) {
			googleApiClient.disconnect();
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// A null fix falls back to the fused provider's last known location.
		if (location == null) {
			location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
		}

		// Without network, the no-location message is shown here instead of the network message in
		// loadMarkerAt.
		if (location != null && AppUtils.isNetworkAvailable(this)) {
			loadMarkerAt(location);
		} else {
			loader.dismissSafely();
			AppUtils.showToast(this, getString(R.string.msg_no_location_found));
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.menu_attractionmap_directionlist) {
			// directionList is null before the first route and is replaced by an empty list while
			// DirectionsTask runs. The list therefore opens only after a route has been parsed.
			if (directionList != null && directionList.size() > 0) {
				Intent intent = new Intent(this, AttractionDirectionListActivity.class);
				// Setting distance and duration
				intent.putExtra("DISTANCE", distanceText.getText().toString().replace("Km", ""));
				// Strips the units appended in onPostExecute. For example, "12.3 Km" becomes "12.3
				// " and "25 Minutes" becomes "25 ".
				intent.putExtra("DURATION", durationText.getText().toString().replace("Minutes", ""));
				intent.putStringArrayListExtra("DIRECTION_LIST", directionList);
				intent.putStringArrayListExtra("IMAGE_LIST", imageList);
				startActivity(intent);
			} else {
				AppUtils.showToast(this, "No direction found");
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume until the user marker arrives, so returning from location settings
		// retries the flow. After that, the map is left as is.
		if (userMarker == null) {
			showDestinationMarker();
		}
	}

	/** A class to build the polyline of the selected route in background */
	private class DirectionsTask extends AsyncTask<Integer, Void, Void> {

		/**
		 * Built in the background and handed to the map only in onPostExecute, on the UI thread.
		 */
		final PolylineOptions polyline = new PolylineOptions();

		// Traversing through the points of the selected route
		@Override
		protected Void doInBackground(Integer... params) {

			// Fetching i-th route
			List<HashMap<String, Object>> path = routes.get(params[0]);

			// Fetching all the points in i-th route
			ArrayList<LatLng> points = new ArrayList<LatLng>();

			// Reset at the start, so the menu does not open a stale direction list while this
			// route is being parsed.
			directionList = new ArrayList<String>();

			for (int j = 0; j < path.size(); j++) {

				HashMap<String, Object> point = path.get(j);

				// Example: "12.3 km" becomes "12.3 " and "25 mins" becomes "25 ". onPostExecute
				// then appends "Km" and "Minutes".
				if (j == 0) {
					distanceValue = point.get("distance").toString().replace("km", "");
				} else if (j == 1) {
					durationValue = point.get("duration").toString().replace("mins", "");
				} else if (j == 2) {
					directionList = ((ArrayList<String>) point.get("html_instruction"));
				} else if (j == 3) {
					imageList = ((ArrayList<String>) point.get("maneuver"));
				} else {

					String lat = String.valueOf(point.get("lat"));
					String lng = String.valueOf(point.get("lng"));

					// If a coordinate is not a valid number, the previous value is kept. The point
					// then repeats the last parsed value, or 0 if none has parsed yet.
					try {
						if (AppUtils.isNumeric(lat)) {
							pointLat = Double.valueOf(lat);
						}
						if (AppUtils.isNumeric(lng)) {
							pointLng = Double.valueOf(lng);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					LatLng position = new LatLng(pointLat, pointLng);
					points.add(position);
				}
			}

			// Adding all the points in the route to LineOptions
			polyline.addAll(points);
			polyline.width(7.0F);

			polyline.color(getResources().getColor(R.color.orange));

			return null;
		}

		@Override
		protected void onPostExecute(Void v) {

			// Drawing polyline in the Google Map for the i-th route
			routePolyline = googleMap.addPolyline(polyline);
			distanceText.setText(distanceValue + "Km");
			durationText.setText(durationValue + "Minutes");

			loader.dismissSafely();
		}

		@Override
		protected void onPreExecute() {
			loader.showSafely();

			// Removes the previous route so only the selected one stays on the map.
			if (routePolyline != null) {
				routePolyline.remove();
				routePolyline = null;
			}
		}

	}
}
