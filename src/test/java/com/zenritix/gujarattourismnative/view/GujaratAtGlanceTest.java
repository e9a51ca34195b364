/*
 * Checks the Gujarat-at-a-glance screen with the test server. Its photo pager holds three pages,
 * and a dot indicator marks the current page. The description HTML goes into a WebView. After a
 * double tap the slideshow waits 10 seconds from the second tap, then advances every 5 seconds,
 * and destroying the screen stops it. Dots are read by drawing the indicator onto a Robolectric
 * canvas and inspecting the circles recorded there.
 */
package com.zenritix.gujarattourismnative.view;

import static com.zenritix.gujarattourismnative.AppTestSupport.startServer;
import static com.zenritix.gujarattourismnative.AppTestSupport.tapTwice;
import static com.zenritix.gujarattourismnative.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.zenritix.gujarattourismnative.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GujaratAtGlanceTest {

    @Test
    public void glanceShowsPhotosWithIndicatorAndDescriptionAndSlidesAfterRelease() throws Exception {
        startServer();
        ActivityController<GujaratAtGlanceActivity> controller = Robolectric.buildActivity(GujaratAtGlanceActivity.class).setup();
        GujaratAtGlanceActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.activity_gujaratatglancesubcategorydesc_vp);
        waitUntil("the photos", () -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        View indicator = activity.findViewById(R.id.indicator);
        // Before any slide, the first dot is the filled one.
        assertEquals(0, filledDot(indicator));

        // Robolectric records the last loadData call, so the loaded HTML and its MIME type can be
        // read back.
        ShadowWebView.LoadData page = shadowOf((WebView) activity.findViewById(R.id.activity_gujaratatglance_webview)).getLastLoadData();
        assertTrue(page.data.startsWith("<b>Capital:</b> Gandhinagar"));
        assertEquals("text/html", page.mimeType);

        // a second tap starts the wait again instead of a second slideshow
        tapTwice(pager);
        // Nine seconds after the taps the page has not moved. At ten seconds it moves to 1, and
        // the filled dot follows it.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals(0, pager.getCurrentItem());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, filledDot(indicator));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The next step comes 5 seconds later, moving to page 2.
        assertEquals(2, pager.getCurrentItem());

        // leaving the screen ends the slideshow
        controller.pause().stop().destroy();
        // After destroy, five more seconds produce no step.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(2, pager.getCurrentItem());
    }

    /** Draws the indicator: one dot a photo; returns the index of the filled one. */
    private static int filledDot(View indicator) {
        // A plain Canvas is enough, since only the recorded circle calls are inspected.
        Canvas canvas = new Canvas();
        indicator.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // Exactly three circles must be drawn, one per photo.
        assertEquals(3, drawn.getCirclePaintHistoryCount());
        int filled = -1;
        // Scans from index 2 down to 0, so the lowest filled index wins. It returns -1 if no
        // circle uses the FILL style.
        for (int i = 2; i >= 0; i--) {
            filled = drawn.getDrawnCircle(i).paint.getStyle() == Paint.Style.FILL ? i : filled;
        }
        return filled;
    }
}
