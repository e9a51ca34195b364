/*
 * Checks the tourist guide screen. Category and city spinners are filled from the server, and a
 * category-city pair lists its guides. A pair with no guides hides the list and shows a toast.
 * Both spinners need adapters before selections are made, and every result is awaited because the
 * guide list loads after each selection.
 */
package com.zenritix.gujarattourismnative.view;

import static com.zenritix.gujarattourismnative.AppTestSupport.startServer;
import static com.zenritix.gujarattourismnative.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TouristGuideTest {

    @Test
    public void categoryAndCityListTheirGuidesAndNoneHidesTheList() throws Exception {
        startServer();
        TouristGuideActivity activity = Robolectric.buildActivity(TouristGuideActivity.class).setup().get();
        Spinner categories = activity.findViewById(R.id.activity_touristguide_spnr_category);
        Spinner cities = activity.findViewById(R.id.activity_touristguide_spnr_city);
        ListView list = activity.findViewById(R.id.activity_touristguide_listview);
        // Both adapters are null until their data arrives, so both are checked before their counts
        // are read.
        waitUntil("the spinners", () -> categories.getAdapter() != null && cities.getAdapter() != null);
        assertEquals(3, categories.getAdapter().getCount());
        assertEquals(7, cities.getAdapter().getCount());

        categories.setSelection(2);
        // Category 2 with city 6 is expected to give exactly one guide, checked by name inside the
        // poll so an earlier list cannot satisfy it.
        cities.setSelection(6);
        waitUntil("the wildlife guide of Junagadh", () -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null
                && list.getAdapter().getCount() == 1 && "Ramesh Vala".equals(text(list, R.id.row_touristoperator_txt_name)));
        assertEquals("Sinh Sadan gate, Sasan", text(list, R.id.row_touristoperator_address));
        assertEquals("Gir National Park", text(list, R.id.row_touristoperator_txt_pincode));
        assertEquals("Sasan Gir", text(list, R.id.row_touristoperator_txt_city));
        assertEquals("+91 90000 30005", text(list, R.id.row_touristoperator_txt_mobile));

        // Category 0 with the same city is expected to have no guides. That hides the list and
        // shows the toast, rather than leaving the old row visible.
        categories.setSelection(0);
        waitUntil("the list to hide", () -> list.getVisibility() == View.GONE
                && "No guides found for this choice".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads one field from row 0 by inflating that row afresh, and it is called only once the list
     * holds a single row.
     */
    private static String text(ListView list, int id) {
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
    }
}
