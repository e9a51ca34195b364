/*
 * TextView that, while AugmentedRealityActivity.isTextVertical is true, measures and draws its
 * text turned 90 degrees counterclockwise, reading bottom to top. onMeasure swaps the dimensions
 * it measures with, and onDraw rotates the canvas to match. Both read the flag on each call, so
 * they agree only while the flag keeps one value across a layout and draw pass.
 */
package com.zenritix.gujarattourismnative.verticaltext;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.augmentedreality.activity.AugmentedRealityActivity;

/**
 * The Class VerticalTextView.
 */
public class VerticalTextView extends TextView {

    /**
     * Instantiates a new vertical text view.
     *
     * @param context the context
     */
    public VerticalTextView(Context context) {
        super(context);
    }


    /* (non-Javadoc)
     * @see android.widget.TextView#onDraw(android.graphics.Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (AugmentedRealityActivity.isTextVertical) {
            // Draw the text layout rotated by -90 degrees
            final TextPaint textPaint = getPaint();
            // The layout is drawn directly, skipping TextView's own drawing, so paint color and
            // state are set here by hand.
            textPaint.setColor(getCurrentTextColor());
            textPaint.drawableState = getDrawableState();
            canvas.save();
            // Moving to the bottom edge and rotating by -90 makes x run upward. For example, a
            // 40x200 view hosts a text layout 200 wide and 40 tall.
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
            // Padding is applied inside the rotated frame.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            getLayout().draw(canvas);
            // Restoring undoes the translate and rotate, so later drawing is unaffected.
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }

    }


    /* (non-Javadoc)
     * @see android.widget.TextView#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth, measuredHeight;
        if (AugmentedRealityActivity.isTextVertical) {
            // Measure with swapped specs and swap the result back
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
            // super measured with swapped specs, so its measured height becomes this view's width.
            measuredWidth = getMeasuredHeight();
            measuredHeight = getMeasuredWidth();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            measuredWidth = getMeasuredWidth();
            measuredHeight = getMeasuredHeight();
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

}
