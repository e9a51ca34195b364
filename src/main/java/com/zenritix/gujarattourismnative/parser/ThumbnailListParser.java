/*
 * Converts a reply listing items with thumbnails into a result map and builds the form body for
 * that request. When "status" is "true", in any case, each "data" element's id, name and
 * thumb_image become an Attraction, and the list goes under "response". Otherwise "msg" is stored.
 * Null or empty input, bad JSON or a missing key makes parse return null.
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

public class ThumbnailListParser implements ResponseParser {
        @Override
        public HashMap<String, Object> parse(String strResp) {
            HashMap<String, Object> map = null;
            // Works like TextUtils.isEmpty without needing the Android helper: null and "" both
            // return null.
            if (strResp != null && strResp.length() > 0) {
                try {
                    JSONObject jsonObj = new JSONObject(strResp);
                    map = new HashMap<>();
                    map.put("status", jsonObj.getString("status"));
                    if (jsonObj.getString("status").equalsIgnoreCase("true")) {
                        JSONArray response = jsonObj.getJSONArray("data");
                        // An empty "data" array gives a map with "status" but no "response".
                        if (response != null && response.length() > 0) {
                            ArrayList<Attraction> mainCatList = new ArrayList<>();
                            for (int i = 0; i < response.length(); i++) {
                                Attraction catObject = new Attraction();
                                catObject.setId(response.getJSONObject(i).getString("id"));
                                catObject.setName(response.getJSONObject(i).getString("name"));
                                // All three keys must be present in every element. One missing
                                // "thumb_image" fails the whole list.
                                catObject.setImage(response.getJSONObject(i).getString("thumb_image"));
                                mainCatList.add(catObject);
                            }
                            map.put("response", mainCatList);
                        }
                    } else
                        map.put("msg", jsonObj.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Discards the partial map, so callers see either a complete list or null.
                    map = null;
                } catch (Exception ex) {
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
