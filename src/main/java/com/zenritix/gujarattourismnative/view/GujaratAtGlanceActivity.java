/*
 * Shows the "Gujarat at a glance" page: a swipeable media gallery above an HTML description in a
 * WebView. onCreate starts a WebServiceTask with a PlaceDetailParser whose request takes no
 * arguments, and onResponse hands the parsed Attraction2 to showGlance. Touch handling mirrors the
 * other gallery screens: a drag cancels the pending slide, and a release posts a new
 * GujaratAtGlanceAutoSlideTask after 10 seconds through the shared handler. onDestroy removes any
 * slide that is still pending.
 */
package com.zenritix.gujarattourismnative.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.adapter.MediaGalleryPagerAdapter;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.model.Attraction2;
import com.zenritix.gujarattourismnative.parser.PlaceDetailParser;
import com.zenritix.gujarattourismnative.task.WebServiceTask;
import com.zenritix.gujarattourismnative.util.PageIndicator;

import java.util.HashMap;

public class GujaratAtGlanceActivity extends BaseActivity implements ResponseListener,ViewPager.OnPageChangeListener,View.OnTouchListener {
    ViewPager viewPager;
    private PageIndicator indicator;

    private WebView webView;

    /**
     * Set only when the reply has media items; onTouch relies on it being non-null before it
     * schedules a slide.
     */
    private Attraction2 detail;

    boolean userTouching = false;
    Handler handler;
    Runnable slideRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gujaratatglance);

        FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");

        bindViews();
        PlaceDetailParser parser = new PlaceDetailParser();
        // The parsed result reaches onResponse or onEmpty, because the activity is passed as the
        // listener.
        new WebServiceTask(this, getString(R.string.ws_method_gujarat_at_glance), this, parser).execute(parser.buildRequest());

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
     * An empty reply leaves the WebView blank and detail null, so the auto-slide never starts.
     */
    @Override
    public void onEmpty()
    {

    }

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
        // The parsed model is read from the "response" key and cast to Attraction2.
        showGlance((Attraction2) response.get("response"));
    }

    private void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.activity_gujaratatglancesubcategorydesc_vp);
        viewPager.setOnPageChangeListener(this);

        viewPager.setOnTouchListener(this);
        indicator=(PageIndicator)findViewById(R.id.indicator);
        indicator.setOnPageChangeListener(this);

        webView=(WebView)findViewById(R.id.activity_gujaratatglance_webview);
    }

    private void showGlance(Attraction2 response) {

        /*
        Set up media gallery
         */
        if (response.getMediaItems() != null && response.getMediaItems().size() > 0) {
            viewPager.setAdapter(new MediaGalleryPagerAdapter(this, response.getMediaItems()));
            indicator.setViewPager(viewPager);

            this.detail = response;
        }

        // Loads the description only when it is non-null and non-empty. JavaScript is enabled
        // before loading so that scripts in the HTML can run, and the string goes in as text/html.
        if(!TextUtils.isEmpty(response.getDescription()))
        {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadData(response.getDescription(),"text/html","UTF-8");
        }

    }

    /*
    pause the auto slide while dragging, restart it on release
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        v.getParent().requestDisallowInterceptTouchEvent(true);

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Only the first MOVE of a drag cancels the slide; handler is null until the first
                // release.
                if (handler != null && !userTouching) {
                    userTouching = true;
                    handler.removeCallbacks(slideRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:

                if (detail != null && detail.getMediaItems() != null && detail.getMediaItems().size() > 0) {
                    userTouching = false;
                    // A tap without a drag leaves a slide pending, which the new one replaces.
                    if (handler != null) {
                        handler.removeCallbacks(slideRunnable);
                    }
                    // The old callback is removed before scheduleSlide swaps in a new handler and
                    // runnable. The new slide is then posted 10000 ms after release, compared with
                    // 3000 ms on the festival screen.
                    scheduleSlide(detail.getMediaItems().size());
                    handler.postDelayed(slideRunnable, 10000L);
                }
                break;
        }

        // Returning false lets the ViewPager still handle the swipe itself.
        return false;

    }

    private void scheduleSlide(int size) {
        handler = new Handler();
        slideRunnable = new GujaratAtGlanceAutoSlideTask(this, size);

    }
}
