/*
 * Checks that ItemListAdapter's filter keeps tours by type id rather than by name. An unknown type
 * empties the list, and an empty constraint restores all three tours.
 */
package com.zenritix.gujarattourismnative.adapter;

import static com.zenritix.gujarattourismnative.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zenritix.gujarattourismnative.model.Attraction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ItemNameFilterTest {

    /**
     * Builds a tour with only the two fields this test varies: its name and its type id.
     */
    private static Attraction tour(String name, String typeId) {
        Attraction tour = new Attraction();
        tour.setName(name);
        tour.setTypeId(typeId);
        return tour;
    }

    @Test
    public void tourTypeFilterKeepsToursOfTheTypeIdAndAnEmptyTypeRestoresAll() {
        ArrayList<Attraction> tours = new ArrayList<>();
        tours.add(tour("72", "71"));
        tours.add(tour("Champaner", "72"));
        tours.add(tour("Kutch", "72"));
        ItemListAdapter adapter = new ItemListAdapter(Robolectric.buildActivity(Activity.class).get(), tours);

        // the tour named "72" is of type 71, so it is not kept
        adapter.getFilter().filter("72");
        // The filter publishes its result later, so the count is polled. Champaner comes before
        // Kutch, so the kept tours stay in their original order.
        waitUntil("the type 72 tours", () -> adapter.getCount() == 2);
        assertEquals("Champaner", adapter.getItem(0).getName());
        adapter.getFilter().filter("73");
        // Type 73 matches no tour, so the list ends up empty rather than unchanged.
        waitUntil("no tours", () -> adapter.getCount() == 0);
        adapter.getFilter().filter("");
        waitUntil("all tours", () -> adapter.getCount() == 3);
    }
}
