/*
 * Draws a row of page dots for a ViewPager and passes its page events on to one optional listener.
 * setViewPager registers this view with the pager and reads the current page. onPageSelected then
 * stores the new page and redraws, while the other two callbacks only forward. onDraw reads the
 * page count from the pager's adapter each time, so a changed count shows on the next redraw.
 */
package com.zenritix.gujarattourismnative.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.util.PageIndicator;

/**
 * Draws one circle per page of the bound pager, the current page filled.
 */
public class CirclePageIndicator extends View implements PageIndicator {
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private final float radius;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 4 dp in pixels: density 2.0 gives a radius of 8 px, a stroke of 2 px and
        // 24 px between centres.
        radius = 4 * getResources().getDisplayMetrics().density;
        int color = getResources().getColor(R.color.orange);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(radius / 4);
        strokePaint.setColor(color);
    }

    @Override
    public void setViewPager(ViewPager view) {
        viewPager = view;
        // Until this is called, onDraw draws nothing and no page changes arrive.
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is one circle's diameter plus vertical padding; width takes what the parent
        // offers.
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // Circles are 3 radii apart, centred as a row in the view.
        float step = 3 * radius;
        // With width 200 px, 5 pages and a 24 px step, the first centre is (200 - 96) / 2 = 52 and
        // the last is 148.
        float x = (getWidth() - (count - 1) * step) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * step, y, radius, i == currentPage ? fillPaint : strokePaint);
        }
    }
}
