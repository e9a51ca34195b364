/*
 * Walks the Around Me flow from Home. With GPS off, the first grid cell asks for location and
 * opens the location settings. With GPS on and a last known fix, it opens Demo, which shows the
 * Around Me dialog and an overlay of place labels. A rotation vector event places the labels by
 * compass bearing. A long click opens the place on a map, and a click opens the place screen with
 * its marker and photo.
 */
package com.zenritix.gujarattourismnative.view;

import static com.zenritix.gujarattourismnative.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenritix.gujarattourismnative.AppTestSupport;
import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.augmentedreality.activity.Demo;
import com.zenritix.gujarattourismnative.common.AroundMeDialog;
import com.zenritix.gujarattourismnative.model.Attraction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AroundMeTest {

    @Test
    public void aroundMeLabelsNearbyPlacesByCompassAndOpensThem() throws Exception {
        AppTestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        LocationManager location = app.getSystemService(LocationManager.class);
        // GPS starts disabled, so the first tap takes the settings path.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Reading this intent removes it, so the next read returns the intent the tap started.
        shadowOf(home).getNextStartedActivity(); // the permission request
        GridView grid = home.findViewById(R.id.activity_home_gridview);
        grid.performItemClick(null, 0, 0);
        assertEquals("Please enable location to access Around Me", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER); // Gandhinagar
        here.setLatitude(23.2156);
        here.setLongitude(72.6369);
        // The fix is set before the second tap, so the activity opened next can use it.
        shadowOf(location).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        SensorManager sensors = app.getSystemService(SensorManager.class);
        // The sensor is registered with the manager so that events can be sent to its listeners
        // below.
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensors).addSensor(rotation);
        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Demo.class.getName(), next.getComponent().getClassName());
        Demo demo = Robolectric.buildActivity(Demo.class, next).setup().get();
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AroundMeDialog && d.isShowing()));
        // The overlay is reached by child indexes into Demo's view tree, and each of its children
        // is one place label. A change to that tree's layout moves it.
        ViewGroup overlay = (ViewGroup) ((ViewGroup) ((ViewGroup) demo.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // The labels are added after setup, so the child count is polled.
        waitUntil("the places", () -> overlay.getChildCount() > 0);

        // Upright facing east: Akshardham (bearing 68) left of the middle, the north and the places behind hidden
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotation)
                .setValues(new float[] {0.5f, -0.5f, -0.5f, 0.5f}).setTimestamp(1).build());
        // The event values are the rotation vector's x, y, z and w parts. Idling the main looper
        // lets the labels be placed before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        View akshardham = label(overlay, "Akshardham Gandhinagar");
        // Facing east is bearing 90, so Akshardham at 68 lies 22 degrees to the left. Its label's
        // centre must fall in the overlay's left half.
        float centre = akshardham.getX() + akshardham.getWidth() / 2f;
        assertTrue(akshardham.isShown() && centre > 0 && centre < overlay.getWidth() / 2f);
        // Places out of view are set to GONE, not INVISIBLE.
        assertEquals(View.GONE, label(overlay, "Thol Bird Sanctuary").getVisibility());
        assertEquals(View.GONE, label(overlay, "Sidi Saiyyed Mosque").getVisibility());

        // The long click and the click start different screens, and each started intent is read
        // before the next action.
        akshardham.performLongClick();
        next = shadowOf(demo).getNextStartedActivity();
        assertEquals(AroundMeMapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Akshardham Gandhinagar", ((Attraction) next.getSerializableExtra("MODEL")).getName());
        akshardham.performClick();
        AroundMeActivity place = Robolectric.buildActivity(AroundMeActivity.class, shadowOf(demo).getNextStartedActivity())
                .setup().get();
        assertEquals("Akshardham Gandhinagar", place.getActionBar().getTitle());
        GoogleMap map = ((SupportMapFragment) place.getFragmentManager().findFragmentById(R.id.activity_aroundme_map)).getMap();
        // The marker is added after setup, so it is polled. The camera target must then equal its
        // position.
        waitUntil("the marker", () -> !map.getMarkers().isEmpty());
        MarkerOptions marker = map.getMarkers().get(0);
        assertEquals("Akshardham Gandhinagar", marker.getTitle());
        assertEquals(23.2294, marker.getPosition().latitude, 1e-9);
        assertEquals(marker.getPosition(), map.getCameraPosition().target);
        ImageView photo = place.findViewById(R.id.activity_aroundme_img);
        // Polled until the photo's drawable comes from a resource other than the not-found image.
        waitUntil("the photo", () -> shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.ic_imagenotfound);
    }

    /**
     * i has no upper bound, and every child must be a TextView. A name that no label has runs past
     * the last child, where getChildAt gives null and the getText call throws.
     */
    private static View label(ViewGroup overlay, String name) {
        for (int i = 0; ; i++) {
            if (((TextView) overlay.getChildAt(i)).getText().toString().equals(name)) {
                return overlay.getChildAt(i);
            }
        }
    }
}
