/*
 * Runs the accommodation screens, with startServer called first. The list activity fills its
 * action bar with hotel type tabs and its list with that type's hotels. A tapped hotel opens the
 * description activity, whose details, gallery slideshow and map menu are checked. A hotel passed
 * in without a position makes the map menu show a toast instead. The description activity is built
 * from the intent the list started, so the list steps must come first.
 */
package com.zenritix.gujarattourismnative.view;

import static com.zenritix.gujarattourismnative.AppTestSupport.startServer;
import static com.zenritix.gujarattourismnative.AppTestSupport.tapTwice;
import static com.zenritix.gujarattourismnative.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.model.Attraction2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AccommodationTest {

    /**
     * The cast fails if the id names a view that is not a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void typeTabsFilterHotelsAndAHotelShowsItsDetailsGalleryAndMap() throws Exception {
        startServer();
        AccommodationListActivity list = Robolectric.buildActivity(AccommodationListActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.activity_attractioncategorylist_lv);
        ActionBar bar = list.getActionBar();
        // The tabs are added after setup returns, so their count is polled.
        waitUntil("the hotel types", () -> bar.getTabCount() == 3);
        assertEquals("Resorts", bar.getTabAt(1).getText());
        // the first tab is selected as it is added: only heritage hotels
        waitUntil("the heritage hotels", () -> listView.getAdapter().getCount() == 2);
        bar.getTabAt(1).select();
        // Selecting Resorts replaces the list. The second item's title shows when the new list is
        // in, and its count is then checked to be 2.
        waitUntil("the resorts", () -> "Saputara Lake Resort".equals(((Attraction2) listView.getAdapter().getItem(1)).getTitle()));
        assertEquals(2, listView.getAdapter().getCount());

        // A null view still runs the list's click listener for position 0, which starts the
        // description activity.
        listView.performItemClick(null, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AccommodationDescActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is passed on, so the description screen gets the same extras it would
        // get in the app.
        ActivityController<AccommodationDescActivity> controller = Robolectric.buildActivity(AccommodationDescActivity.class, next).setup();
        AccommodationDescActivity desc = controller.get();
        assertEquals("Sasan Gir Jungle Resort", desc.getActionBar().getTitle());
        // The details arrive after setup, so the address is polled first and the other fields are
        // then read at once.
        waitUntil("the hotel's details", () -> text(desc, R.id.activity_accommodationdesc_txt_address).startsWith("Junagadh"));
        assertEquals("Junagadh-Sasan road 362135", text(desc, R.id.activity_accommodationdesc_txt_address));
        assertEquals("Junagadh", text(desc, R.id.activity_accommodationdesc_txt_district));
        assertEquals("Sasan Gir", text(desc, R.id.activity_accommodationdesc_txt_hubs));
        assertEquals("Gir National Park, Devalia safari park, Somnath Temple",
                text(desc, R.id.activity_accommodationdesc_txt_destinations));
        assertEquals("+91 2877 000 603", text(desc, R.id.activity_accommodationdesc_txt_phone));
        assertEquals("stay@gir-jungle-resort.example", text(desc, R.id.activity_accommodationdesc_txt_email));
        assertEquals("Safari bookings\nSwimming pool\nRestaurant", text(desc, R.id.activity_accommodationdesc_txt_facilites));

        // a released touch starts the slide after 10 s, then every 5 s, wrapping to the first page;
        // a second tap a second later starts the wait again instead of a second slideshow
        ViewPager gallery = desc.findViewById(R.id.activity_accomodationcategorydesc_vp);
        assertEquals(2, gallery.getAdapter().getCount());
        tapTwice(gallery);
        // After 10 s the pager moves from page 0 to page 1 of 2; 5 s more wraps it back to 0,
        // showing that one slideshow runs.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(1, gallery.getCurrentItem());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(0, gallery.getCurrentItem());

        // the map menu opens the hotel's own position in the maps app
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "Maps");
        // An activity with a geo VIEW filter is registered so the map menu's intent has an
        // activity to resolve to.
        shadowOf(desc.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(desc.getPackageManager()).addIntentFilterForActivity(maps, geo);
        shadowOf(desc).clickMenuItem(R.id.menu_attraction_map);
        // Both coordinates are written with four decimals, so 21.16 becomes 21.1600.
        assertEquals("geo:21.1600,70.5950", shadowOf(desc).getNextStartedActivity().getDataString());

        // leaving the screen ends the slideshow
        controller.pause().stop().destroy();
        // After destroy, another 5 s leaves the pager on page 0, so no slide is still scheduled.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(0, gallery.getCurrentItem());
    }

    @Test
    public void mapMenuOfAHotelWithoutPositionSaysSo() throws Exception {
        startServer();
        // The model gets only an id, a type and a name, with no position, and is passed under the
        // MODEL extra.
        Attraction2 hotel = new Attraction2();
        hotel.setId("603");
        hotel.setType("62");
        hotel.setName("Sasan Gir Jungle Resort");
        AccommodationDescActivity desc = Robolectric.buildActivity(AccommodationDescActivity.class,
                new Intent().putExtra("MODEL", hotel)).setup().get();
        shadowOf(desc).clickMenuItem(R.id.menu_attraction_map);
        // No activity starts, and the toast is the only result.
        assertNull(shadowOf(desc).getNextStartedActivity());
        assertEquals("Location not available", ShadowToast.getTextOfLatestToast());
    }
}
