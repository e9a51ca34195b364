/*
 * Checks which event the event list puts first. The first test loads from the test server and
 * waits until position 1 sits flush at the top with its dates spanning today. The second test
 * gives AsyncTask a no-op executor so no load ever answers. It then feeds onResponse with
 * hand-built replies, through the events helper, and reads the selected position.
 */
package com.zenritix.gujarattourismnative.view;

import static com.zenritix.gujarattourismnative.AppTestSupport.startServer;
import static com.zenritix.gujarattourismnative.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.model.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class EventTest {

    @Test
    public void eventsListStartsAtTheEventRunningToday() throws Exception {
        startServer();
        EventActivity activity = Robolectric.buildActivity(EventActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.activity_event_listDetail);
        // Position 1 as the first visible row, combined with a top of 0 below, means the list was
        // scrolled so the running event starts exactly at the top edge.
        waitUntil("the running event at the top", () -> list.getChildCount() > 0 && list.getFirstVisiblePosition() == 1);
        View top = list.getChildAt(0);
        assertEquals(0, top.getTop());
        assertEquals("Rann Utsav", text(top, R.id.row_event_txt_title));
        assertEquals(LocalDate.now().minusDays(5).toString(), text(top, R.id.row_event_txt_start_date));
        assertEquals(LocalDate.now().plusDays(20).toString(), text(top, R.id.row_event_txt_end_date));
    }

    @Test
    public void theChosenEventRunsTodayWithBothEndsIncludedAndUnreadableDatesSkipped() {
        // Tasks handed to this executor are dropped, so the list is filled only by the onResponse
        // calls below.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        EventActivity activity = Robolectric.buildActivity(EventActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.activity_event_listDetail);
        String today = LocalDate.now().toString();
        String yesterday = LocalDate.now().minusDays(1).toString();
        String tomorrow = LocalDate.now().plusDays(1).toString();

        // Neither (yesterday, yesterday) nor (tomorrow, tomorrow) contains today, so the selection
        // stays at 0.
        activity.onResponse(events(yesterday, yesterday, tomorrow, tomorrow));
        assertEquals("none running: the first", 0, list.getSelectedItemPosition());
        // ("soon", "later") cannot be read and is skipped, and (yesterday, yesterday) is over.
        // (yesterday, today) counts because the end day is included, so the selection is 2.
        activity.onResponse(events("soon", "later", yesterday, yesterday, yesterday, today));
        assertEquals("ends today", 2, list.getSelectedItemPosition());
        // (tomorrow, tomorrow) has not started, and (today, tomorrow) includes its start day.
        // (yesterday, tomorrow) also runs, but the earlier match at 1 is chosen.
        activity.onResponse(events(tomorrow, tomorrow, today, tomorrow, yesterday, tomorrow));
        assertEquals("starts today", 1, list.getSelectedItemPosition());
    }

    /** A parsed reply of events from pairs of from and to dates. */
    private static HashMap<String, Object> events(String... dates) {
        ArrayList<Event> events = new ArrayList<>();
        // Dates are read two at a time as from and to. An odd count throws
        // ArrayIndexOutOfBoundsException on the last pair.
        for (int i = 0; i < dates.length; i += 2) {
            Event event = new Event();
            event.setFromDate(dates[i]);
            event.setToDate(dates[i + 1]);
            events.add(event);
        }
        HashMap<String, Object> reply = new HashMap<>();
        // onResponse receives the event list under the "response" key of this map.
        reply.put("response", events);
        return reply;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
