/*
 * Shows one tour operator's details as a list. onCreate reads the SubCategory sent as the "MODEL"
 * extra, uses its name as the action bar title, and passes the whole model to OperatorDescAdapter
 * inside the fair festival list layout.
 */
package com.zenritix.gujarattourismnative.view;

import android.os.Bundle;
import android.widget.ListView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.adapter.OperatorDescAdapter;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.model.SubCategory;

/**
 * This Class displays the remaining detail data of a tour operator.
 */
public class TourPackageOperatorDescListActivity extends BaseActivity {

	private ListView operatorListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fair_festival);
		// The extra must be present, since its name is read at once.
		SubCategory operatorModel = (SubCategory) getIntent().getSerializableExtra("MODEL");
		getActionBar().setTitle(operatorModel.getName());
		FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
		operatorListView = (ListView) findViewById(R.id.activity_fairsfestivallist_lv);
		operatorListView
				.setAdapter(new OperatorDescAdapter(this, operatorModel));
	}

}
