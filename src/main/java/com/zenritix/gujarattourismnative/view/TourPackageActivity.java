/*
 * Lists tour packages from a web service and, on demand, tour operators in a second list, with
 * action bar tabs switching between them. onCreate requests the tour types. onResponse fills the
 * package list and adds one tab per "TAB" entry plus a fixed tab tagged "3". Tab "3" shows
 * operators and fetches them if none are held. Any other tab filters the packages by its tag.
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
import com.zenritix.gujarattourismnative.adapter.ItemListAdapter;
import com.zenritix.gujarattourismnative.adapter.TouristOperatorAdapter;
import com.zenritix.gujarattourismnative.task.WebServiceTask;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.model.Attraction;
import com.zenritix.gujarattourismnative.model.SubCategory;
import com.zenritix.gujarattourismnative.parser.TourOperatorParser;
import com.zenritix.gujarattourismnative.parser.TourTypeParser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This Class displays the list of Tour types and operators also.
 */
public class TourPackageActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, ResponseListener, ActionBar.TabListener {

	private ArrayList<SubCategory> tourOperators;
	private ArrayList<Attraction> tourPackages;
	private ListView tourPackageListView, tourOperatorListView;
	private ItemListAdapter tourAdapter;
	/**
	 * Set just before each web service call, because onResponse reads it to decide how to cast the
	 * shared reply map.
	 */
	private TourPackageRequestType requestType;

	enum TourPackageRequestType {
		WS_TOUR, WS_TOUROPERATOR
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tourpackage);
		tourPackageListView = (ListView) findViewById(R.id.activity_tourpack_lv);
		tourPackageListView.setOnItemClickListener(this);
		tourOperatorListView = (ListView) findViewById(R.id.activity_tourpack_lv_operator);
		tourOperatorListView.setOnItemClickListener(this);
		// Only the mode is set here; the tabs are added once the tour type reply arrives.
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");

		requestType = TourPackageRequestType.WS_TOUR;
		TourTypeParser tourTypeApi = new TourTypeParser();
		new WebServiceTask(this, getString(R.string.ws_method_tour_package),
				this, tourTypeApi).execute(tourTypeApi.buildRequest());

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Intent intent = null;
		switch (arg0.getId()) {
		case R.id.activity_tourpack_lv:
			intent = new Intent(this, TourPackageSubCategoryActivity.class);
			// Package rows are read from tourAdapter, the same adapter that the tab filter acts
			// on.
			intent.putExtra("ID", tourAdapter.getItem(position).getId());
			intent.putExtra("NAME", tourAdapter.getItem(position).getName());
			intent.putExtra("IMAGE", tourAdapter.getItem(position).getImage());
			break;
		case R.id.activity_tourpack_lv_operator:
			intent = new Intent(this, TourPackageOperatorDescListActivity.class);
			// The whole model is passed; the description screen reads it back with
			// getSerializableExtra.
			intent.putExtra("MODEL", tourOperators.get(position));
			break;
		default:
			return;
		}
		startActivity(intent);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(HashMap<String, Object> responseMap) {
		switch (requestType) {
		case WS_TOUR:
			tourPackages = (ArrayList<Attraction>) responseMap.get("response");
			tourAdapter = new ItemListAdapter(this, tourPackages);
			tourPackageListView.setAdapter(tourAdapter);
			// Each "TAB" entry gives a title and an id, and the id becomes the tag used as the
			// filter string. For example, two entries yield three tabs: those two plus the
			// operator tab. If "TAB" is missing or empty, no tab is added, not even the operator
			// tab.
			ArrayList<HashMap<String, Object>> tab = (ArrayList<HashMap<String, Object>>) responseMap.get("TAB");
			if(tab != null && tab.size() > 0) {
				for(int i = 0; i < tab.size(); i++) {
					ActionBar.Tab tabItem = getActionBar().newTab();
					tabItem.setText((CharSequence) tab.get(i).get("title"));
					tabItem.setTag(tab.get(i).get("id"));
					tabItem.setTabListener(this);
					getActionBar().addTab(tabItem);
				}	
				ActionBar.Tab tabItem = getActionBar().newTab();
				tabItem.setText("Offered by Travel Agents");
				tabItem.setTag("3");
				tabItem.setTabListener(this);
				getActionBar().addTab(tabItem);
			}
			// Applied again because the tabs are new views created after onCreate's font pass.
			FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
			break;
		case WS_TOUROPERATOR:
			tourOperators = (ArrayList<SubCategory>) responseMap
					.get("response");
			tourOperatorListView.setAdapter(new TouristOperatorAdapter(this,
					tourOperators));
			tourOperatorListView.setVisibility(View.VISIBLE);
			tourPackageListView.setVisibility(View.GONE);
			break;
		}
	}
	@Override
	public void onEmpty()
	{
		// Both lists share one empty view, so it shows for whichever list is current.
		tourPackageListView.setEmptyView(findViewById(android.R.id.empty));
		tourOperatorListView.setEmptyView(findViewById(android.R.id.empty));
	}
	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragment) {

	}
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragment) {
		// the tab tagged "3" lists the tour operators, the others filter the tour packages
		if(tab.getTag().toString().equalsIgnoreCase("3")) {
			// Operators are kept after the first non-empty reply, so reselecting tab "3" reuses
			// them. An empty or missing list triggers a new request each time.
			if(tourOperators != null && tourOperators.size() > 0) {
				tourOperatorListView.setAdapter(new TouristOperatorAdapter(this,
					tourOperators));
				tourOperatorListView.setVisibility(View.VISIBLE);
			}
			else {
				// The operator list becomes visible in onResponse when this reply arrives.
				requestType = TourPackageRequestType.WS_TOUROPERATOR;
				TourOperatorParser api = new TourOperatorParser();
				new WebServiceTask(this, getString(R.string.ws_method_tour_package_operatorlist),
						this, api).execute(api.buildRequest());
			}
			tourPackageListView.setVisibility(View.GONE);
		}
		else
		{
			tourOperatorListView.setVisibility(View.GONE);
			tourPackageListView.setVisibility(View.VISIBLE);
			// tourAdapter exists here because tabs other than "3" are created only in the WS_TOUR
			// branch, right after it is set.
			tourAdapter.getFilter().filter(tab.getTag().toString());
		}
	}
	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragment) {

	}

}
