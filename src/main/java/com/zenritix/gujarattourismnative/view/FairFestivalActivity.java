/*
 * Shows fair and festival categories from the web service, filtered by action-bar tabs, and opens
 * the sub-category list for a tapped one. onCreate sets tab mode and sends the category request.
 * onResponse installs the adapter and then adds tabs from the response's "TAB" list. A tab's id
 * tag, as a string, becomes the adapter's filter text. A click passes the clicked item's category
 * id as the "CATID" extra to FairFestivalSubCategoryListActivity.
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
import com.zenritix.gujarattourismnative.adapter.FairCategoryAdapter;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.model.Attraction;
import com.zenritix.gujarattourismnative.parser.CategoryParser;
import com.zenritix.gujarattourismnative.task.WebServiceTask;

import java.util.ArrayList;
import java.util.HashMap;

public class FairFestivalActivity extends BaseActivity implements AdapterView.OnItemClickListener, ResponseListener,
		ActionBar.TabListener {

	private ListView listView;
	private ArrayList<Attraction> items;
	private FairCategoryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fair_festival);

		listView = (ListView) findViewById(R.id.activity_fairsfestivallist_lv);
		// Clicks reach onItemClick only once onResponse has filled the list with rows.
		listView.setOnItemClickListener(this);

		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
		FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");

		CategoryParser parser = new CategoryParser();
		WebServiceTask task = new WebServiceTask(FairFestivalActivity.this,
				getString(R.string.ws_method_fairfestival_category), this, parser);
		task.execute(parser.buildRequest());
	}

	@Override
	public void onEmpty() {
		// Only the empty view is set; no adapter is installed in this case.
		listView.setEmptyView(findViewById(android.R.id.empty));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, FairFestivalSubCategoryListActivity.class);
		// The item is taken from the adapter at the clicked position, and its category id is
		// passed as a string.
		intent.putExtra("CATID", adapter.getItem(position).getCategoryId().toString());
		startActivity(intent);
	}


	@Override
	public void onResponse(HashMap<String, Object> response) {
		items = (ArrayList<Attraction>) response.get("response");
		adapter = new FairCategoryAdapter(this, items);
		listView.setAdapter(adapter);
		
		// Tabs are added only after the adapter is set, so onTabSelected always finds an adapter to
		// filter. A missing or empty "TAB" list adds no tabs.
		ArrayList<Object> tabs = (ArrayList<Object>) response.get("TAB");
		if(tabs != null && tabs.size() > 0){
			for(int i=0; i<tabs.size(); i++){
				// Each entry is a map: "title" becomes the label, and "id" becomes the tag that
				// onTabSelected filters by.
				getActionBar().addTab(getActionBar().newTab().setText((CharSequence) ((HashMap<String, Object>) tabs.get(i)).get("title")).setTag(((HashMap<String, Object>) tabs.get(i)).get("id")).setTabListener(FairFestivalActivity.this));
			}
		}
		
		// Reapplied so the newly added tabs and rows get the font too.
		FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {
		// The adapter's filter decides which rows match the tag text.
		adapter.getFilter().filter(tab.getTag().toString());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {
	}
}
