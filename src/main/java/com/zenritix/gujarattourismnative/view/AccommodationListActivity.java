package com.zenritix.gujarattourismnative.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.adapter.AttractionSubCategoryAdapter;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.model.Attraction2;
import com.zenritix.gujarattourismnative.parser.HotelListParser;
import com.zenritix.gujarattourismnative.task.WebServiceTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists accommodations from HotelListParser. Tabs built from the reply filter the list, and
 * tapping an item opens AccommodationDescActivity.
 */
public class AccommodationListActivity extends BaseActivity
        implements a.a.b.a.a_2.d_2, ResponseListener, AdapterView.OnItemClickListener {

    private ListView listView;
    private AttractionSubCategoryAdapter adapter;
    private ArrayList<Attraction2> accommodations;

    @Override
    public void onEmpty() {
        listView.setEmptyView(findViewById(android.R.id.empty));
    }

    @Override
    public void a(a.a.b.a.a_2.c_2 tab, android.support.v4.app.E ft) {

    }

    @Override
    public void onResponse(HashMap<String, Object> response) {
        // The "response" list backs the adapter for both display and filtering.
        accommodations = (ArrayList<Attraction2>) response.get("response");
        adapter = new AttractionSubCategoryAdapter(this, accommodations);

        // "TAB" is optional; each entry is a map with "title" and "id" and becomes one action-bar
        // tab.
        ArrayList<HashMap<String, Object>> tabs = (ArrayList<HashMap<String, Object>>) response.get("TAB");
        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                a.a.b.a.a_2 bar = l();
                a.a.b.a.a_2.c_2 tab = l().i();
                // The title must implement CharSequence or this cast throws.
                tab.a((CharSequence) tabs.get(i).get("title"));
                tab.a(tabs.get(i).get("id"));
                tab.a(this);
                bar.a(tab);
            }
        }

        listView.setAdapter(adapter);

        FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
    }

    @Override
    public void b(a.a.b.a.a_2.c_2 tab, android.support.v4.app.E ft) {
        // Relies on onResponse having created the adapter; filters by the string form of
        // tab.e().
        adapter.getFilter().filter(tab.e().toString());
    }

    @Override
    public void c(a.a.b.a.a_2.c_2 tab, android.support.v4.app.E ft) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attractioncategorylist);
        // tab navigation mode
        l().b(2);
        listView = (ListView) findViewById(R.id.activity_attractioncategorylist_lv);
        listView.setOnItemClickListener(this);

        HotelListParser parser = new HotelListParser();
        WebServiceTask serviceTask = new WebServiceTask(this, getString(R.string.ws_method_accommodation), this, parser);
        serviceTask.execute(parser.buildRequest());

        FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this, AccommodationDescActivity.class);
        // AccommodationDescActivity reads this "MODEL" extra back as an Attraction2.
        intent.putExtra("MODEL", adapter.getItem(position));
        startActivity(intent);
    }
}
