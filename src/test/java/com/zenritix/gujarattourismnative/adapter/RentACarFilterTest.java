/*
 * Checks RentACarSpinnerAdapter's filter on four destinations with type ids 41 to 43. Id 42 keeps
 * Rajkot and Surat, and an empty constraint gives all four back.
 */
package com.zenritix.gujarattourismnative.adapter;

import static com.zenritix.gujarattourismnative.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import com.zenritix.gujarattourismnative.model.Attraction;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RentACarFilterTest {

    @Test
    public void categoryIdKeepsDestinationsOfThatTypeFromAllOfThem() {
        ArrayList<Attraction> destinations = new ArrayList<>();
        for (String[] row : new String[][] { { "Ahmedabad", "41" }, { "Rajkot", "42" }, { "Surat", "42" }, { "Bhuj", "43" } }) {
            Attraction destination = new Attraction();
            destination.setName(row[0]);
            destination.setTypeId(row[1]);
            destinations.add(destination);
        }
        // A null context is passed because the test only filters and reads items and never builds
        // a view.
        RentACarSpinnerAdapter adapter = new RentACarSpinnerAdapter(null, destinations);

        adapter.getFilter().filter("42");
        waitUntil("the outstation destinations", () -> adapter.getCount() == 2);
        // Surat is second, after Rajkot, so the filter keeps the source order.
        assertEquals("Surat", adapter.getItem(1).getName());
        adapter.getFilter().filter("");
        waitUntil("all destinations", () -> adapter.getCount() == 4);
    }
}
