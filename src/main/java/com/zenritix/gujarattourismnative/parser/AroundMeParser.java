/*
 * Turns the service's JSON text into a map. The map always holds "status"; it then holds
 * "response" with the list of places when status is true, or "msg" otherwise. Any parsing error
 * discards the partial map and returns null, so callers get either a complete result or none.
 * buildRequest makes the matching POST form that carries the key and the location.
 */
package com.zenritix.gujarattourismnative.parser;

import android.text.TextUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import com.zenritix.gujarattourismnative.interfaces.ResponseParser;
import com.zenritix.gujarattourismnative.model.Attraction;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the places near a location into Attraction items with id, name, description, image and
 * their coordinates, which the around-me screen places by bearing.
 */
public class AroundMeParser implements ResponseParser {

    @Override
    public HashMap<String, Object> parse(String strResp) {
        // Reset to null in both catch blocks, so a map holding only "status" is never returned.
        HashMap<String, Object> map = null;
        // Null or empty input returns null.
        if (!TextUtils.isEmpty(strResp)) {
            try {
                JSONObject jsonObj = new JSONObject(strResp);
                map = new HashMap<>();
                map.put("status", jsonObj.getString("status"));
                // The comparison ignores case, so "TRUE" also counts; getString also coerces a
                // JSON boolean true to "true".
                if (jsonObj.getString("status").equalsIgnoreCase("true")) {
                    // An empty array leaves "response" absent, so callers must handle the missing key.
                    JSONArray response = jsonObj.getJSONArray("data");
                    if (response != null && response.length() > 0) {
                        ArrayList<Attraction> places = new ArrayList<>();
                        for (int i = 0; i < response.length(); i++) {
                            // Every item must carry all six keys. A single missing key throws
                            // JSONException, which drops the whole result, not just that item.
                            JSONObject item = response.getJSONObject(i);
                            Attraction place = new Attraction();
                            place.setId(item.getString("id"));
                            place.setName(item.getString("name"));
                            place.setDescription(item.getString("description"));
                            place.setImage(item.getString("image"));
                            // Stored as the reply's strings, e.g. "23.0225", without parsing.
                            place.setLatitude(item.getString("lat"));
                            place.setLongitude(item.getString("lng"));
                            places.add(place);
                        }
                        map.put("response", places);
                    }
                } else
                    map.put("msg", jsonObj.getString("msg"));
            } catch (JSONException ex) {
                ex.printStackTrace();
                map = null;
            } catch (Exception ex) {
                map = null;
            }
        }
        return map;
    }

    /**
     * Builds a URL-encoded form with the fields key, lat and lng; lat and lng go in exactly as the
     * caller's strings.
     */
    public RequestBody buildRequest(String lat, String lng) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("key", "YOUR_API_KEY");
        builder.add("lat", lat);
        builder.add("lng", lng);
        return builder.build();
    }
}
