/*
 * Turns the accommodation service's JSON reply into a map for the caller and builds the form body
 * for that request. parse reads the status field, then stores either a list of AccommodationInfo
 * from the data array under "response" or the server message under "msg". buildRequest is the
 * matching request side, sending the key with a category and a destination.
 */
package com.zenritix.gujarattourismnative.parser;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import com.zenritix.gujarattourismnative.interfaces.ResponseParser;
import com.zenritix.gujarattourismnative.model.AccommodationInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccommodationApi implements ResponseParser {

    public AccommodationApi() {
    }

    /**
     * Returns null when result is null or empty, or when any step throws, so a single entry
     * missing one of its five keys discards the whole reply. Example: {"status":"true","data":[]}
     * yields a map holding only status, with no "response" key.
     */
    @Override
    public HashMap<String, Object> parse(String result) {
        JSONObject object;
        HashMap<String, Object> data = null;
        try {
            if (result != null && result.length() > 0) {
                object = new JSONObject(result);
                HashMap<String, Object> parsed = new HashMap<String, Object>();
                parsed.put("status", object.getString("status"));
                // Status is compared ignoring case, so "TRUE" also counts as success; any other
                // value takes the error branch, which needs a msg field, and without one getString
                // throws and parse returns null.
                if (object.getString("status").equalsIgnoreCase("true")) {
                    JSONArray array = object.getJSONArray("data");
                    if (array != null && array.length() > 0) {
                        ArrayList<AccommodationInfo> accommodations = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            AccommodationInfo model = new AccommodationInfo();
                            model.setName(array.getJSONObject(i).getString("name"));
                            model.setAddress(array.getJSONObject(i).getString("contact_address"));
                            model.setNationalPark(array.getJSONObject(i).getString("National Park"));
                            model.setCity(array.getJSONObject(i).getString("city"));
                            model.setMobile(array.getJSONObject(i).getString("mobile"));
                            accommodations.add(model);
                        }
                        parsed.put("response", accommodations);
                    }
                } else {
                    //there is error
                    String msg = object.getString("msg");
                    parsed.put("msg", msg);
                }
                // the result is only handed out when parsing finished without error
                data = parsed;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Builds a form-encoded body with three fields: key, cat from category and dst from dest.
     */
    public RequestBody buildRequest(String category, String dest) {
        String key = "YOUR_API_KEY";
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("key", key);
        builder.add("cat", category);
        builder.add("dst", dest);
        return builder.build();
    }

}
