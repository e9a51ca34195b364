/*
 * Lets the user pick a category and a city from two spinners and lists the tourist guides for that
 * pair. onCreate loads both spinner lists in one web service call. Each later spinner selection
 * stores its id and sends a detail request built from both ids, whose reply fills the list.
 * requestType tells onResponse which of the two kinds of reply arrived, and an empty reply hides
 * the list.
 */
package com.zenritix.gujarattourismnative.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.adapter.GuideDetailAdapter;
import com.zenritix.gujarattourismnative.adapter.RentACarSpinnerAdapter;
import com.zenritix.gujarattourismnative.task.WebServiceTask;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.model.Attraction;
import com.zenritix.gujarattourismnative.util.Logger;
import com.zenritix.gujarattourismnative.parser.AccommodationApi;
import com.zenritix.gujarattourismnative.parser.CategoryDistrictParser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This Activity displays the list of tourist guides for the selected category and city.
 */
public class TouristGuideActivity extends BaseActivity implements
		ResponseListener, AdapterView.OnItemSelectedListener {

	private static final String TAG = "TouristGuideActivity";
	private ListView listView;
	private Spinner categorySpinner, citySpinner;
	/**
	 * Set before each request and read when a reply arrives, so each reply is read by the value
	 * set last.
	 */
	private TouristGuideRequestType requestType;
	private ArrayList<Attraction> categories, cities;
	private RentACarSpinnerAdapter cityAdapter;
	/**
	 * districtId comes from the category spinner and cityId from the city spinner, and both are
	 * sent with every detail request.
	 */
	private String districtId, cityId;
	private AccommodationApi detailRequest;

	enum TouristGuideRequestType {
		DETAIL, CATEGORY
	}

	/**
	 * Initialises all UI components
	 */
	private void initViews() {
		categorySpinner = (Spinner) findViewById(R.id.activity_touristguide_spnr_category);
		categorySpinner.setOnItemSelectedListener(this);
		citySpinner = (Spinner) findViewById(R.id.activity_touristguide_spnr_city);
		citySpinner.setOnItemSelectedListener(this);
		listView = (ListView) findViewById(R.id.activity_touristguide_listview);
	}

	/**
	 * Load Categories from Web service
	 */
	private void loadCategories() {
		requestType = TouristGuideRequestType.CATEGORY;
		CategoryDistrictParser api = new CategoryDistrictParser();
		new WebServiceTask(this,
				getString(R.string.ws_method_touristguide_category_district),
				this, api).execute(api.buildRequest());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_touristguide);
		FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
		initViews();
		loadCategories();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void onResponse(HashMap<String, Object> responseMap) {
		switch (requestType) {
		case CATEGORY:
			// One reply fills both spinners: "response" holds the cities and "responseCAT" holds
			// the categories.
			cities = (ArrayList<Attraction>) responseMap.get("response");
			cityAdapter = new RentACarSpinnerAdapter(this, cities);
			citySpinner.setAdapter(cityAdapter);
			categories = (ArrayList<Attraction>) responseMap.get("responseCAT");
			categorySpinner.setAdapter(new RentACarSpinnerAdapter(this,
					categories));
			categorySpinner.setSelection(0, true);
			break;
		case DETAIL:
			ArrayList details = (ArrayList) responseMap
					.get("response");
			GuideDetailAdapter adapter = new GuideDetailAdapter(this, details);
			listView.setVisibility(View.VISIBLE);// Visible List View
			listView.setAdapter(adapter);
			break;
		}
	}
	@Override
	public void onEmpty()
	{
		Logger.log(TAG, "onError");
		// The empty view is not used here; the list is only hidden.
		listView.setVisibility(View.GONE);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long arg3) {
		Logger.log(TAG, "Position : " + position);
		switch (parent.getId()) {
		case R.id.activity_touristguide_spnr_city:
			if (cities != null && cities.size() > 0) {
				// Only the city id changes here. districtId keeps its value from the last category
				// pick, or null if no category has been picked yet.
				cityId = cityAdapter.getItem(position).getId();
				Logger.log("MY CITYID", cityId + "  MY DISTR ID=" + districtId);
				requestType = TouristGuideRequestType.DETAIL;
				listView.setVisibility(View.GONE);// Category & District selected
										// so hide list view
				detailRequest = new AccommodationApi();
				new WebServiceTask(this,
						getString(R.string.ws_method_touristguide_category_detail),
						this, detailRequest).execute(detailRequest.buildRequest(districtId, cityId));
			}
			break;
		case R.id.activity_touristguide_spnr_category:
			if (categories != null && categories.size() > 0) {
				districtId = categories.get(position).getId();
				// Takes the city currently shown in the city spinner so that the request pairs
				// both choices.
				cityId = cities.get(citySpinner.getSelectedItemPosition()).getId();
			}
			// Sent even when no categories are loaded. Then the ids keep their last values, or
			// null before any selection. Set before the task starts so the reply is shown as
			// guide details.
			requestType = TouristGuideRequestType.DETAIL;
			detailRequest = new AccommodationApi();
			new WebServiceTask(this,
					getString(R.string.ws_method_touristguide_category_detail),
					this, detailRequest).execute(detailRequest.buildRequest(districtId, cityId));
			break;
		}
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
