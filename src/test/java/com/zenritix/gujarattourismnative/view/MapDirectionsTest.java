/*
 * Covers two map screens that route from the current position to an attraction. With GPS off, each
 * shows an alert: on one screen the right button closes it, and on the other the left button opens
 * location settings. With GPS on, followRoutes starts the server, supplies a location reading in
 * Ahmedabad, and checks the first route, a switch to the second path, and that path's direction
 * list. A third test delivers a reading with no active network and expects a toast and a closed
 * loading overlay.
 */
package com.zenritix.gujarattourismnative.view;

import static com.zenritix.gujarattourismnative.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.zenritix.gujarattourismnative.AppTestSupport;
import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.ProgressOverlayDialog;
import com.zenritix.gujarattourismnative.model.Attraction;
import com.zenritix.gujarattourismnative.model.Attraction2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapDirectionsTest {

    /**
     * One LocationManager shared by the application. Each test sets the GPS state on its shadow
     * before building a screen, because the screens check GPS during setup.
     */
    private final LocationManager location = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);

    @Test
    public void aroundMeMapLeavesOnNoElseDrawsTheRoutes() throws Exception {
        Attraction place = new Attraction();
        place.setName("Akshardham");
        place.setDescription("A <b>temple</b>");
        place.setLatitude("23.2294");
        place.setLongitude("72.6730");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AroundMeMapActivity.class).putExtra("MODEL", place);
        // GPS off makes AroundMeMapActivity show its alert; the right button must finish the
        // activity.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Activity off = Robolectric.buildActivity(AroundMeMapActivity.class, intent).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_btn_right).performClick();
        assertTrue(off.isFinishing());

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity screen = Robolectric.buildActivity(AroundMeMapActivity.class, intent).setup().get();
        // Asking for directions before any route is loaded gives the "No direction found" toast.
        shadowOf(screen).clickMenuItem(R.id.menu_attractionmap_directionlist);
        assertEquals("No direction found", ShadowToast.getTextOfLatestToast());
        followRoutes(screen, R.id.activity_aroundme_map);
    }

    @Test
    public void attractionMapOpensLocationSettingsOnYesThenDrawsTheRoutes() throws Exception {
        Attraction2 place = new Attraction2();
        place.setName("Akshardham");
        place.setLat("23.2294");
        place.setLng("72.6730");
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<AttractionMapActivity> controller = Robolectric.buildActivity(AttractionMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AttractionMapActivity.class).putExtra("MODEL", place)).setup();
        // The left button must start the location-source settings screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_btn_left).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // After GPS is enabled, pause and resume let the same screen check again and go on to the
        // map.
        controller.pause().resume();
        followRoutes(controller.get(), R.id.activity_attractionmap_map);
    }

    @Test
    public void aFixWithoutNetworkClosesTheLoaderAndSaysSo() {
        Attraction2 place = new Attraction2();
        place.setLat("23.2294");
        place.setLng("72.6730");
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // No active network. A reading at the default 0,0 must end in the msg_no_location_found
        // toast, and no ProgressOverlayDialog may stay open.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity screen = Robolectric.buildActivity(AttractionMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AttractionMapActivity.class).putExtra("MODEL", place)).setup().get();
        shadowOf(location).simulateLocation(new Location(LocationManager.GPS_PROVIDER));
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.msg_no_location_found), ShadowToast.getTextOfLatestToast());
        // Every dialog shown so far is checked, since the overlay may not be the latest dialog.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof ProgressOverlayDialog && shown.isShowing());
        }
    }

    /** From Ahmedabad: the first fix, the routes, the second path and its direction list. */
    private void followRoutes(Activity screen, int mapId) throws Exception {
        // The server starts only now. The screen is already built, but its route lookups happen
        // only after the readings below.
        AppTestSupport.startServer();
        GoogleMap map = ((SupportMapFragment) screen.getFragmentManager().findFragmentById(mapId)).getMap();
        // Before any reading, the only marker is the attraction's own.
        assertEquals("Akshardham", map.getMarkers().get(0).getTitle());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.0225);
        here.setLongitude(72.5714);
        shadowOf(location).simulateLocation(here);
        ((LocationListener) screen).onLocationChanged(here); // a second fix while the lookup is pending
        waitUntil("the first route", () -> map.getPolylines().size() == 1);
        assertEquals("You are here", map.getMarkers().get(map.getMarkers().size() - 1).getTitle());
        List<LatLng> first = map.getPolylines().get(0).getPoints();
        // The route runs from the reading (23.0225) to the attraction (23.2294), within 1e-5.
        assertEquals(23.0225, first.get(0).latitude, 1e-5);
        assertEquals(23.2294, first.get(first.size() - 1).latitude, 1e-5);
        TextView path1 = screen.findViewById(R.id.activity_attractionmap_btn_path1);
        TextView path2 = screen.findViewById(R.id.activity_attractionmap_btn_path2);
        assertTrue(screen.findViewById(R.id.activity_attractionmap_btn_path3).isShown());
        // The selected path button is white; a path button that is not selected is orange.
        assertEquals(screen.getColor(android.R.color.white), path1.getCurrentTextColor());
        int distance = R.id.activity_attractionmap_txt_distance, duration = R.id.activity_attractionmap_txt_duration;
        // The distance and duration texts for the first route read "25.2 Km" and "34 Minutes".
        assertEquals("25.2 Km 34 Minutes", text(screen, distance, duration));

        path2.performClick();
        // The new polyline's point list must be a different object from the first route's list.
        waitUntil("the second route", () -> map.getPolylines().size() == 1 && map.getPolylines().get(0).getPoints() != first);
        assertEquals(screen.getColor(R.color.orange), path1.getCurrentTextColor());
        assertEquals("28.0 Km 37 Minutes", text(screen, distance, duration));

        shadowOf(screen).clickMenuItem(R.id.menu_attractionmap_directionlist);
        Activity steps = Robolectric.buildActivity(AttractionDirectionListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // On the direction list the two texts carry the second route's numbers, with the exact
        // spacing asserted and without "Km" or "Minutes".
        assertEquals("28.0  37 ", text(steps, R.id.activity_attractiondirectionlist_txt_distance,
                R.id.activity_attractiondirectionlist_txt_duration));
        ListView list = steps.findViewById(R.id.activity_attractiondirectionlist_lv);
        assertEquals(3, list.getAdapter().getCount());
        // Row 1 shows its instruction and, as its left compound drawable, the turn_right icon.
        TextView row = list.getAdapter().getView(1, null, list).findViewById(R.id.row_attractiondirectionlist_txt_direction);
        assertEquals("Turn right to head north-east", row.getText().toString());
        assertEquals(R.drawable.turn_right, shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId());
    }

    /** The two texts, as they read side by side. */
    private static String text(Activity screen, int left, int right) {
        return ((TextView) screen.findViewById(left)).getText() + " " + ((TextView) screen.findViewById(right)).getText();
    }
}
