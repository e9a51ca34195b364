/*
 * Shows one tour package category. onCreate takes the id, name and image URL from the launching
 * intent, shows the name as the title, loads the image with Picasso, and requests that category's
 * details from the web service by id. onResponse fills the list from the reply's "response" entry,
 * and onEmpty attaches the empty view instead.
 */
package com.zenritix.gujarattourismnative.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.adapter.SubCategoryAdapter;
import com.zenritix.gujarattourismnative.task.WebServiceTask;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.model.SubCategory;
import com.zenritix.gujarattourismnative.parser.TourDayParser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This Activity displays the sub category list.
 */
public class TourPackageSubCategoryActivity extends BaseActivity implements 
	ResponseListener {

	private String  categoryName;
	private String categoryId;
	private String imageUrl;
	private TextView titleView;
	private ImageView imageView;
	private ArrayList<SubCategory> subCategories;
		private ListView listView;
	private SubCategoryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tourpackage_subcat_activity);
		FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
		Intent intent = getIntent();
		this.categoryId = intent.getStringExtra("ID");
		// Hyphens are removed, so "Heritage-Tour" becomes "HeritageTour"; the "NAME" extra must
		// not be null.
		this.categoryName = intent.getStringExtra("NAME").replace("-", "");
		this.imageUrl = intent.getStringExtra("IMAGE");		
		titleView = (TextView) findViewById(R.id.activity_tourpackage_subcat__txt_title);
		imageView = (ImageView) findViewById(R.id.activity_tourpackage_subcat_img);
		listView = (ListView) findViewById(R.id.activity_tourpackage_lv);
		titleView.setText(categoryName);
		RequestCreator request = Picasso.with(this).load(this.imageUrl);
		// The same drawable is shown while loading and when loading fails.
		request.placeholder(R.drawable.ic_imagenotfound);
		request.error(R.drawable.ic_imagenotfound);
		// ARGB_8888 stores each pixel in four bytes with full alpha.
		request.config(Bitmap.Config.ARGB_8888);
		// noFade shows the loaded image without Picasso's fade-in.
		request.noFade();
		request.into(imageView);
				
		// The category id from the intent selects which details are fetched.
		TourDayParser tourApi = new TourDayParser();
	    new WebServiceTask(this, getString(R.string.ws_method_tour_package_details),
			this, tourApi).execute(tourApi.buildDetailRequest(this.categoryId));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(HashMap<String, Object> responseMap) {
		subCategories = (ArrayList<SubCategory>) responseMap
				.get("response");
		// Every reply builds a new adapter that replaces the previous one.
		adapter = new SubCategoryAdapter(this, subCategories);
		listView.setAdapter(adapter);
	}

	@Override
	public void onEmpty() {
		listView.setEmptyView(findViewById(android.R.id.empty));

	}

}
