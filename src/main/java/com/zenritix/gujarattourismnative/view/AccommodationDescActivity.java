/*
 * Shows one accommodation passed in the "MODEL" extra: onCreate starts a web service call whose
 * parsed AccommodationDetail comes back through onResponse and fills an image gallery and text
 * fields. Touching the gallery controls auto-sliding: a drag cancels the pending slide, lifting
 * the finger schedules a new one ten seconds later, and onDestroy cancels whatever is left. A
 * Google API client for location is built in initViews; once connected it asks for a single
 * high-accuracy fix. The map menu item opens the accommodation's coordinates in Google Maps.
 */
package com.zenritix.gujarattourismnative.view;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.adapter.MediaGalleryPagerAdapter;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.model.AccommodationDetail;
import com.zenritix.gujarattourismnative.model.Attraction2;
import com.zenritix.gujarattourismnative.parser.DistrictInfoParser;
import com.zenritix.gujarattourismnative.task.WebServiceTask;
import com.zenritix.gujarattourismnative.util.AppUtils;
import com.zenritix.gujarattourismnative.util.Logger;
import com.zenritix.gujarattourismnative.util.PageIndicator;

import java.util.HashMap;

public class AccommodationDescActivity extends BaseActivity implements ResponseListener,
        ViewPager.OnPageChangeListener, View.OnTouchListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    private static final String TAG = AccommodationDescActivity.class.getSimpleName();
    /**
     * Read from the intent in onCreate; supplies the request ids, the action bar title and the
     * coordinates for the map menu.
     */
    private Attraction2 accommodation;
    private MarkerOptions markerOptions;
    ViewPager galleryPager;
    private PageIndicator pageIndicator;
    boolean userTouching = false;
    /**
     * Both are replaced on each startAutoSlide; onTouch and onDestroy cancel slideRunnable through
     * slideHandler.
     */
    Handler slideHandler;
    Runnable slideRunnable;
    private LocationManager locationManager;
    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;

    private TextView hubsText;
    private TextView destinationsText;
    private TextView addressText;
    private TextView phoneText;
    private TextView mobileText;
    private TextView emailText;
    private TextView websiteText;
    private TextView facilitiesText;
    private TextView districtText;
    /**
     * Kept only when the detail has images, so onTouch starts sliding only for a non-empty
     * gallery.
     */
    private AccommodationDetail detail;

    /**
     * @param detail AccommodationDetail
     */
    private void showDetail(AccommodationDetail detail) {
        if (detail.getImages() != null && detail.getImages().size() > 0) {
            MediaGalleryPagerAdapter adapter = new MediaGalleryPagerAdapter(this, detail.getImages());
            galleryPager.setAdapter(adapter);
            pageIndicator.setViewPager(galleryPager);
            this.detail = detail;
        }

        if (!TextUtils.isEmpty(detail.getDistrict())) {
            districtText.setText(detail.getDistrict());
        }
        if (!TextUtils.isEmpty(detail.getHubs())) {
            hubsText.setText(detail.getHubs());
        }
        if (!TextUtils.isEmpty(detail.getDestinations())) {
            destinationsText.setText(Html.fromHtml(detail.getDestinations()));
        }
        if (!TextUtils.isEmpty(detail.getAddress())) {
            addressText.setText(Html.fromHtml(detail.getAddress()));
        }
        if (!TextUtils.isEmpty(detail.getPhone())) {
            phoneText.setText(detail.getPhone());
        }
        if (!TextUtils.isEmpty(detail.getMobile())) {
            mobileText.setText(detail.getMobile());
        }
        if (!TextUtils.isEmpty(detail.getEmail())) {
            emailText.setText(detail.getEmail());
        }
        if (!TextUtils.isEmpty(detail.getWebsite())) {
            websiteText.setText(detail.getWebsite());
        }
        if (!TextUtils.isEmpty(detail.getFacilities())) {
            facilitiesText.setText(Html.fromHtml(detail.getFacilities()));
        }
    }

    /**
     * Makes a new handler and runnable on each call; the caller must cancel the pending one first
     * and post the new one. size is the image count.
     */
    private void startAutoSlide(int size) {
        // A new Handler binds to the calling thread's looper, so this must run on the UI thread,
        // as it does from onTouch.
        slideHandler = new Handler();
        slideRunnable = new AccommodationAutoSlideTask(this, size);
    }

    /**
     * Must run after setContentView, since every view is looked up by id.
     */
    private void initViews() {
        galleryPager = (ViewPager) findViewById(R.id.activity_accomodationcategorydesc_vp);
        galleryPager.setOnPageChangeListener(this);

        galleryPager.setOnTouchListener(this);



        locationManager = (LocationManager) getSystemService(Service.LOCATION_SERVICE);
        // The activity itself serves as context, connection callback and failure listener for the
        // location client.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this, this, this);
        builder.addApi(LocationServices.API);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        apiClient = builder.build();
        pageIndicator = (PageIndicator) findViewById(R.id.indicator);
        pageIndicator.setOnPageChangeListener(this);

        districtText = (TextView) findViewById(R.id.activity_accommodationdesc_txt_district);
        hubsText = (TextView) findViewById(R.id.activity_accommodationdesc_txt_hubs);
        destinationsText = (TextView) findViewById(R.id.activity_accommodationdesc_txt_destinations);
        addressText = (TextView) findViewById(R.id.activity_accommodationdesc_txt_address);
        phoneText = (TextView) findViewById(R.id.activity_accommodationdesc_txt_phone);
        mobileText = (TextView) findViewById(R.id.activity_accommodationdesc_txt_mobile);
        emailText = (TextView) findViewById(R.id.activity_accommodationdesc_txt_email);
        websiteText = (TextView) findViewById(R.id.activity_accommodationdesc_txt_website);
        facilitiesText = (TextView) findViewById(R.id.activity_accommodationdesc_txt_facilites);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onConnected(Bundle bundle) {
        // request location updates once the client is connected
        locationRequest = LocationRequest.create();
        // setNumUpdates(1) stops updates after the first fix, which is delivered to
        // onLocationChanged; the interval is 10 milliseconds.
        locationRequest.setNumUpdates(1);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10L);
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.log(TAG, "onConnectionFailed");
        // A resolvable failure launches the Play services resolution screen with request code
        // 9000; otherwise the user only sees a toast.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, 9000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(this, getString(R.string.msg_no_location));
        }
    }

    @Override
    public void onResponse(HashMap<String, Object> data) {
        // The parser must put an AccommodationDetail under "response"; any other type fails this
        // cast.
        showDetail((AccommodationDetail) data.get("response"));
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accommodationdesc);
        // initViews runs before the request starts so the views exist when onResponse fills them.
        initViews();
        // The extra must be an Attraction2; its category and destination ids select the detail to
        // fetch.
        accommodation = (Attraction2) getIntent().getSerializableExtra("MODEL");
        DistrictInfoParser parser = new DistrictInfoParser();
        WebServiceTask serviceTask = new WebServiceTask(this, getString(R.string.ws_method_accommodation_detail)
                , this, parser);
        serviceTask.execute(parser.buildRequest(accommodation.getCategoryId(), accommodation.getDestinationId()));
        getActionBar().setTitle(accommodation.getName());

        FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_attractionmap, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            apiClient.disconnect();
        }
        // Removing the pending slide stops the runnable from firing after the activity is gone.
        if (slideHandler != null) {
            slideHandler.removeCallbacks(slideRunnable);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null location falls back to the last known fix from the fused provider.
        if (location == null) {
            location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        }

        // A toast is shown when no fix is available or AppUtils.isLocationEnabled reports false.
        if (location == null || !AppUtils.isLocationEnabled(AccommodationDescActivity.this)) {
            AppUtils.showToast(this, getString(R.string.msg_no_location_found));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_attraction_map) {

            // The geo URI is built from latitude and longitude, e.g. "geo:23.02,72.57";
            // restricting the intent to the Google Maps package means nothing opens when that app
            // is not installed, as resolveActivity then returns null.
            if (!TextUtils.isEmpty(accommodation.getLocation())) {
                String latitude = accommodation.getLatitude(), longitude = accommodation.getLongitude();
                Uri gmmIntentUri = Uri.parse("geo:" + latitude + "," + longitude);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                }
            } else {
                AppUtils.showToast(this, "Location not available");
            }
        }

        // The super result is returned for every item, handled or not.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (markerOptions != null) {
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // allow scrolling horizontally
        view.getParent().requestDisallowInterceptTouchEvent(true);

        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:

                // With no stored detail or no images there is nothing to slide, so the event is
                // left to the pager.
                if (detail == null
                        || detail.getImages() == null
                        || detail.getImages().size() == 0) {
                    return false;
                }
                //start timer
                userTouching = false;
                // A tap without a drag leaves a slide pending, which the new one replaces.
                if (slideHandler != null) {
                    slideHandler.removeCallbacks(slideRunnable);
                }
                startAutoSlide(detail.getImages().size());
                // Example: lifting the finger at time t schedules the next slide at t plus 10
                // seconds unless another drag cancels it first.
                slideHandler.postDelayed(slideRunnable, 10000);
                break;

            case MotionEvent.ACTION_MOVE:
                // Only the first move of a drag cancels the slide; later moves in the same gesture
                // find userTouching already set, until ACTION_UP clears it.
                if (slideHandler != null && !userTouching) {
                    userTouching = true;
                    slideHandler.removeCallbacks(slideRunnable);
                }
                break;
        }
        // Let the ViewPager handle all other touch events
        return false;
    }
}
