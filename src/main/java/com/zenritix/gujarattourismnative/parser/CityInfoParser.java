/*
 * Builds the city-info request for a category id and converts the reply into one CityDetail under
 * "response". With status "true", text sections come from "data" using space-separated keys, and
 * thumbnail URLs come from the top-level "photo" array. Otherwise "msg" is stored. Errors give a
 * null result instead of a partial map.
 */
package com.zenritix.gujarattourismnative.parser;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import com.zenritix.gujarattourismnative.interfaces.ResponseParser;
import com.zenritix.gujarattourismnative.model.CityDetail;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityInfoParser implements ResponseParser {


        public RequestBody buildRequest(String catId) {
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("key", "YOUR_API_KEY");
            // The category id goes in the "catid" field. This is the only value besides "key".
            builder.add("catid", catId);
            return builder.build();
        }

        @Override
        public HashMap<String, Object> parse(String strResp) {
            HashMap<String, Object> map = null;
            if (strResp != null && strResp.length() > 0) {
                try {
                    JSONObject jsonObj = new JSONObject(strResp);
                    map = new HashMap<>();
                    map.put("status", jsonObj.getString("status"));
                    if (jsonObj.getString("status").equalsIgnoreCase("true")) {
                        // "data" here is one object, not an array. A reply that sends an array
                        // throws and returns null.
                        JSONObject response = jsonObj.getJSONObject("data");
                        CityDetail city = new CityDetail();
                        // optString returns "" for a missing section, so the first five sections
                        // may be absent without failing the parse.
                        city.setAtAGlance(response.optString("At a glance"));
                        city.setWhen(response.optString("When"));
                        city.setWhere(response.optString("Where"));
                        city.setInterestingFacts(response.optString("Interesting facts"));
                        city.setHistory(response.optString("History"));
                        // Unlike the lines above, getString throws when the key is missing. So a
                        // reply without this section, or without "Who Comes", gives a null result.
                        city.setEventCalendar(response.getString("Event calendar for the next five years"));
                        city.setWhoComes(response.getString("Who Comes"));

                        // "photo" sits beside "data" at the top level and is required. Each
                        // element is an object whose "thumb_image" is collected.
                        JSONArray photoArray = jsonObj.getJSONArray("photo");
                        if (photoArray != null && photoArray.length() > 0) {
                            ArrayList<String> photo = new ArrayList<>();
                            for (int i = 0; i < photoArray.length(); i++) {
                                photo.add(photoArray.getJSONObject(i).getString("thumb_image"));
                            }
                            // Set only when photos exist. With an empty array, setPhotos is never
                            // called.
                            city.setPhotos(photo);
                        }
                        // Stored after photos are attached, so the caller always gets a fully
                        // assembled CityDetail.
                        map.put("response", city);
                    } else
                        map.put("msg", jsonObj.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    map = null;
                } catch (Exception ex) {
                    map = null;
                }
            }
            return map;
        }
    }
