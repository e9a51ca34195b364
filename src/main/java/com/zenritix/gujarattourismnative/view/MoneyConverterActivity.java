/*
 * Converts between two currencies picked from a pair of spinners filled from the country_name
 * string array. A selection in either spinner calls convertCurrency, which extracts both currency
 * codes from the selected labels and starts a CurrencyRateTask. Its reply reaches onResponse,
 * which shows "1 FROM equals" and "RATE TO". fromCode and toCode are fields so that onResponse can
 * label the rate with the codes of the last request.
 */
package com.zenritix.gujarattourismnative.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.adapter.StringSpinnerAdapter;
import com.zenritix.gujarattourismnative.task.CurrencyRateTask;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.util.Logger;
import com.zenritix.gujarattourismnative.parser.CurrencyRateParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MoneyConverterActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, ResponseListener {

    private static final String LOG_TAG = "MoneyConverterActivity";
    private Spinner fromSpinner, toSpinner;
    private TextView fromText, toText;
    private StringSpinnerAdapter fromAdapter, toAdapter;
    /**
     * Set by each convertCurrency call and read back in onResponse to label the rate.
     */
    private String toCode, fromCode;
    
    private CurrencyRateParser currencyRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_money_converter);
	FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
	bindViews();

	setupSpinners();
    }

    private void bindViews() {
	fromText = (TextView) findViewById(R.id.activity_moneyconverter_txt_from);
	toText = (TextView) findViewById(R.id.activity_moneyconverter_txt_to);
	fromSpinner = (Spinner) findViewById(R.id.activity_moneyconverter_spnr_from);
	fromSpinner.setOnItemSelectedListener(this);
	toSpinner = (Spinner) findViewById(R.id.activity_moneyconverter_spnr_to);
	toSpinner.setOnItemSelectedListener(this);
	fromSpinner.setSelection(0, true);
    }

    private void setupSpinners() {
	currencyRequest = new CurrencyRateParser();

	String countryNames[] = getResources().getStringArray(R.array.country_name);
	ArrayList<String> countries = new ArrayList<String>(Arrays.asList(countryNames));
	// One adapter instance serves both spinners, so both list the same entries in the same order.
	fromAdapter = toAdapter = new StringSpinnerAdapter(this, countries);
	fromSpinner.setAdapter(fromAdapter);
	toSpinner.setAdapter(toAdapter);

    }

    private void convertCurrency() {
	// the currency code is the text inside the parentheses of the selected entry
	fromCode = fromSpinner.getSelectedItem().toString();
	Logger.log(LOG_TAG, "From : " + fromCode);
	// The code is the text between the first "(" and the last ")"; e.g. "Name (ABC)" gives "ABC".
	// Every entry needs both brackets: without "(" the start becomes 0, and without ")" the end is
	// -1, which makes substring throw.
	fromCode = fromCode.substring(fromCode.indexOf("(") + 1, fromCode.lastIndexOf(")"));
	Logger.log(LOG_TAG, "From : " + fromCode);
	
	toCode = toSpinner.getSelectedItem().toString();
	Logger.log(LOG_TAG, "To : " + toCode);
	toCode = toCode.substring(toCode.indexOf("(") + 1, toCode.lastIndexOf(")"));
	Logger.log(LOG_TAG, "To : " + toCode);

	// The two codes are joined with no separator, e.g. "ABC" and "XYZ" give "ABCXYZ". They are
	// passed to the task together with the parser that reads its reply.
	new CurrencyRateTask(MoneyConverterActivity.this, fromCode + toCode, this, currencyRequest).execute(currencyRequest.buildParams("", ""));
    }

    @Override
    public void onEmpty() {}

    @Override
    public void onResponse(HashMap<String, Object> responseMap) {
	// The rate is shown as the string received, with no parsing or rounding.
	String rate = (String) responseMap.get("response");
	fromText.setText("1 " + fromCode + " equals");
	toText.setText(rate + " " + toCode);
    }

    @Override
    public void onItemSelected(AdapterView<?> spinner, View view, int pos, long id) {
	// Both spinners lead to the same conversion because convertCurrency reads both current
	// selections, whichever one changed.
	switch (spinner.getId()) {
	case R.id.activity_moneyconverter_spnr_from:
	case R.id.activity_moneyconverter_spnr_to:
	    convertCurrency();
	    break;
	}
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
