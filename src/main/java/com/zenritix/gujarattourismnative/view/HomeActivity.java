/*
 * Builds the home screen. It has a grid of 12 menu entries made from parallel title and icon
 * arrays, and a ViewFlipper banner that advances every 4 seconds. On creation it asks, in a single
 * system request with code 10, for whichever of six runtime permissions are not yet granted. Grid
 * taps are handled by HomeMenuItemClickListener. isLocationEnabled reports whether either the GPS
 * or the network location provider is on.
 */
package com.zenritix.gujarattourismnative.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.GridView;
import android.widget.ViewFlipper;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.adapter.PhotoGalleryAdapter;
import com.zenritix.gujarattourismnative.common.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity {
    /**
     * The titles and menuIcons arrays are matched by index, and each holds 12 entries, so
     * reordering one without the other would pair a title with the wrong icon.
     */
    String[] menuTitles={"Around Me","Attractions","Tour Package","Accomodation","Rent A Car","Gujarat At Glance","Media Gallery","Events","News & Update","Money Converter","Tourist Guide","Fairs & Festivals"};
    int[] menuIcons={R.drawable.ic_aroundme,R.drawable.ic_attraction,R.drawable.ic_tour_package,R.drawable.ic_accomodation,R.drawable.ic_rentcar,
    R.drawable.ic_gujarat_glance,R.drawable.ic_media_gallery,R.drawable.ic_event,R.drawable.ic_news_update,R.drawable.ic_currency_converter,R.drawable.ic_tourist_guide,R.drawable.ic_fair_festival};
    private GridView menuGrid;

    private ViewFlipper viewFlipper;

    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Returns true if either provider is enabled; for example, with GPS off and network location
     * on it returns true.
     */
    final boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return  (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Requests only the permissions that are not yet granted. If, for example, CAMERA is already
     * granted, the other five are requested and the method returns false. It returns true without
     * showing a dialog when all six are granted; onCreate ignores this result.
     */
    private boolean requestPermissions() {

        List<String> permissionsToRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }
        if (!permissionsToRequest.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 10);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10:
                // Results arrive in the same order as the requested names, so the counter i pairs
                // each name with its grant result; an empty result array, as on a cancelled
                // request, skips the loop.
                if (grantResults.length > 0) {
                    String permissionsDenied = "";
                    int i = 0;
                    for (String per : permissions) {
                        if (grantResults[i++] == PackageManager.PERMISSION_DENIED) {
                            permissionsDenied += "\n" + per;
                        }
                    }
                }
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Hides the up arrow and the title in the action bar.
        getActionBar().setDisplayHomeAsUpEnabled(false);
        getActionBar().setDisplayShowTitleEnabled(false);

        viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
        // The flipper changes to the next child every 4000 ms, starting right away.
        viewFlipper.setAutoStart(true);
        viewFlipper.setFlipInterval(4000);
        viewFlipper.startFlipping();

        menuGrid = (GridView) findViewById(R.id.activity_home_gridview);
        // PhotoGalleryAdapter builds the grid cells from the two parallel arrays.
        menuGrid.setAdapter(new PhotoGalleryAdapter(this, menuTitles, menuIcons));

        requestPermissions();

        FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");

        menuGrid.setOnItemClickListener(new HomeMenuItemClickListener(this));

    }
}
