/*
 * Lets the user pick a rental category and a destination, then shows the matching rental contact
 * details in a WebView. One ResponseListener serves two different requests, so the mode field
 * records which request was sent last and onResponse branches on it. The first request loads
 * destinations and categories together. Selecting a category filters the destination spinner by
 * that category's id and remembers its name; selecting a destination sends a detail request with
 * that name and the destination's name. The detail reply is rendered as HTML styled by a
 * stylesheet from the app assets.
 */
package com.zenritix.gujarattourismnative.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.adapter.RentACarSpinnerAdapter;
import com.zenritix.gujarattourismnative.task.WebServiceTask;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.model.Attraction;
import com.zenritix.gujarattourismnative.model.TourDetail;
import com.zenritix.gujarattourismnative.util.Logger;
import com.zenritix.gujarattourismnative.parser.CategoryDestinationParser;
import com.zenritix.gujarattourismnative.parser.DetailParser;

import java.util.ArrayList;
import java.util.HashMap;

public class RentCarActivity extends BaseActivity implements ResponseListener, AdapterView.OnItemSelectedListener {

    private static final String LOG_TAG = "RentCarActivity";
    private Spinner destinationSpinner, categorySpinner;
    private WebView detailView;
    private ArrayList<Attraction> destinations, categories;
    /**
     * Must be set before each WebServiceTask starts, because onResponse reads it to decide how to
     * cast the reply.
     */
    private Mode mode;
    private RentACarSpinnerAdapter destinationAdapter;
    /**
     * Name of the category selected last; null until the first category selection, and sent with
     * every detail request.
     */
    private String selectedCategory;
    private TourDetail rentCar;

    enum Mode {
	DESTINATION, DETAIL
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_rentcar);
	FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
	bindViews();
	loadDestinations();
    }

    private void bindViews() {
	categorySpinner = (Spinner) findViewById(R.id.activity_rentcar_spnr_cat);
	categorySpinner.setOnItemSelectedListener(this);
	destinationSpinner = (Spinner) findViewById(R.id.activity_rentcar_spnr_dest);
	destinationSpinner.setOnItemSelectedListener(this);
	detailView = (WebView) findViewById(R.id.activity_rentacar_webview_desc);
    }

    private void loadDestinations() {
	mode = Mode.DESTINATION;
	CategoryDestinationParser parser = new CategoryDestinationParser();
	new WebServiceTask(RentCarActivity.this, getString(R.string.ws_method_rentacar_loaddestination), this, parser).execute(parser.buildRequest());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(HashMap<String, Object> responseMap) {
	switch (mode) {
	case DESTINATION:
	    // One reply carries both lists: destinations under "response" and categories under
	    // "responseCAT".
	    destinations = (ArrayList<Attraction>) responseMap.get("response");
	    destinationAdapter = new RentACarSpinnerAdapter(this, destinations);
	    destinationSpinner.setAdapter(destinationAdapter);
	    categories = (ArrayList<Attraction>) responseMap.get("responseCAT");
	    categorySpinner.setAdapter(new RentACarSpinnerAdapter(this, categories));
	    // Selecting the first category lets onItemSelected apply its id as the destination
	    // filter.
	    categorySpinner.setSelection(0, true);
	    break;
	case DETAIL:
	    rentCar = (TourDetail) responseMap.get("response");
	    // Scripts are off and plain file access is on, which is enough for the asset stylesheet to
	    // load; pages from file URLs may not read other files or other origins.
	    detailView.getSettings().setJavaScriptEnabled(false);
	    detailView.getSettings().setAllowFileAccess(true);
	    detailView.getSettings().setAllowFileAccessFromFileURLs(false);
	    detailView.getSettings().setAllowUniversalAccessFromFileURLs(false);
	    // Address, email and hours are trimmed, so those fields must be non-null; name, phone and
	    // website are inserted untrimmed.
	    String rentacardata = "<div id='rentacar'> " + rentCar.getName() + "<br>" + rentCar.getAddress().trim() + "<br>" + rentCar.getPhone() + "<br>"
		    + rentCar.getEmail().trim() + "<br>" + rentCar.getWebsite() + "<br>" + rentCar.getHours().trim().toString() + "</div>";
	    // The base URL makes the relative href "css/rentacar.css" resolve inside the app's assets
	    // folder.
	    detailView.loadDataWithBaseURL("file:///android_asset/", "<html><head><link rel=stylesheet href='css/rentacar.css'></head><body>" + rentacardata + "</body></html>",
		    "text/html", "UTF-8", "");
	    break;
	}
    }

    @Override
    public void onEmpty() {}

    @Override
    public void onItemSelected(AdapterView<?> spinner, View view, int position, long id) {
	Logger.log(LOG_TAG, "Position : " + position);
	switch (spinner.getId()) {
	case R.id.activity_rentcar_spnr_cat:
	    if (categories != null && categories.size() > 0) {
		// Android's Filter runs asynchronously, so the destination list changes shortly after this
		// call. E.g. choosing the category at position 1 filters destinations by
		// categories.get(1).getId() and stores categories.get(1).getName().
		destinationAdapter.getFilter().filter(categories.get(position).getId());
		selectedCategory = categories.get(position).getName();
	    }

	    break;
	case R.id.activity_rentcar_spnr_dest:
	    if (destinations != null && destinations.size() > 0) {
		// The item comes from the adapter, so position refers to the filtered list. Its name, held
		// in categoryId, is the destination value sent along with selectedCategory.
		String categoryId = destinationAdapter.getItem(position).getName();
		// mode switches to DETAIL before the task starts, so the reply is read as a TourDetail.
		mode = Mode.DETAIL;
		DetailParser detailParser = new DetailParser();
		new WebServiceTask(this, getString(R.string.ws_method_rentacar_rentdetail), this, detailParser).execute(detailParser.buildDetailRequest(selectedCategory, categoryId));
	    }
	    break;
	}
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
