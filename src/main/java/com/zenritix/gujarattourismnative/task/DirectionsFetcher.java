/*
 * Holds the activity and the listener that two inner tasks share. MarkerTask builds a map marker
 * from latitude and longitude strings, and RouteTask fetches and parses directions between two
 * points. Both are inner, non-static classes, so they must be created from a fetcher instance.
 * They report through its private deliver, which runs on the main thread from onPostExecute.
 */
package com.zenritix.gujarattourismnative.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.DirectionsParser;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.parser.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * Background steps of the map screens. Each task hands its result to the listener as
 * {"RESULT": value}; the screens show their own loader.
 */
public class DirectionsFetcher {
    private Activity activity;
    private ResponseListener listener;

    public DirectionsFetcher(Activity activity, ResponseListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Wraps any value, null included, under "RESULT" and always calls onResponse. Unlike
     * WebServiceTask.deliver it never calls onEmpty, so listeners must check for null themselves.
     */
    private void deliver(Object value) {
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("RESULT", value);
        listener.onResponse(result);
    }

    /**
     * Params: latitude and longitude as strings. Result: the user's MarkerOptions at that point.
     */
    public class MarkerTask extends AsyncTask<String, Void, MarkerOptions> {

        @Override
        protected MarkerOptions doInBackground(String... params) {
            MarkerOptions marker = new MarkerOptions();
            // Both strings must parse as doubles; anything else makes Double.parseDouble throw
            // NumberFormatException on the background thread.
            marker.position(new LatLng(Double.parseDouble(params[0]), Double.parseDouble(params[1])));
            marker.title("You are here");
            return marker;
        }

        @Override
        protected void onPostExecute(MarkerOptions marker) {
            deliver(marker);
        }
    }

    /**
     * Params: origin and destination. Result: the routes from DirectionsParser.parseRoutes, or
     * null when the directions service gave no reply.
     */
    public class RouteTask extends AsyncTask<LatLng, Void, List<List<HashMap<String, Object>>>> {

        @Override
        protected List<List<HashMap<String, Object>>> doInBackground(LatLng... params) {
            // "origin=" is appended directly to the setting. For example, origin (23.02, 72.57)
            // adds "origin=23.02,72.57", so the setting must already end ready for the first query
            // parameter.
            String url = activity.getString(R.string.ws_directions_url)
                    + "origin=" + params[0].latitude + "," + params[0].longitude
                    + "&destination=" + params[1].latitude + "," + params[1].longitude
                    + "&alternatives=true";
            String response = new HttpHelper().get(url);
            if (!TextUtils.isEmpty(response)) {
                try {
                    // A reply that is not valid JSON prints its stack trace and then falls through
                    // to null as well.
                    return new DirectionsParser().parseRoutes(new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, Object>>> routes) {
            deliver(routes);
        }
    }
}
