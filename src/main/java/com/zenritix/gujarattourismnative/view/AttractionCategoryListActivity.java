/*
 * Fetches attraction categories from a web service and lists them; tapping a row opens that
 * category's sub-categories. onCreate starts a WebServiceTask that reports back through the
 * ResponseListener methods: onResponse fills the list adapter, and onEmpty shows the layout's
 * empty view. The chosen category id goes both onto the application object and into the "ID"
 * extra.
 */
package com.zenritix.gujarattourismnative.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import okhttp3.RequestBody;

import com.zenritix.gujarattourismnative.ApplicationContextProvider;
import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.adapter.AttractionCategoryAdapter;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.model.Attraction;
import com.zenritix.gujarattourismnative.parser.AttractionListParser;
import com.zenritix.gujarattourismnative.task.WebServiceTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A class for all Category list view
 */
public class AttractionCategoryListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		ResponseListener {

	private ListView categoryList = null;

	/**
	 * Set only in onResponse; until then the list has no adapter, so there are no rows to click
	 * and onItemClick never reads it while null.
	 */
	private ArrayList<Attraction> categories = null;

	@Override
	public void onEmpty() {
		// The list keeps no adapter in this case, so the empty view is what the user sees.
		categoryList.setEmptyView(findViewById(android.R.id.empty));
	}

	@Override
	public void onResponse(HashMap<String, Object> hashMap) {
		categories = (ArrayList<Attraction>) hashMap.get("response");
		categoryList.setAdapter(new AttractionCategoryAdapter(this, categories));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attractioncategorylist);
		categoryList = (ListView) findViewById(R.id.activity_attractioncategorylist_lv);
		categoryList.setOnItemClickListener(this);

		AttractionListParser categoryListParser = new AttractionListParser();

		// The activity acts as both the context and the listener, and the same parser object
		// builds the request body and is handed to the task.
		WebServiceTask categoryListTask = new WebServiceTask(this, getString(R.string.ws_method_attraction_categories),
				this, categoryListParser);
		categoryListTask.execute(new RequestBody[] { categoryListParser.buildRequest() });

		FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
	}

	/**
	 * The position indexes straight into categories, because the adapter was built from that same
	 * list.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
		((ApplicationContextProvider) getApplication()).setCategoryId(categories.get(position).getId());
		Intent intent = new Intent(this, AttractionSubCategoryListActivity.class);
		intent.putExtra("ID", categories.get(position).getId());
		startActivity(intent);
	}

}
