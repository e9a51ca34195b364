/*
 * Shows the photos of one gallery category as a swipeable pager with a dot indicator, and the
 * title and description of the photo on screen. onCreate reads the PHOTOID extra, wires the views
 * and starts a WebServiceTask whose reply comes back to onResponse, which fills the pager from the
 * returned list. After that, PageListener refreshes the two text views whenever a swipe comes to
 * rest, reading the shared photos list at the pager's current index. onDestroy removes any pending
 * slideRunnable from handler.
 */
package com.zenritix.gujarattourismnative.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.adapter.ImagePagerAdapter;
import com.zenritix.gujarattourismnative.task.WebServiceTask;
import com.zenritix.gujarattourismnative.common.CirclePageIndicator;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.model.Attraction;
import com.zenritix.gujarattourismnative.util.PageIndicator;
import com.zenritix.gujarattourismnative.parser.FileListParser;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaPhotoGalleryCategoryActivity extends BaseActivity implements ResponseListener {
    private String photoId;
    private TextView titleView, detailView;
    private PageIndicator indicator;
    ViewPager viewPager;
    /**
     * Null until onResponse runs; PageListener checks for that before reading it.
     */
    ArrayList<Attraction> photos;

    @Override
    public void onEmpty() {}

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(HashMap<String, Object> responseMap) {
        // Kept in a field so PageListener can read later pages. The lines below read index
        // getCurrentItem(), which is 0 on a freshly set adapter, so the reply must hold at least
        // one photo.
        photos = (ArrayList<Attraction>) responseMap.get("response");
        viewPager.setAdapter(new ImagePagerAdapter(MediaPhotoGalleryCategoryActivity.this, photos));
        indicator.setViewPager(viewPager);
        titleView.setText(photos.get(viewPager.getCurrentItem()).getTitle());
        detailView.setText(photos.get(viewPager.getCurrentItem()).getDescription());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_two);
        FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
        photoId = getIntent().getStringExtra("PHOTOID");
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        titleView = (TextView) findViewById(R.id.activity_imagegallery_txt_title);
        detailView = (TextView) findViewById(R.id.activity_imagegallery_txt_detail);
        FileListParser parser = new FileListParser();
        new WebServiceTask(MediaPhotoGalleryCategoryActivity.this, getString(R.string.ws_method_photo_gallery_categoty), this, parser).execute(parser.buildDetailRequest(photoId));
        // These listeners are set while the request is still running, so a scroll can arrive
        // before photos is filled; PageListener's null check covers that.
        indicator.setOnPageChangeListener(new PageListener());
        viewPager.setOnPageChangeListener(new PageListener());
        viewPager.setOnTouchListener(new PhotoSlideshowTouchListener(MediaPhotoGalleryCategoryActivity.this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A slide still pending would go on reposting itself on the closed screen.
        if (handler != null) {
            handler.removeCallbacks(slideRunnable);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int page) {
            // Despite its name, page carries the scroll state, and 0 is
            // ViewPager.SCROLL_STATE_IDLE, so the text changes once per settled swipe rather than
            // on every scroll frame. E.g. swiping from index 2 to 3 fills both views from
            // photos.get(3) once the pager stops.
            if (page == 0 && photos != null) {
                titleView.setText(photos.get(viewPager.getCurrentItem()).getTitle());
                detailView.setText(photos.get(viewPager.getCurrentItem()).getDescription());
            }
        }
        @Override
        public void onPageSelected(int state) {}
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    }
    boolean paused = false;
    Runnable slideRunnable;
    Handler handler;
}
