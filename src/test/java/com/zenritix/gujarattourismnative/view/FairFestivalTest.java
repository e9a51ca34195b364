/*
 * Follows fairs and festivals from the type tabs to one fair's screen, using the test server. Tabs
 * appear only after the types load, and each tab refills the same list, so every step waits for
 * exact title strings built by titles. Clicking a fair must start the sub-category screen with its
 * CATID. That screen shows its sections and photo pager, looked up by id name through view. A
 * double tap then schedules a single slide, and destroying the screen cancels it.
 */
package com.zenritix.gujarattourismnative.view;

import static com.zenritix.gujarattourismnative.AppTestSupport.startServer;
import static com.zenritix.gujarattourismnative.AppTestSupport.tapTwice;
import static com.zenritix.gujarattourismnative.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FairFestivalTest {

    @Test
    public void typeTabsFilterFestivalsAndOneOpensWithItsSectionsAndPhotos() throws Exception {
        startServer();
        FairFestivalActivity fairs = Robolectric.buildActivity(FairFestivalActivity.class).setup().get();
        ListView list = fairs.findViewById(R.id.activity_fairsfestivallist_lv);
        ActionBar bar = fairs.getActionBar();
        // The three tabs are built from the loaded reply, so a count of 3 signals that loading has
        // finished.
        waitUntil("the festivals", () -> bar.getTabCount() == 3);
        assertEquals("Fairs", bar.getTabAt(1).getText());
        // Before any tab is chosen, the list shows the festivals of the first tab.
        waitUntil("the first tab's festivals", () -> "Navratri,Uttarayan".equals(titles(list)));
        bar.getTabAt(1).select();
        // Selecting the Fairs tab replaces the rows in the same ListView.
        waitUntil("the fairs", () -> "Tarnetar Fair,Bhavnath Mahashivratri Fair".equals(titles(list)));

        // The first fair must start the next screen with CATID "953".
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(fairs).getNextStartedActivity();
        assertEquals("953", next.getStringExtra("CATID"));
        ActivityController<FairFestivalSubCategoryListActivity> controller =
                Robolectric.buildActivity(FairFestivalSubCategoryListActivity.class, next).setup();
        FairFestivalSubCategoryListActivity fair = controller.get();
        ViewPager pager = fair.findViewById(R.id.activity_fairfestivalsubcategorydesc_vp);
        waitUntil("the fair", () -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        // Every section that has content shows both its label and its text.
        for (String section : new String[] {"glance", "when", "where", "facts", "history", "eventcalender", "whocomes"}) {
            assertEquals(section, View.VISIBLE, view(fair, "lbl_" + section).getVisibility());
            assertEquals(section, View.VISIBLE, view(fair, "txt_" + section).getVisibility());
        }
        assertEquals("Who Comes", view(fair, "lbl_whocomes").getText().toString());
        assertEquals("Kolis, Bharwads and Rabaris of Saurashtra, and visitors.", view(fair, "txt_whocomes").getText().toString());
        // The near-destination section is hidden, label and text alike.
        assertEquals(View.GONE, view(fair, "lbl_neardestination").getVisibility());
        assertEquals(View.GONE, view(fair, "txt_neardestination").getVisibility());

        // a released touch slides after 3 s, then every 5 s; a second tap starts the wait again
        // instead of a second slideshow, and leaving the screen ends it
        tapTwice(pager);
        // Three seconds after the second tap the pager has moved exactly one page, so only one
        // slideshow is running.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
        controller.pause().stop().destroy();
        // After destroy, five more seconds, which would be a further step, leave the page at 1.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Joins the titles of the laid-out rows with commas and no trailing separator; it returns ""
     * when no row is laid out.
     */
    private static String titles(ListView list) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(i == 0 ? "" : ",").append(((TextView) list.getChildAt(i)
                    .findViewById(R.id.row_fairfestivalcategorylist_txt_title)).getText());
        }
        return titles.toString();
    }

    private static TextView view(Activity screen, String name) {
        // Builds the id name "activity_fairfestivaldesc_" plus the section name and resolves it at
        // run time. An unknown name resolves to id 0 and finds no view.
        return screen.findViewById(screen.getResources().getIdentifier("activity_fairfestivaldesc_" + name, "id",
                screen.getPackageName()));
    }
}
