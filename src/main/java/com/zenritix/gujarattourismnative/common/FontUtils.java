package com.zenritix.gujarattourismnative.common;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontUtils {
    private static final String TAG = "g";

    /**
     * Applies specific font to view
     *
     * @param ctx      context to get assets from
     * @param view     view that should have applied its font
     * @param fontPath path of your font in assets folder
     */
    public static void applyFont(final Context ctx, final View view, final String fontPath) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                int count = group.getChildCount();
                View child;
                for (int i = 0; i < count; i++) {
                    child = group.getChildAt(i);
                    applyFont(ctx, child, fontPath);
                }
            } else if (view instanceof TextView) {
                ((TextView) view).setTypeface(Typeface.createFromAsset(ctx.getAssets(), fontPath));
            }
        } catch (Exception e) {
            com.zenritix.gujarattourismnative.util.Logger.log(TAG, String.format("Error occured when trying to apply %s font for %s view", fontPath, view));
            e.printStackTrace();
        }
    }

}
