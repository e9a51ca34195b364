/*
 * Shows one attraction on a Google map and draws driving routes to it from the device's current
 * position. On resume, showDestination places the destination marker and, if a GPS or network
 * provider is on, connects the GoogleApiClient. onConnected then asks for a single high-accuracy
 * fix, which onLocationChanged passes to drawPath. The DirectionsFetcher answers through
 * onResponse twice, first with the start marker and then with the route list, and the state field
 * tells the two answers apart. The first route, and any route button pressed later, runs
 * RouteTask, which turns that route's entries into a polyline plus the distance, duration and
 * direction lists that the options menu hands to the direction list screen.
 */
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
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zenritix.gujarattourismnative.task.DirectionsFetcher;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.common.ProgressOverlayDialog;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.model.Attraction2;
import com.zenritix.gujarattourismnative.util.AppUtils;
import com.zenritix.gujarattourismnative.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttractionMapActivity extends BaseActivity implements ResponseListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    private static final String TAG = "AttractionMapActivity";
    private Attraction2 attraction;
    private GoogleApiClient googleApiClient;
    private LocationManager locationManager;
    private LocationRequest locationRequest;
    private ProgressOverlayDialog progressHelper;
    /**
     * startMarker stays null until the first lookup answers, and onResume uses that to decide
     * whether to start the whole sequence again.
     */
    private MarkerOptions destMarker, startMarker;
    private GoogleMap map;
    private DirectionsFetcher directionsFetcher;
    private Button pathButton1, pathButton2, pathButton3, selectedButton;
    private TextView distanceText, durationText;
    private RelativeLayout distanceDurationLayout;
    /**
     * One list per route; in each, the first four maps hold metadata and the rest hold points, as
     * RouteTask reads them.
     */
    private List<List<HashMap<String, Object>>> routes;
    /**
     * Written by RouteTask on its background thread and shown on screen in onPostExecute, with the
     * unit suffix added back.
     */
    private String distance = "", duration = "";
    /**
     * Filled by the most recent RouteTask and passed to the direction list screen from the options
     * menu.
     */
    private ArrayList<String> directions = null, imageList = null;
    /**
     * The line currently on the map, kept so that the next RouteTask can remove it before drawing
     * another route.
     */
    private Polyline routePolyline;
    private RouteTask task;
    /**
     * Hold the last parsed point, so a point whose lat or lng is not numeric reuses the previous
     * value (0.0 before any point has parsed).
     */
    private double pointLat, pointLng;

    @Override
    public void onEmpty() {

    }

    /**
     * SET_MARKER waits for the start marker. SET_ROUTE waits for the route list. Null while no
     * lookup is pending.
     */
    enum RouteState {
        SET_MARKER, SET_ROUTE
    }

    private RouteState state;


    private void drawPath(Location location) {
        Logger.log(TAG, "drawPath Calling");
        if (AppUtils.isNetworkAvailable(this)) {
            // A fix that arrives while a lookup is pending is skipped, so that its results keep
            // the state they are read by.
            if (state != null)
                return;
            // The state is set before the task starts because onResponse dispatches on it.
            state = RouteState.SET_MARKER;
            directionsFetcher.new MarkerTask()
                    .execute("" + location.getLatitude(), "" + location.getLongitude());
        } else
            AppUtils.showToast(this, "No Internet Connection");
    }

    /**
     * Passing false skips reading selectedButton, which the first call from onResponse needs
     * because no button has been selected yet; passing true resets the previous button unless the
     * same one was tapped again.
     */
    private void selectButton(View view, boolean isUnselect) {
        Button button = (Button) view;
        button.setTextColor(getResources().getColor(android.R.color.white));
        button.setBackgroundColor(getResources().getColor(R.color.orange_transparent));
        if (isUnselect && view.getId() != selectedButton.getId())
            resetButton(selectedButton);
        selectedButton = button;
    }

    private void resetButton(View view) {
        Button button = (Button) view;
        button.setTextColor(getResources().getColor(R.color.orange));
        button.setBackgroundColor(getResources().getColor(R.color.white_transparent));
    }

    /**
     * A new task is built on every call because an AsyncTask instance can run only once; pos
     * indexes routes, so the third button asks for index 2.
     */
    private void fetchRoute(int pos) {
        task = new RouteTask();
        task.execute(pos);
    }

    private void setupViews() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this, this, this);
        builder.addApi(LocationServices.API);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        googleApiClient = builder
                .build();
        // The map is read from the fragment here, so setupViews must run before showDestination or
        // onResponse touch it.
        map = ((SupportMapFragment) getFragmentManager().findFragmentById(R.id.activity_attractionmap_map))
                .getMap();
        map.setMyLocationEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        pathButton1 = (Button) findViewById(R.id.activity_attractionmap_btn_path1);
        pathButton2 = (Button) findViewById(R.id.activity_attractionmap_btn_path2);
        pathButton3 = (Button) findViewById(R.id.activity_attractionmap_btn_path3);
        distanceText = (TextView) findViewById(R.id.activity_attractionmap_txt_distance);
        durationText = (TextView) findViewById(R.id.activity_attractionmap_txt_duration);
        distanceDurationLayout = (RelativeLayout) findViewById(R.id.activity_attractionmap_ln_distance_duration);
        // The activity is both the context and the ResponseListener, so every fetcher result comes
        // back through onResponse.
        directionsFetcher = new DirectionsFetcher(this, this);
    }

    private void connectLocationClient() {
        // With both providers off, the dialog offers the settings screen (left button) or leaving
        // the activity (right button).
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            showAlertDialog(this, getString(R.string.msg_no_gps), true, true, "Yes", "No", this);
        } else {
            try {
                // The progress overlay shown here stays up until a connection failure, a missing
                // fix, an empty route list or the end of RouteTask dismisses it.
                progressHelper.showSafely();
                googleApiClient.connect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showDestination() {
        try {
            destMarker = new MarkerOptions();
            // A coordinate that does not parse throws here, and the catch below skips the marker,
            // the camera move and the location connect, and says the location is not available.
            LatLng latLng = new LatLng(Double.parseDouble(attraction.getLatitude()),
                    Double.parseDouble(attraction.getLongitude()));
            destMarker.position(latLng);
            destMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_destination));
            destMarker.title(attraction.getName());
            // The description is HTML, so it is rendered and flattened to plain text before it
            // becomes the marker snippet.
            if (!TextUtils.isEmpty(attraction.getDescription()))
                destMarker.snippet(Html.fromHtml(attraction.getDescription()).toString());
            // Zoom 10 frames the destination at city scale until a route moves the camera to the
            // start point.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10.0f));
            map.addMarker(destMarker);
            connectLocationClient();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Location not available");
        }
    }

    /**
     * GoogleApiClient.ConnectionCallbacks methods
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnected(Bundle bundle) {
        Logger.log(TAG, "onConnected");
        // With setNumUpdates(1), only one fix is delivered, so the 10 ms interval just asks for it
        // as soon as possible.
        locationRequest = LocationRequest.create();
        locationRequest.setNumUpdates(1);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10L);
        // Every update reaches onLocationChanged and starts a new directions lookup from that
        // position, unless one is still pending.
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }

    /**
     * GoogleApiClient.OnConnectionFailedListener methods
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.log(TAG, "onConnectionFailed");
        progressHelper.dismissSafely();
        // A resolvable failure is handed to Play services with request code 9000, and
        // onActivityResult reconnects when the user completes it.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, 9000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else
            AppUtils.showToast(this, getString(R.string.msg_no_location));
    }

    /**
     * ResponseListener method
     */
    @Override
    public void onResponse(HashMap<String, Object> result) {
        switch (state) {
            case SET_MARKER:
                // The fetcher puts its answer under the key "RESULT"; in this state it is the
                // MarkerOptions for the current position.
                startMarker = (MarkerOptions) result.get("RESULT");
                // The state moves to SET_ROUTE before the route task starts, so its answer takes
                // the other branch.
                state = RouteState.SET_ROUTE;
                directionsFetcher.new RouteTask()
                        .execute(startMarker.getPosition(), destMarker.getPosition());
                map.addMarker(startMarker);
                break;
            case SET_ROUTE:
                // Clearing the state lets a later fix start a fresh lookup in drawPath.
                state = null;
                routes = (List<List<HashMap<String, Object>>>) result.get("RESULT");
                if (routes != null && routes.size() > 0) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(startMarker.getPosition(), 10.0f));
                    distanceDurationLayout.setVisibility(View.VISIBLE);
                    // At most three buttons exist, so the count picks how many show: one route
                    // shows one, five routes show all three.
                    if (routes.size() == 1)
                        pathButton1.setVisibility(View.VISIBLE);
                    else if (routes.size() == 2) {
                        pathButton1.setVisibility(View.VISIBLE);
                        pathButton2.setVisibility(View.VISIBLE);
                    } else if (routes.size() >= 3) {
                        pathButton1.setVisibility(View.VISIBLE);
                        pathButton2.setVisibility(View.VISIBLE);
                        pathButton3.setVisibility(View.VISIBLE);
                    }
                    // The first route is always highlighted and drawn once routes arrive; pressing
                    // a button redraws with its index.
                    selectButton(pathButton1, false);
                    fetchRoute(0);
                } else {
                    progressHelper.dismissSafely();
                    AppUtils.showToast(this, "No route available");
                }
                break;
        }
    }

    /**
     * Alert dialog button callbacks
     */
    @Override
    public void onLeftButtonClick() {
        super.onLeftButtonClick();
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log(TAG, "onActivityResult");
        // Only the resolution started from onConnectionFailed uses 9000, and a cancelled
        // resolution leaves the client disconnected.
        if (requestCode == 9000 && resultCode == Activity.RESULT_OK)
            googleApiClient.connect();
    }

    public void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_attractionmap_btn_path1:
                selectButton(view, true);
                fetchRoute(0);
                break;
            case R.id.activity_attractionmap_btn_path2:
                selectButton(view, true);
                fetchRoute(1);
                break;
            case R.id.activity_attractionmap_btn_path3:
                selectButton(view, true);
                fetchRoute(2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attractionmap);
        // The attraction comes from the intent extra "MODEL" and supplies the destination
        // coordinates, name and description.
        attraction = (Attraction2) getIntent().getSerializableExtra("MODEL");
        FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
        progressHelper = new ProgressOverlayDialog(this);
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_attractiondirection, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnecting the client stops the location updates requested in onConnected.
        if (googleApiClient != null)
            googleApiClient.disconnect();
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null fix falls back to the last known location of the fused provider.
        location = (location == null) ? LocationServices.FusedLocationApi.getLastLocation(googleApiClient) : location;
        // The network is checked here and again in drawPath, so losing the connection in between
        // still gives a toast.
        if (location != null && AppUtils.isNetworkAvailable(this)) {
            drawPath(location);
        } else {
            progressHelper.dismissSafely();
            AppUtils.showToast(this, getString(R.string.msg_no_location_found));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_attractionmap_directionlist) {
            if (directions != null && directions.size() > 0) {
                Intent intent = new Intent(this, AttractionDirectionListActivity.class);
                // The unit suffixes added in onPostExecute are stripped again; if the fetcher gave
                // "12.5 km", the text reads "12.5 Km" and the extra becomes "12.5 ".
                intent.putExtra("DISTANCE", distanceText.getText().toString().replace("Km", ""));
                intent.putExtra("DURATION", durationText.getText().toString().replace("Minutes", ""));
                intent.putStringArrayListExtra("DIRECTION_LIST", directions);
                intent.putStringArrayListExtra("IMAGE_LIST", imageList);
                startActivity(intent);
            } else
                AppUtils.showToast(this, "No direction found");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a start marker exists, returning to the activity keeps the drawn route instead of
        // redoing the lookup.
        if (startMarker == null)
            showDestination();
    }

    /**
     * draw routes with polylines
     */

    private class RouteTask extends AsyncTask<Integer, Void, Void> {
        /**
         * Each task builds its own options object, so points from one route never mix with
         * another's.
         */
        final PolylineOptions polylineOptions = new PolylineOptions();

        @Override
        protected void onPreExecute() {
            progressHelper.showSafely();
            // The previous route is removed on the UI thread before the new one is computed, so
            // only one polyline is drawn at a time.
            if (routePolyline != null) {
                routePolyline.remove();
                routePolyline = null;
            }
        }

        @Override
        protected Void doInBackground(Integer... params) {
            // params[0] is the route index from fetchRoute; the buttons only show for routes that
            // exist.
            List<HashMap<String, Object>> pathList = routes.get(params[0]);
            ArrayList<LatLng> latLngList = new ArrayList<LatLng>();
            // The list is reset first so that a route without an instruction entry does not keep
            // the previous route's directions.
            directions = new ArrayList<>();
            // The first four entries carry distance, duration, instructions and maneuvers; the rest are points
            for (int i = 0; i < pathList.size(); i++) {
                HashMap<String, Object> hmPoint = pathList.get(i);
                if (i == 0) {
                    // The unit is dropped here and added back as "Km" when the text is set, for
                    // example "8.2 km" becomes "8.2 " and then "8.2 Km".
                    distance = hmPoint.get("distance").toString().replace("km", "");
                } else if (i == 1) {
                    duration = hmPoint.get("duration").toString().replace("mins", "");
                } else if (i == 2) {
                    directions = (ArrayList<String>) hmPoint.get("html_instruction");
                } else if (i == 3) {
                    imageList = (ArrayList<String>) hmPoint.get("maneuver");
                } else {
                    String lat = String.valueOf(hmPoint.get("lat"));
                    String lng = String.valueOf(hmPoint.get("lng"));

                    try {
                        if (AppUtils.isNumeric(lat))
                            pointLat = Double.valueOf(lat);
                        if (AppUtils.isNumeric(lng))
                            pointLng = Double.valueOf(lng);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A point is always added, even if neither coordinate parsed, using whatever
                    // pointLat and pointLng last held.
                    latLngList.add(new LatLng(pointLat, pointLng));
                }
            }
            polylineOptions.addAll(latLngList);
            polylineOptions.width(7.0f);
            // The resource is read on the background thread; only the map and view calls wait for
            // onPostExecute.
            polylineOptions.color(getResources().getColor(R.color.orange));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // addPolyline returns the handle stored for removal by the next task's onPreExecute.
            routePolyline = map.addPolyline(polylineOptions);
            distanceText.setText(distance + "Km");
            durationText.setText(duration + "Minutes");
            progressHelper.dismissSafely();
        }
    }
}
