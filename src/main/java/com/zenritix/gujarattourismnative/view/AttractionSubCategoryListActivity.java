/*
 * Lists the sub-categories fetched for the "ID" extra and lets action-bar tabs filter them.
 * onCreate switches the bar to tab mode and starts one request. onResponse builds the adapter from
 * the "response" list and then adds one tab per entry of the "TAB" list, each a map whose "title"
 * is the label and whose "id" is the tag. Selecting a tab passes that tag, as a string, to the
 * adapter's filter.
 */
package com.zenritix.gujarattourismnative.view;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.ListView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.adapter.AttractionAdapter;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.model.Attraction2;
import com.zenritix.gujarattourismnative.parser.DestinationParser;
import com.zenritix.gujarattourismnative.task.WebServiceTask;

import java.util.ArrayList;
import java.util.HashMap;

public class AttractionSubCategoryListActivity extends BaseActivity implements ActionBar.TabListener,
		ResponseListener {

	private ListView listView;
	private AttractionAdapter adapter;
	private Attraction2 attraction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attractioncategorylist);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		attraction = (Attraction2) getIntent().getSerializableExtra("MODEL");

		FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");

		listView = (ListView) findViewById(R.id.activity_attractioncategorylist_lv);

		DestinationParser parser = new DestinationParser();
		WebServiceTask task = new WebServiceTask(this, getString(R.string.ws_method_attraction_sub_categories),this, parser);
		// The request is built from the "ID" extra alone.
		task.execute(parser.buildSubcatRequest(getIntent().getStringExtra("ID")));
		
	}

	@Override
	public void onEmpty() {
		// Only the empty view is set; the list gets no adapter in this case.
		listView.setEmptyView(findViewById(android.R.id.empty));
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {
		adapter.getFilter().filter(tab.getTag().toString());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {
	}

	@Override
	public void onResponse(HashMap<String, Object> response) {
		ArrayList<Attraction2> attractions = (ArrayList<Attraction2>) response.get("response");
		// The adapter is created before any tab is added, because adding the first tab selects it
		// and onTabSelected filters this adapter.
		adapter = new AttractionAdapter(this, attractions);
		
		ArrayList<Object> objects = (ArrayList<Object>) response.get("TAB");
		// A missing or empty "TAB" list leaves the bar without tabs and the list unfiltered.
		if(objects != null && objects.size() > 0){
			for(int i=0; i<objects.size(); i++){
				getActionBar().addTab(getActionBar().newTab().setText((CharSequence) ((HashMap<String, Object>) objects.get(i)).get("title")).setTag(((HashMap<String, Object>) objects.get(i)).get("id")).setTabListener(this));
			}
		}
		
		listView.setAdapter(adapter);

		// Applied again so the font also reaches the tabs and list added by this response.
		FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
	}

}
