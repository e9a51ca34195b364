/*
 * Runs one GET in three AsyncTask steps. First the loader opens on the main thread. The background
 * thread then fetches the currency setting with the pair appended and parses the reply. Finally
 * the main thread closes the loader and passes the map to WebServiceTask.deliver. The activity is
 * kept for the whole run, for the dialog, the string lookup and the toast.
 */
package com.zenritix.gujarattourismnative.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.ProgressOverlayDialog;
import com.zenritix.gujarattourismnative.interfaces.ResponseParser;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.parser.HttpHelper;

import org.apache.http.NameValuePair;

import java.util.HashMap;
import java.util.List;

/**
 * Fetches the rate of one currency pair (e.g. "USDINR") from the ws_currency_url setting while
 * the loader is shown. The parser's "status" holds the rate's raw Ask value, so only the presence
 * of "response" decides between onResponse and onEmpty.
 */
public class CurrencyRateTask extends AsyncTask<List<NameValuePair>, Void, HashMap<String, Object>> {
    private Activity activity;
    private String pair;
    private ResponseListener listener;
    private ResponseParser parser;
    private ProgressOverlayDialog loader;

    public CurrencyRateTask(Activity activity, String pair, ResponseListener listener, ResponseParser parser) {
        this.activity = activity;
        this.pair = pair;
        this.listener = listener;
        this.parser = parser;
    }

    @Override
    protected void onPreExecute() {
        loader = new ProgressOverlayDialog(activity);
        loader.showSafely();
    }

    @Override
    protected HashMap<String, Object> doInBackground(List<NameValuePair>... params) {
        // The pair is appended with no separator, e.g. the setting's value followed directly by
        // "USDINR", so the setting must end exactly where the pair belongs.
        String response = new HttpHelper().get(activity.getString(R.string.ws_currency_url) + pair);
        return parser.parse(response);
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
        // Closed before delivery, so the listener's onResponse or onEmpty runs with the loader
        // already gone.
        loader.dismissSafely();
        WebServiceTask.deliver(activity, listener, result);
    }
}
