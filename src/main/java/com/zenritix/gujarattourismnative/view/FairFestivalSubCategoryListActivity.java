/*
 * Loads the details of one fair or festival, selected by the id passed under "CATID", and shows
 * them with a swipeable media gallery. onCreate binds the views and starts a WebServiceTask with a
 * CityInfoParser. The parsed CityDetail comes back through onResponse, and showDetail fills the
 * pager and reveals each label and text pair that has content. Touching the pager drives an
 * auto-slide: a drag cancels the pending slide, and a release schedules a
 * FairFestivalAutoSlideTask 3 seconds later. onTouch, scheduleSlide and onDestroy share the
 * handler and slideRunnable fields.
 */
package com.zenritix.gujarattourismnative.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.adapter.MediaGalleryPagerAdapter;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.model.CityDetail;
import com.zenritix.gujarattourismnative.parser.CityInfoParser;
import com.zenritix.gujarattourismnative.task.WebServiceTask;
import com.zenritix.gujarattourismnative.util.PageIndicator;

import java.util.HashMap;

public class FairFestivalSubCategoryListActivity extends BaseActivity implements ResponseListener,ViewPager.OnPageChangeListener,View.OnTouchListener {
    ViewPager viewPager;
    private TextView txtFacts,txtWhen,txtWhere,txtNearDestination,txtEventCalendar,txtWhoComes,txtGlance,txtHistory;
    private TextView lblFacts,lblWhen,lblWhere,lblNearDestination,lblEventCalendar,lblWhoComes,lblGlance,lblHistory;
    /**
     * Set only when the reply has at least one media item; onTouch treats a non-null value as the
     * sign that there is a gallery to auto-slide.
     */
    private CityDetail festivalDetail;
    private PageIndicator indicator;
    private String categoryId;

