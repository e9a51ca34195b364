/*
 * Lists news and update items and opens one on tap. onCreate registers the click handler and
 * starts a WebServiceTask with a NewsListParser request. onResponse wraps the returned list in a
 * NewsEventAdapter and shows it. A tap passes that item's PDF file value to
 * NewsUpdateDetailActivity under the PDFFILE extra.
 */
package com.zenritix.gujarattourismnative.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.adapter.NewsEventAdapter;
import com.zenritix.gujarattourismnative.task.WebServiceTask;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.model.Attraction;
import com.zenritix.gujarattourismnative.parser.NewsListParser;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsUpdateActivity extends BaseActivity implements AdapterView.OnItemClickListener, ResponseListener {

    private ListView listView;
    private ArrayList<Attraction> newsItems;
    /**
     * Created only in onResponse. onItemClick can read it because the list has no rows to tap
     * until an adapter is set.
     */
    private NewsEventAdapter adapter;

    @Override
    public void onEmpty() {}

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(HashMap<String, Object> responseMap) {
	newsItems = (ArrayList<Attraction>) responseMap.get("response");
	adapter = new NewsEventAdapter(this, newsItems);
	listView.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_news_update);
	FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
	listView = (ListView) findViewById(R.id.activity_newsevent_lv);
	listView.setOnItemClickListener(this);

	NewsListParser parser = new NewsListParser();
	new WebServiceTask(this, getString(R.string.ws_method_newsandupdate), this, parser).execute(parser.buildRequest());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {

	Intent intent = new Intent(this, NewsUpdateDetailActivity.class);
	// The item is taken from the adapter by the tapped position. No TITLE extra is sent, so the
	// detail screen keeps its default title.
	intent.putExtra("PDFFILE", adapter.getItem(postion).getPdfFile());
	startActivity(intent);

    }
}
