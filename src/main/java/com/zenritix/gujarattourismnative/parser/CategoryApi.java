/*
 * Parses the category list reply into Attraction entries holding id, name and thumbnail, and
 * builds the request body, which carries only the key. parse returns a map with status and either
 * "response" (the list) or "msg"; it returns null for empty input or any parse failure.
 */
package com.zenritix.gujarattourismnative.parser;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import com.zenritix.gujarattourismnative.interfaces.ResponseParser;
import com.zenritix.gujarattourismnative.model.Attraction;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryApi implements ResponseParser {

    public CategoryApi() {
    }

    /**
     * Each data entry must have id, name and thumb_image; one missing field makes getString throw
     * and the whole call returns null. An empty data array leaves "response" absent, so callers
     * must handle a map with status alone.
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
                // Status is matched ignoring case; any other value is treated as an error and its
                // msg is copied.
                if (object.getString("status").equalsIgnoreCase("true")) {
                    JSONArray array = object.getJSONArray("data");
                    if (array != null && array.length() > 0) {
                        ArrayList<Attraction> categories = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            Attraction model = new Attraction();
                            model.setId(array.getJSONObject(i).getString("id"));
                            model.setName(array.getJSONObject(i).getString("name"));
                            model.setThumbImage(array.getJSONObject(i).getString("thumb_image"));
                            categories.add(model);
                        }
                        parsed.put("response", categories);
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
     * No filter fields are sent, only the key.
     */
    public RequestBody buildRequest(){
        String key = "YOUR_API_KEY";
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("key", key);
        return builder.build();
    }
}
