/*
 * Walks the attractions flow under Robolectric against the server from startServer. The home grid
 * opens the category list, a category opens a tabbed sub-category list, and a row there opens the
 * detail screen. Robolectric only records the Intents an activity starts, so each hop reads the
 * recorded Intent and builds the next activity from it. The detail screen is then checked across
 * its tabs, its map menu item with simulated GPS readings, and the alert shown when no location
 * provider is on. Asynchronous lists are awaited through waitUntil, and row text is read through
 * the text helper.
 */
package com.zenritix.gujarattourismnative.view;

import static com.zenritix.gujarattourismnative.AppTestSupport.startServer;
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
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AttractionsTest {

    /**
     * Pops recorded Intents until one names a component, then asserts that it targets the expected
     * class. Intents without a component are skipped because the screen may start one before
     * navigating. The loop has no bound, so the caller must have caused a navigation.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent.getComponent() == null) {
            intent = shadowOf(activity).getNextStartedActivity(); // the permission request
        }
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A GPS-provider Location with only latitude and longitude set, which simulateLocation
     * delivers to the screen's listeners.
     */
    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * Reads a TextView's text inside a row or screen; the id must name a TextView, or the cast
     * throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Selects the tab and waits for the list to show the row named, or the empty view. */
    private static View tab(Activity detail, int index, String firstName) {
        detail.getActionBar().getTabAt(index).select();
        ListView list = detail.findViewById(R.id.activity_attractionsubcategorydesc_lv);
        // For an empty tab it waits for an empty adapter. Otherwise it waits until the first row
        // carries the expected name, so the rows left over from the previously selected tab cannot
        // satisfy the wait.
        waitUntil("tab " + index, () -> list.getAdapter() != null && (firstName == null
                ? list.getAdapter().isEmpty() : !list.getAdapter().isEmpty()
                && firstName.equals(text(list.getAdapter().getView(0, null, list), R.id.row_touristoperator_txt_name))));
        // The shared empty view must be visible exactly when the tab has no rows, and hidden
        // otherwise.
        assertEquals(firstName == null ? View.VISIBLE : View.GONE, detail.findViewById(android.R.id.empty).getVisibility());
        // Returns a fresh row built by the adapter rather than an on-screen child, so the checks
        // do not depend on layout.
        return firstName == null ? null : list.getAdapter().getView(0, null, list);
    }

    @Test
    public void categoryThenTabbedListThenDetailTabsAndMap() throws Exception {
        startServer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((GridView) home.findViewById(R.id.activity_home_gridview)).performItemClick(null, 1, 1);

        // Grid position 1 must start the category list, and that Intent builds it.
        Activity categories = Robolectric.buildActivity(AttractionCategoryListActivity.class,
                next(home, AttractionCategoryListActivity.class)).setup().get();
        ListView categoryList = categories.findViewById(R.id.activity_attractioncategorylist_lv);
        waitUntil("the categories", () -> categoryList.getAdapter() != null);
        // The server offers three categories; the one at position 1 is "Heritage" and is the one
        // clicked next.
        assertEquals(3, categoryList.getAdapter().getCount());
        assertEquals("Heritage", text(categoryList.getAdapter().getView(1, null, categoryList),
                R.id.row_attractioncategorylist_txt_name));
        categoryList.performItemClick(null, 1, 1);

        Activity subList = Robolectric.buildActivity(AttractionSubCategoryListActivity.class,
                next(categories, AttractionSubCategoryListActivity.class)).setup().get();
        ListView list = subList.findViewById(R.id.activity_attractioncategorylist_lv);
        // The first tab holds a single attraction, so one laid-out child means the first tab's
        // data has arrived.
        waitUntil("the attractions", () -> list.getAdapter() != null && list.getChildCount() == 1);
        assertEquals(2, subList.getActionBar().getTabCount());
        assertEquals("Freedom Movement", subList.getActionBar().getSelectedTab().getText());
        assertEquals("Sabarmati Ashram", text(list.getChildAt(0), R.id.row_attractionsubcategorylist_txt_title));
        // Both tabs share one ListView. Waiting for the new title rather than for a child count
        // keeps the first tab's row from passing.
        subList.getActionBar().getTabAt(1).select();
        waitUntil("the World Heritage tab", () -> list.getChildCount() == 1
                && "Champaner-Pavagadh".equals(text(list.getChildAt(0), R.id.row_attractionsubcategorylist_txt_title)));
        // The click goes to the row view itself rather than through the ListView item-click path,
        // and it must still start the detail screen.
        list.getChildAt(0).performClick();
        Intent toDetail = next(subList, AttractionSubCategoryDescActivity.class);

        // GPS is enabled and a reading at 23.0, 72.5 is supplied before the detail screen is
        // built. The screen therefore has that start point when it first asks for a location.
        LocationManager locations = subList.getSystemService(LocationManager.class);
        ShadowLocationManager shadowLocations = shadowOf(locations);
        shadowLocations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowLocations.simulateLocation(fix(23.0, 72.5));
        Activity detail = Robolectric.buildActivity(AttractionSubCategoryDescActivity.class, toDetail).setup().get();
        // Six tabs: the description at index 0 and the list tabs at indexes 1 to 5 checked below.
        assertEquals(6, detail.getActionBar().getTabCount());
        assertEquals("Champaner-Pavagadh", detail.getActionBar().getTitle());
        View content = detail.findViewById(android.R.id.content);
        assertEquals("Halol", text(content, R.id.activity_attractionsubcategorydesc_txt_hub));
        assertTrue(text(content, R.id.activity_attractionsubcategorydesc_txt_general).startsWith("A World Heritage Site"));
        assertTrue(text(content, R.id.activity_attractionsubcategorydesc_txt_howto)
                .startsWith("By Road: Buses and taxis from Vadodara"));
        // The description's photo pager holds two pages.
        assertEquals(2, ((android.support.v4.view.ViewPager) detail.findViewById(R.id.activity_attractionsubcategorydesc_vp))
                .getAdapter().getCount());

        // Hotel rows in tab 1 show an image and hide the description block. A list tab also hides
        // the description scroll view.
        View hotel = tab(detail, 1, "Pavagadh Hill Resort");
        assertEquals("Halol", text(hotel, R.id.row_touristoperator_txt_city));
        assertEquals("389350", text(hotel, R.id.row_touristoperator_txt_pincode));
        assertEquals(View.VISIBLE, hotel.findViewById(R.id.row_touristoperator_img).getVisibility());
        assertEquals(View.GONE, hotel.findViewById(R.id.row_touristoperator_rl_desc).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.activity_attractionsubcategorydesc_scrllv).getVisibility());
        tab(detail, 2, "Imran Shaikh");
        // Getaway rows in tab 3 are the reverse of hotel rows: no image, and a visible
        // description.
        View getaway = tab(detail, 3, "Jambughoda Wildlife Sanctuary");
        assertEquals(View.GONE, getaway.findViewById(R.id.row_touristoperator_img).getVisibility());
        assertEquals(View.VISIBLE, getaway.findViewById(R.id.row_touristoperator_rl_desc).getVisibility());
        // Tab 4 has no entries, so the empty view must show.
        tab(detail, 4, null);
        tab(detail, 5, "Saurashtra Yatra Travels");
        // Tab 5 lists four rows in total.
        assertEquals(4, ((ListView) detail.findViewById(R.id.activity_attractionsubcategorydesc_lv)).getCount());

        // The map item opens an ACTION_VIEW Intent. Its saddr is the last reading (23.0, 72.5),
        // and its daddr is the attraction's position.
        shadowOf(detail).clickMenuItem(R.id.menu_attraction_map);
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("http://maps.google.com/maps?saddr=23.0,72.5&daddr=22.4860,73.5363", map.getDataString());
        // A fix arriving after the screen opened becomes the start point.
        shadowLocations.simulateLocation(fix(22.0, 71.0));
        // The new reading is handled on the main looper, so the looper is idled before the second
        // click. The start point becomes 22.0, 71.0, while the destination stays the same.
        ShadowLooper.idleMainLooper();
        shadowOf(detail).clickMenuItem(R.id.menu_attraction_map);
        assertEquals("http://maps.google.com/maps?saddr=22.0,71.0&daddr=22.4860,73.5363",
                shadowOf(detail).getNextStartedActivity().getDataString());

        // With both GPS and network providers off, the screen shows the msg_no_gps alert on setup.
        shadowLocations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowLocations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ActivityController<AttractionSubCategoryDescActivity> noGps =
                Robolectric.buildActivity(AttractionSubCategoryDescActivity.class, toDetail).setup();
        // Drops Intents recorded during setup, so each button's check below sees only what that
        // button started.
        shadowOf(noGps.get()).clearNextStartedActivities();
        // The left button opens location settings and the right button opens nothing; both must
        // dismiss the alert.
        for (int button : new int[] { R.id.dialog_alert_btn_left, R.id.dialog_alert_btn_right }) {
            Dialog alert = ShadowDialog.getLatestDialog();
            assertTrue(alert.isShowing());
            assertEquals(noGps.get().getString(R.string.msg_no_gps),
                    ((TextView) alert.findViewById(R.id.dialog_alert_txt_msg)).getText().toString());
            alert.findViewById(button).performClick();
            assertFalse(alert.isShowing());
            Intent opened = shadowOf(noGps.get()).getNextStartedActivity();
            assertEquals(button == R.id.dialog_alert_btn_left ? Settings.ACTION_LOCATION_SOURCE_SETTINGS : null,
                    opened == null ? null : opened.getAction());
            // Pausing and resuming makes the screen check the providers again and show a new
            // alert. The next pass reads that alert through getLatestDialog.
            noGps.pause().resume();
        }
    }
}
