/*
 * Converts the server's JSON attraction list into a result map and builds the form body for that
 * request. parse reads "status" first. Only when it equals "true", in any letter case, does it
 * copy each "data" element's id, name and thumb_image into an Attraction list under "response".
 * Otherwise it copies "msg" instead. Null or empty input, malformed JSON or a missing required key
 * gives null rather than a partial map.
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

public class AttractionListParser implements ResponseParser {
        @Override
        public HashMap<String, Object> parse(String strResp) {
            // Stays null for null or empty input, so callers must null-check before reading
            // "status".
            HashMap<String, Object> map = null;
            if (!TextUtils.isEmpty(strResp)) {
                try {
                    JSONObject jsonObj = new JSONObject(strResp);
                    map = new HashMap<>();
                    map.put("status", jsonObj.getString("status"));
                    // The match ignores case, so "TRUE" and "True" both take the data branch, and
                    // any other value falls to the "msg" branch.
                    if (jsonObj.getString("status").equalsIgnoreCase("true")) {
                        JSONArray response = jsonObj.getJSONArray("data");
                        // If "data" is an empty array, "response" is never set, so a successful
                        // result can still hold no list.
                        if (response != null && response.length() > 0) {
                            ArrayList<Attraction> sightList = new ArrayList<>();
                            for (int i = 0; i < response.length(); i++) {
                                Attraction sight = new Attraction();
                                sight.setId(response.getJSONObject(i).getString("id"));
                                sight.setName(response.getJSONObject(i).getString("name"));
                                sight.setImage(response.getJSONObject(i).getString("thumb_image"));
                                sightList.add(sight);
                            }
                            map.put("response", sightList);
                        }
                    } else
                        map.put("msg", jsonObj.getString("msg"));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    // Throws away the partly filled map: for example, an element without
                    // "thumb_image" throws here and the whole result becomes null.
                    map = null;
                } catch (Exception ex) {
                    // Other runtime failures also give null, but without printing a stack trace.
                    map = null;
                }
            }
            return map;
        }


        /**
         * Sends only the "key" field.
         */
        public RequestBody buildRequest() {
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("key", "YOUR_API_KEY");
            return builder.build();
        }
    }
