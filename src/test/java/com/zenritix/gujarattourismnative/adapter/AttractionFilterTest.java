/*
 * Checks AttractionAdapter's filter on four items whose name equals their type. A constraint keeps
 * the items whose type equals it, ignoring case, and an empty constraint brings back the whole
 * list.
 */
package com.zenritix.gujarattourismnative.adapter;

import static com.zenritix.gujarattourismnative.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import com.zenritix.gujarattourismnative.model.Attraction2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AttractionFilterTest {

    /**
     * Runs one filtering, waits until its listener has been called once, then returns the kept
     * names joined by single spaces. The one-element array lets the lambda count listener calls,
     * so the adapter is never read before the result is published.
     */
    private static String filter(AttractionAdapter adapter, String constraint) {
        int[] done = { 0 };
        adapter.getFilter().filter(constraint, count -> done[0]++);
        waitUntil("the filter", () -> done[0] == 1);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.append(adapter.getItem(i).getName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void keepsTheExactTypeIgnoringCaseAndAnEmptyConstraintRestoresAll() {
        ArrayList<Attraction2> items = new ArrayList<>();
        for (String type : new String[] { "Temple", "temple", "Temples", "Fort" }) {
            Attraction2 item = new Attraction2();
            item.setName(type);
            item.setType(type);
            items.add(item);
        }
        AttractionAdapter adapter = new AttractionAdapter(null, items);
        // TEMPLE keeps Temple and temple but not Temples, so a whole type must match, not a
        // prefix.
        assertEquals("Temple temple", filter(adapter, "TEMPLE"));
        // The empty constraint brings back all four items in their original order.
        assertEquals("Temple temple Temples Fort", filter(adapter, ""));
    }
}
