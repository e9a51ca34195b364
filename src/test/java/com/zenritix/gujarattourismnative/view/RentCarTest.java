/*
 * Exercises the rent-a-car screen. Categories load into one spinner, choosing a category fills the
 * destination spinner, and choosing a destination loads an HTML page about its agency with
 * loadDataWithBaseURL. The test body runs inside try/finally so the real-spinner-selection system
 * property is cleared even when an assertion fails. Loading is asynchronous, so every step is
 * followed by a waitUntil on the state it should produce.
 */
package com.zenritix.gujarattourismnative.view;

import static com.zenritix.gujarattourismnative.AppTestSupport.startServer;
import static com.zenritix.gujarattourismnative.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.Spinner;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.model.Attraction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RentCarTest {

    @Test
    public void categoryLeavesItsDestinationsAndADestinationShowsItsAgency() throws Exception {
        startServer();
        // The spinners select as on a device: a listener hears only of a changed selection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            chooseAndFollowTheDestinationShown();
        } finally {
            // Clearing the property in finally stops it from leaking into later tests run in the
            // same JVM.
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    private static void chooseAndFollowTheDestinationShown() throws Exception {
        RentCarActivity activity = Robolectric.buildActivity(RentCarActivity.class).setup().get();
        Spinner categories = activity.findViewById(R.id.activity_rentcar_spnr_cat);
        Spinner destinations = activity.findViewById(R.id.activity_rentcar_spnr_dest);
        // The adapter is null until the categories arrive, so it is checked before getCount to
        // keep the poll from throwing.
        waitUntil("the categories", () -> categories.getAdapter() != null && categories.getAdapter().getCount() == 3);

        // Category 2 is expected to list Bhuj and Jamnagar. Both the count and the first title are
        // polled, so a stale list from another category cannot pass.
        categories.setSelection(2);
        waitUntil("the airport destinations", () -> destinations.getAdapter().getCount() == 2
                && "Bhuj".equals(((Attraction) destinations.getAdapter().getItem(0)).getTitle()));
        assertEquals("Jamnagar", ((Attraction) destinations.getAdapter().getItem(1)).getTitle());

        destinations.setSelection(1);
        // The shadow is read once because it reflects later loads, so the polls below see each new
        // page.
        ShadowWebView page = shadowOf((WebView) activity.findViewById(R.id.activity_rentacar_webview_desc));
        waitUntil("the agency", () -> page.getLastLoadDataWithBaseURL() != null
                && page.getLastLoadDataWithBaseURL().data.contains("Jamnagar Airport Taxi"));
        ShadowWebView.LoadDataWithBaseURL loaded = page.getLastLoadDataWithBaseURL();
        // The asset base URL is what lets the relative stylesheet link resolve against the app's
        // assets.
        assertEquals("file:///android_asset/", loaded.baseUrl);
        assertTrue(loaded.data.contains("href='css/rentacar.css'"));
        // Opening and closing the asset proves the stylesheet the page references exists, since
        // open throws when it does not.
        activity.getAssets().open("css/rentacar.css").close();
        assertTrue(loaded.data.contains("Airport Road, Jamnagar 361006<br>+91 90000 50601<br>book@jamnagar-taxi.example<br>"
                + "http://jamnagar-taxi.example<br>Meets every flight"));

        // Another category keeps the spinner's position; the page follows the destination shown.
        categories.setSelection(1);
        // With the destination spinner still at position 1, category 1 is expected to show Surat.
        // The page must follow that shown destination even though no new destination was picked.
        waitUntil("Surat's agency", () -> "Surat".equals(((Attraction) destinations.getSelectedItem()).getTitle())
                && page.getLastLoadDataWithBaseURL().data.contains("Tapi Tours and Cars"));
    }
}
