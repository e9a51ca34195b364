package com.zenritix.gujarattourismnative.view;

import static com.zenritix.gujarattourismnative.AppTestSupport.startServer;
import static com.zenritix.gujarattourismnative.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.parser.CurrencyRateParser;
import com.zenritix.gujarattourismnative.task.CurrencyRateTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoneyConverterTest {

    @Test
    public void choosingCurrenciesShowsTheRateAndAnUnknownPairChangesNothing() throws Exception {
        startServer();
        MoneyConverterActivity activity = Robolectric.buildActivity(MoneyConverterActivity.class).setup().get();
        Spinner from = activity.findViewById(R.id.activity_moneyconverter_spnr_from);
        Spinner to = activity.findViewById(R.id.activity_moneyconverter_spnr_to);
        TextView fromText = activity.findViewById(R.id.activity_moneyconverter_txt_from);
        TextView toText = activity.findViewById(R.id.activity_moneyconverter_txt_to);
        String[] countries = activity.getResources().getStringArray(R.array.country_name);
        assertEquals(countries.length, from.getAdapter().getCount());
        assertEquals("United States (USD)", to.getAdapter().getItem(1));

        from.setSelection(1);
        to.setSelection(0);
        waitUntil("the dollar in rupees", () -> "83.472 INR".equals(toText.getText().toString()));
        assertEquals("1 USD equals", fromText.getText().toString());

        // No entry of the spinners is unknown to the rate service: the pair goes the screen's way.
        CurrencyRateParser parser = new CurrencyRateParser();
        new CurrencyRateTask(activity, "USDXYZ", activity, parser).execute(parser.buildParams("", ""));
        waitUntil("the refusal", () -> "Unable to convert".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1 USD equals", fromText.getText().toString());
        assertEquals("83.472 INR", toText.getText().toString());
    }
}
