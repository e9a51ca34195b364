/*
 * Each instance runs one request. onPreExecute opens the loader on the main thread. doInBackground
 * posts the body to the base URL plus the method name and parses the reply with the given parser.
 * onPostExecute closes the loader and hands the map to deliver. deliver is static and
 * package-visible, so CurrencyRateTask reuses the same rule for choosing onResponse or onEmpty.
 */
package com.zenritix.gujarattourismnative.task;

import android.app.Activity;
import android.os.AsyncTask;

import okhttp3.RequestBody;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.ProgressOverlayDialog;
import com.zenritix.gujarattourismnative.interfaces.ResponseParser;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.parser.HttpHelper;
import com.zenritix.gujarattourismnative.util.AppUtils;

import java.util.HashMap;

/**
 * Posts one form body to a method of the web service while the loader is shown, parses the
 * reply and hands it to the listener: onResponse when it holds "response", otherwise its "msg"
 * is shown and onEmpty is called.
 */
public class WebServiceTask extends AsyncTask<RequestBody, Void, HashMap<String, Object>> {
    private Activity activity;
    private String method;
    private ResponseListener listener;
    private ResponseParser parser;
    private ProgressOverlayDialog loader;

    /**
     * @param activity activity that shows the loader and messages
     * @param method   method name appended to the ws_base_url setting
     * @param listener receives the result
     * @param parser   parses the reply
     */
    public WebServiceTask(Activity activity, String method, ResponseListener listener, ResponseParser parser) {
        this.activity = activity;
        this.method = method;
        this.listener = listener;
        this.parser = parser;
    }

    @Override
    protected void onPreExecute() {
        loader = new ProgressOverlayDialog(activity);
        loader.showSafely();
    }

    @Override
    protected HashMap<String, Object> doInBackground(RequestBody... params) {
        // Only params[0] is posted, to the ws_base_url value with the method name joined on
        // directly.
        String response = new HttpHelper().post(activity.getString(R.string.ws_base_url) + method, params[0]);
        return parser.parse(response);
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
        loader.dismissSafely();
        deliver(activity, listener, result);
    }

    /**
     * Hands a parsed reply on: onResponse when it holds "response", otherwise its "msg" (or the
     * no-data text) is shown and onEmpty is called.
     */
    static void deliver(Activity activity, ResponseListener listener, HashMap<String, Object> result) {
        // A map without "response" takes the empty path even when its status is true, e.g. an
        // AroundMeParser result for an empty data array.
        if (result != null && result.containsKey("response")) {
            listener.onResponse(result);
        } else {
            String msg = activity.getString(R.string.msg_no_data);
            // A null result, such as AroundMeParser returns for an empty reply, keeps the no-data
            // text. By contrast, {"status":"false","msg":"No data"} shows "No data".
            if (result != null && result.get("msg") != null) {
                msg = result.get("msg").toString();
            }
            AppUtils.showToast(activity, msg);
            listener.onEmpty();
        }
    }
}
