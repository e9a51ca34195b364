/*
 * Lists accommodations from a web service reply and lets action bar tabs filter the list. onCreate
 * switches the action bar to tabs and starts the request; onResponse builds the adapter, adds one
 * tab per "TAB" entry and attaches the adapter. Selecting a tab filters by its id, and tapping a
 * row opens AccommodationDescActivity with that item.
 */
package com.zenritix.gujarattourismnative.view;

import android.app.ActionBar;
import android.app.FragmentTransaction;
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

public class AccommodationListActivity extends BaseActivity
        implements ActionBar.TabListener, ResponseListener, AdapterView.OnItemClickListener {

    private ListView listView;
    private AttractionSubCategoryAdapter adapter;
    private ArrayList<Attraction2> accommodations;

    @Override
    public void onEmpty() {
        // Shows the layout's empty view in place of the list.
        listView.setEmptyView(findViewById(android.R.id.empty));
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    /**
     * The adapter is created before any tab is added because adding the first tab selects it,
     * which calls onTabSelected and uses the adapter.
     */
    @Override
    public void onResponse(HashMap<String, Object> response) {
        accommodations = (ArrayList<Attraction2>) response.get("response");
        adapter = new AttractionSubCategoryAdapter(this, accommodations);

        // Each tab entry is a map with "title" for the label and "id" for the tag that filtering
        // uses; a missing or empty list adds no tabs.
        ArrayList<HashMap<String, Object>> tabs = (ArrayList<HashMap<String, Object>>) response.get("TAB");
        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                ActionBar bar = getActionBar();
                ActionBar.Tab tab = getActionBar().newTab();
                tab.setText((CharSequence) tabs.get(i).get("title"));
                tab.setTag(tabs.get(i).get("id"));
                tab.setTabListener(this);
                bar.addTab(tab);
            }
        }

        listView.setAdapter(adapter);

        // The font is applied again now that tabs and list content exist.
        FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Relies on onResponse having created the adapter; filters by the string form of
        // tab.getTag().
        adapter.getFilter().filter(tab.getTag().toString());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attractioncategorylist);
        // tab navigation mode
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        listView = (ListView) findViewById(R.id.activity_attractioncategorylist_lv);
        listView.setOnItemClickListener(this);

        // The request body from HotelListParser takes no arguments; the reply is parsed by the
        // same parser and delivered to this listener.
        HotelListParser parser = new HotelListParser();
        WebServiceTask serviceTask = new WebServiceTask(this, getString(R.string.ws_method_accommodation), this, parser);
        serviceTask.execute(parser.buildRequest());

        FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this, AccommodationDescActivity.class);
        // The item is passed as a Serializable extra under "MODEL", which the detail screen reads
        // back as Attraction2.
        intent.putExtra("MODEL", adapter.getItem(position));
        startActivity(intent);
    }
}
