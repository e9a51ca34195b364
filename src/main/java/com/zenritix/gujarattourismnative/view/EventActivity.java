/*
 * Loads the event list from the web service in onCreate and, when the list arrives, shows it and
 * scrolls to the first event running today. onResponse fills the list and then checks today's date
 * against each event's start and end dates. The index of the match becomes the scroll target; it
 * stays at 0 when no event matches.
 */
package com.zenritix.gujarattourismnative.view;

import android.os.Bundle;
import android.widget.ListView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.adapter.EventListAdapter;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.model.Event;
import com.zenritix.gujarattourismnative.parser.EventListParser;
import com.zenritix.gujarattourismnative.util.Logger;
import com.zenritix.gujarattourismnative.task.WebServiceTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class EventActivity extends BaseActivity implements ResponseListener {

    private ArrayList<Event> events;
    private static final String TAG = "EventActivity";
    /**
     * Row to scroll to; it starts at 0 and changes only when an event covers today.
     */
    private int selectedIndex = 0;
    private ListView listView;
    private EventListAdapter adapter;

    private void initViews() {
        listView = (ListView) findViewById(R.id.activity_event_listDetail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_events);
        FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");

        initViews();

        EventListParser parser = new EventListParser();
        WebServiceTask task = new WebServiceTask(EventActivity.this, getString(R.string.ws_method_event), this, parser);
        task.execute(parser.buildRequest());
    }

    @Override
    public void onEmpty() {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(HashMap<String, Object> response) {
        events = (ArrayList<Event>) response.get("response");

        adapter = new EventListAdapter(EventActivity.this, events);
        listView.setAdapter(adapter);

        // Date selection
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date date = new java.util.Date();

        Logger.log(TAG, sdf.format(date));
        String currentDate = sdf.format(date);

        for (int i = 0; i < events.size(); i++) {

            try {
                // Both bounds are inclusive, so today equal to the start or the end date matches,
                // and the first match wins.
                if (sdf.parse(currentDate).compareTo(sdf.parse(events.get(i).getStartDate())) >= 0
                        && sdf.parse(currentDate).compareTo(sdf.parse(events.get(i).getEndDate())) <= 0) {
                    selectedIndex = i;
                    break;
                }
            } catch (ParseException e) {
                // An event whose dates cannot be parsed is skipped, and the search goes on with
                // the next one.
                e.printStackTrace();
            }

        }

        // Jumps to the chosen row first, then a smooth scroll lasting 10000 ms keeps it at the
        // top.
        listView.setSelectionFromTop(selectedIndex, 0);
        listView.smoothScrollToPositionFromTop(selectedIndex, 0, 10000);
    }
}