    /**
     * Becomes true on the first drag move that cancels the slide, so later MOVE events of the same
     * gesture skip the cancel; it is reset on release.
     */
    boolean userTouching = false;
    /**
     * Stays null until the first release over a loaded gallery, and each such release replaces it
     * with a new Handler, so every use checks it for null first.
     */
    Handler handler;
    Runnable slideRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fairfestival_subcategory);

        /*
        apply custom font
         */
        FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");

        /*
        fetch category id from intent
         */
        categoryId = getIntent().getStringExtra("CATID");

        /*
        bind views
         */
        bindViews();

        /*
        create parser
         */
        CityInfoParser parser = new CityInfoParser();

        /*
        call web service
         */
        new WebServiceTask(this, getString(R.string.ws_method_fairfestival_subcategory), this, parser).execute(parser.buildRequest(categoryId));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A slide still pending would go on reposting itself on the closed screen.
        if (handler != null) {
            handler.removeCallbacks(slideRunnable);
        }
    }

    /**
     * An empty reply changes nothing: the sections keep their layout state, and festivalDetail
     * stays null, so no auto-slide can ever start.
     */
    @Override
    public void onEmpty()
    {

    }

    /**
     * The three page callbacks are required by OnPageChangeListener but do nothing; the current
     * page is not tracked here.
     */
    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onResponse(HashMap<String, Object> response)
    {
        // The parsed model is read from the "response" key and cast to CityDetail.
        showDetail((CityDetail) response.get("response"));
    }

    /*
    bind view objects
     */
    private void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.activity_fairfestivalsubcategorydesc_vp);

        // The same activity listens to page changes on both the pager and the indicator.
        viewPager.setOnPageChangeListener(this);

        // Routes pager touches to onTouch, which pauses and restarts the auto-slide.
        viewPager.setOnTouchListener(this);

        indicator=(PageIndicator)findViewById(R.id.indicator);
        indicator.setOnPageChangeListener(this);

        txtGlance=(TextView)findViewById(R.id.activity_fairfestivaldesc_txt_glance);
        txtWhen = (TextView)findViewById(R.id.activity_fairfestivaldesc_txt_when);
        txtWhere = (TextView)findViewById(R.id.activity_fairfestivaldesc_txt_where);
        txtFacts = (TextView)findViewById(R.id.activity_fairfestivaldesc_txt_facts);
        txtHistory = (TextView)findViewById(R.id.activity_fairfestivaldesc_txt_history);
        txtNearDestination = (TextView)findViewById(R.id.activity_fairfestivaldesc_txt_neardestination);
        txtEventCalendar = (TextView)findViewById(R.id.activity_fairfestivaldesc_txt_eventcalender);
        txtWhoComes = (TextView)findViewById(R.id.activity_fairfestivaldesc_txt_whocomes);

        lblGlance=(TextView)findViewById(R.id.activity_fairfestivaldesc_lbl_glance);
        lblWhen = (TextView)findViewById(R.id.activity_fairfestivaldesc_lbl_when);
        lblWhere = (TextView)findViewById(R.id.activity_fairfestivaldesc_lbl_where);
        lblFacts = (TextView)findViewById(R.id.activity_fairfestivaldesc_lbl_facts);
        lblHistory = (TextView)findViewById(R.id.activity_fairfestivaldesc_lbl_history);
        lblNearDestination = (TextView)findViewById(R.id.activity_fairfestivaldesc_lbl_neardestination);
        lblEventCalendar = (TextView)findViewById(R.id.activity_fairfestivaldesc_lbl_eventcalender);
        lblWhoComes = (TextView)findViewById(R.id.activity_fairfestivaldesc_lbl_whocomes);
    }

    /*
     show fairs & festivals detail
     */
    private void showDetail(CityDetail response) {

        /*
        Set up media gallery
         */
        if (response.getMediaItems() != null && response.getMediaItems().size() > 0) {
            // The adapter and indicator are attached only for a non-empty list, and only then is
            // festivalDetail stored, which is what enables the auto-slide.
            viewPager.setAdapter(new MediaGalleryPagerAdapter(this, response.getMediaItems()));
            indicator.setViewPager(viewPager);
            festivalDetail = response;
        }

        // Each section follows the same rule: the label and the text are made visible together
        // only when the value is non-empty, since TextUtils.isEmpty is true for both null and "".
        // The value is parsed as HTML. For example, a null getWhen leaves both When views as the
        // layout set them. No branch hides a view, so sections shown once stay shown.
        if(!TextUtils.isEmpty(response.getGlance()))
        {
            txtGlance.setVisibility(View.VISIBLE);
            lblGlance.setVisibility(View.VISIBLE);
            txtGlance.setText(Html.fromHtml(response.getGlance()));
        }
        if(!TextUtils.isEmpty(response.getWhen())) {
            txtWhen.setVisibility(View.VISIBLE);
            lblWhen.setVisibility(View.VISIBLE);
            txtWhen.setText(Html.fromHtml(response.getWhen()));
        }

        if(!TextUtils.isEmpty(response.getWhere()))
        {
            txtWhere.setVisibility(View.VISIBLE);
            lblWhere.setVisibility(View.VISIBLE);
            txtWhere.setText(Html.fromHtml(response.getWhere()));
        }

        if(!TextUtils.isEmpty(response.getFacts()))
        {
            txtFacts.setVisibility(View.VISIBLE);
            lblFacts.setVisibility(View.VISIBLE);
            txtFacts.setText(Html.fromHtml(response.getFacts()));
        }

        if(!TextUtils.isEmpty(response.getHistory()))
        {
            txtHistory.setVisibility(View.VISIBLE);
            lblHistory.setVisibility(View.VISIBLE);
            txtHistory.setText(Html.fromHtml(response.getHistory()));
        }

        if(!TextUtils.isEmpty(response.getNearDestination()))
        {
            txtNearDestination.setVisibility(View.VISIBLE);
            lblNearDestination.setVisibility(View.VISIBLE);
            txtNearDestination.setText(Html.fromHtml(response.getNearDestination()));
        }

        if(!TextUtils.isEmpty(response.getEventCalendar()))
        {
            txtEventCalendar.setVisibility(View.VISIBLE);
            lblEventCalendar.setVisibility(View.VISIBLE);
            txtEventCalendar.setText(Html.fromHtml(response.getEventCalendar()));
        }

        if(!TextUtils.isEmpty(response.getWhoComes()))
        {
            txtWhoComes.setVisibility(View.VISIBLE);
            lblWhoComes.setVisibility(View.VISIBLE);
            txtWhoComes.setText(Html.fromHtml(response.getWhoComes()));
        }

    }

    /*
    pause the auto slide while dragging, restart it on release
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Sent on every event so that an enclosing scroll container does not take over the
        // horizontal drag from the pager.
        v.getParent().requestDisallowInterceptTouchEvent(true);

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The null check is needed because no handler exists before the first release.
                if (handler != null && !userTouching) {
                    userTouching = true;
                    handler.removeCallbacks(slideRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:

                // A release only restarts the slide when a gallery was loaded, so on an empty
                // gallery no handler is ever created.
                if (festivalDetail != null && festivalDetail.getMediaItems() != null && festivalDetail.getMediaItems().size() > 0) {
                    userTouching = false;
                    // A tap without a drag leaves a slide pending, which the new one replaces.
                    if (handler != null) {
                        handler.removeCallbacks(slideRunnable);
                    }
                    // The old runnable must be removed before scheduleSlide replaces both fields,
                    // or it could no longer be cancelled. For example, with 5 media items a
                    // FairFestivalAutoSlideTask built with size 5 runs 3000 ms after the finger
                    // lifts.
                    scheduleSlide(festivalDetail.getMediaItems().size());
                    handler.postDelayed(slideRunnable, 3000L);
                }
                break;
        }

        // Returning false leaves the event unconsumed, so the ViewPager still does its own
        // swiping.
        return false;

    }

    /**
     * Replaces both the handler and the runnable without cancelling anything; its only caller,
     * onTouch, removes the old callback first.
     */
    private void scheduleSlide(int size) {

        handler = new Handler();
        slideRunnable = new FairFestivalAutoSlideTask(this, size);

    }
}
