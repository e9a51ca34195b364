package com.zenritix.gujarattourismnative.util;

import android.support.v4.view.ViewPager;

/**
 * A view that shows which page of a ViewPager is current.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * Binds the indicator to the pager, whose adapter must already be set.
     */
    void setViewPager(ViewPager view);

    /**
     * @param listener receives the page events of the bound pager
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
