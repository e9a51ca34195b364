/*
 * Walks the tour package screen through its action bar tabs. Tabs arrive from the server and each
 * type tab filters the tour list. Tapping a tour opens TourPackageSubCategoryActivity with its day
 * list. The last tab hides the tour list and shows operators whose rows open
 * TourPackageOperatorDescListActivity. Going back to a type tab is expected to swap the lists
 * again and refill the tours. Each started intent is taken from the shadow and used to build the
 * next activity, so the checks follow the real navigation.
 */
package com.zenritix.gujarattourismnative.view;

import static com.zenritix.gujarattourismnative.AppTestSupport.startServer;
import static com.zenritix.gujarattourismnative.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.model.Attraction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TourPackageTest {

    /**
     * Inflates a fresh row view for the position and reads one text view from it, so rows are
     * checked without the list being laid out. If the id is not in that row's layout, the null
     * lookup fails the test.
     */
    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void typeTabsFilterToursATourShowsItsDaysAndTheAgentsTabItsOperators() throws Exception {
        startServer();
        TourPackageActivity tours = Robolectric.buildActivity(TourPackageActivity.class).setup().get();
        ListView tourList = tours.findViewById(R.id.activity_tourpack_lv);
        ListView operatorList = tours.findViewById(R.id.activity_tourpack_lv_operator);
        ActionBar bar = tours.getActionBar();
        waitUntil("the tour types", () -> bar.getTabCount() == 4);
        // Index 3 is the operators tab, selected later to switch lists.
        assertEquals("Offered by Travel Agents", bar.getTabAt(3).getText());
        // the first tab is selected as it is added: only pilgrimage tours
        waitUntil("the pilgrimage tours", () -> tourList.getAdapter().getCount() == 1);
        bar.getTabAt(1).select();
        waitUntil("the heritage tours", () -> tourList.getAdapter().getCount() == 2);
        assertEquals("Rann Utsav and Kutch Crafts", text(tourList, 1, R.id.row_attractioncategorylist_txt_name));

        // Row 1 of the heritage list is the Rann Utsav tour, whose title the detail screen must
        // then show.
        tourList.performItemClick(null, 1, 1);
        Intent next = shadowOf(tours).getNextStartedActivity();
        assertEquals(TourPackageSubCategoryActivity.class.getName(), next.getComponent().getClassName());
        TourPackageSubCategoryActivity days = Robolectric.buildActivity(TourPackageSubCategoryActivity.class, next).setup().get();
        assertEquals("Rann Utsav and Kutch Crafts",
                ((TextView) days.findViewById(R.id.activity_tourpackage_subcat__txt_title)).getText().toString());
        ListView dayList = days.findViewById(R.id.activity_tourpackage_lv);
        // The day list's adapter is set only after loading, so it is polled for non-null before
        // counting.
        waitUntil("the days", () -> dayList.getAdapter() != null);
        // Five rows are expected. Row 0 is titled Day, and row 2 is titled Day 2 with a weekday, a
        // number and places. Row 4 carries the tour's description in its direction field.
        assertEquals(5, dayList.getAdapter().getCount());
        assertEquals("Day", text(dayList, 0, R.id.row_event_txt_title));
        assertEquals("Day 2", text(dayList, 2, R.id.row_event_txt_title));
        assertEquals("Saturday", text(dayList, 2, R.id.row_event_txt_start_date));
        assertEquals("120", text(dayList, 2, R.id.row_event_txt_end_date));
        assertEquals("Kalo Dungar and the villages of Hodka and Ludiya.", text(dayList, 2, R.id.row_event_txt_place));
        assertEquals("The white desert at full moon and the craft villages of Kutch.",
                text(dayList, 4, R.id.row_attractiondirectionlist_txt_direction));

        bar.getTabAt(3).select();
        // The tour list is hidden as soon as the tab is selected, but the operator rows are
        // loaded, so their visibility is awaited.
        assertEquals(View.GONE, tourList.getVisibility());
        waitUntil("the operators", () -> operatorList.getVisibility() == View.VISIBLE);
        assertEquals(4, operatorList.getAdapter().getCount());
        assertEquals("Saurashtra Yatra Travels", text(operatorList, 0, R.id.row_touristoperator_txt_name));
        operatorList.performItemClick(null, 0, 0);
        next = shadowOf(tours).getNextStartedActivity();
        assertEquals(TourPackageOperatorDescListActivity.class.getName(), next.getComponent().getClassName());
        TourPackageOperatorDescListActivity operator = Robolectric.buildActivity(
                TourPackageOperatorDescListActivity.class, next).setup().get();
        assertEquals("Saurashtra Yatra Travels", operator.getActionBar().getTitle());
        ListView detail = operator.findViewById(R.id.activity_fairsfestivallist_lv);
        // This operator has three rows: row 0 shows its city and pincode, and row 2 names one of
        // its tours.
        assertEquals(3, detail.getAdapter().getCount());
        assertEquals("Rajkot", text(detail, 0, R.id.row_touristoperator_txt_city));
        assertEquals("360001", text(detail, 0, R.id.row_touristoperator_txt_pincode));
        assertEquals("Gir Lion Safari", text(detail, 2, R.id.row_attractiondirectionlist_txt_direction));

        bar.getTabAt(2).select();
        assertEquals(View.GONE, operatorList.getVisibility());
        assertEquals(View.VISIBLE, tourList.getVisibility());
        // The first item of the refilled list must be a wildlife tour, which shows the adapter was
        // replaced and not just shown again.
        waitUntil("the wildlife tours", () -> "Gir Lion Safari".equals(((Attraction) tourList.getAdapter().getItem(0)).getName()));
    }
}
