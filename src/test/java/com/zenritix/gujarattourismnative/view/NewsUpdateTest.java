/*
 * Drives the news screen from its list to the detail screen. The list is filled after startServer,
 * and a row's title, document link and image are checked. Tapping a row starts
 * NewsUpdateDetailActivity, whose web view load is then inspected. The helper open both taps a row
 * and builds the started detail activity from the captured intent, so the row must already be laid
 * out. A PDF link is expected to load through the embedded viewer URL, with a
 * ProgressOverlayDialog shown until the web chrome client reports full progress, while an HTML
 * link loads directly.
 */
package com.zenritix.gujarattourismnative.view;

import static com.zenritix.gujarattourismnative.AppTestSupport.startServer;
import static com.zenritix.gujarattourismnative.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.ProgressOverlayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsUpdateTest {

    /**
     * Every file link the rows carry is expected to start with this base, and the assertions
     * append the file names to it.
     */
    private static final String FILES = "http://localhost:8089/files/";

    @Test
    public void newsRowOpensItsFileAPdfThroughTheViewerWithTheOverlayUntilLoaded() throws Exception {
        startServer();
        NewsUpdateActivity news = Robolectric.buildActivity(NewsUpdateActivity.class).setup().get();
        ListView list = news.findViewById(R.id.activity_newsevent_lv);
        // Rows arrive asynchronously, so the list is polled until all three are laid out, because
        // getChildAt would return null before that.
        waitUntil("the news", () -> list.getChildCount() == 3);
        View row = list.getChildAt(0);
        assertEquals("Navratri garba venues and timings announced",
                ((TextView) row.findViewById(R.id.row_newsevent_txt_title)).getText().toString());
        assertEquals(FILES + "news-navratri.pdf", ((TextView) row.findViewById(R.id.row_newsevent_txt_pdf)).getText().toString());
        ImageView image = row.findViewById(R.id.row_newsevent_img);
        // Checking the drawable's simple class name shows that Picasso set the image, without the
        // test depending on a Picasso type.
        waitUntil("the news image", () -> image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));

        WebView pdf = open(news, list, 0);
        assertEquals("http://docs.google.com/gview?embedded=true&url=" + FILES + "news-navratri.pdf",
                shadowOf(pdf).getLastLoadedUrl());
        // getLatestDialog returns the last dialog shown, which here is expected to be the overlay
        // opened by the detail screen while the page loads.
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertTrue(overlay instanceof ProgressOverlayDialog && overlay.isShowing());
        // Simulates the web view reaching 100 percent progress, the point at which the overlay is
        // expected to be dismissed.
        shadowOf(pdf).getWebChromeClient().onProgressChanged(pdf, 100);
        assertFalse(overlay.isShowing());

        // The second row links to an .html file, which is expected to load as is, without the
        // viewer prefix.
        assertEquals(FILES + "news-rann-utsav.html", shadowOf(open(news, list, 1)).getLastLoadedUrl());
    }

    /** Taps a news row and returns the web view of the detail screen it opens. */
    private static WebView open(NewsUpdateActivity news, ListView list, int position) {
        // Position and id are passed as the same value, matching list rows whose id equals their
        // position.
        list.performItemClick(list.getChildAt(position), position, position);
        // getNextStartedActivity pops the intent the tap started, so each call to open sees only
        // its own tap.
        Intent next = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsUpdateDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NewsUpdateDetailActivity.class, next).setup().get()
                .findViewById(R.id.activity_newsevent_detail_webview);
    }
}
