/*
 * Checks the money converter screen. After startServer, the activity is built and both currency
 * spinners are read. Choosing a source and a target currency is expected to fill the two text
 * views with the rate. The rate arrives asynchronously, so the target text is polled with
 * waitUntil before the source label is asserted.
 */
package com.zenritix.gujarattourismnative.view;

import static com.zenritix.gujarattourismnative.AppTestSupport.startServer;
import static com.zenritix.gujarattourismnative.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoneyConverterTest {

    @Test
    public void choosingCurrenciesShowsTheRate() throws Exception {
        startServer();
        MoneyConverterActivity activity = Robolectric.buildActivity(MoneyConverterActivity.class).setup().get();
        Spinner from = activity.findViewById(R.id.activity_moneyconverter_spnr_from);
        Spinner to = activity.findViewById(R.id.activity_moneyconverter_spnr_to);
        TextView fromText = activity.findViewById(R.id.activity_moneyconverter_txt_from);
        TextView toText = activity.findViewById(R.id.activity_moneyconverter_txt_to);
        String[] countries = activity.getResources().getStringArray(R.array.country_name);
        // The from spinner holds one entry per name in the country_name array, so changing that
        // array changes the expected count.
        assertEquals(countries.length, from.getAdapter().getCount());
        assertEquals("United States (USD)", to.getAdapter().getItem(1));

        // Index 1 is the entry asserted above as United States (USD), and index 0 is the first
        // currency in the adapter, which the expected text shows as INR.
        from.setSelection(1);
        to.setSelection(0);
        waitUntil("the dollar in rupees", () -> "83.472 INR".equals(toText.getText().toString()));
        // This is checked only after the wait, because the label is expected to change together
        // with the rate.
        assertEquals("1 USD equals", fromText.getText().toString());

    }
}
