/*
 * Converts a hotel reply into a result map that holds a hotel list and tab entries, and builds the
 * form body for that request. When "status" is "true", in any case, the "hotelList" array becomes
 * Attraction2 items under "response", and the "data" array becomes id/title maps under "TAB".
 * Otherwise "msg" is stored. Malformed JSON or a missing required key gives null. In this reply
 * the tab entries come from "data", not from "subcat".
 */
package com.zenritix.gujarattourismnative.parser;

import android.text.TextUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import com.zenritix.gujarattourismnative.interfaces.ResponseParser;
import com.zenritix.gujarattourismnative.model.Attraction2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelListParser implements ResponseParser {
        @Override
        public HashMap<String, Object> parse(String strResp) {
            HashMap<String, Object> map = null;
            if (!TextUtils.isEmpty(strResp)) {
                try {
                    JSONObject jsonObj = new JSONObject(strResp);
                    map = new HashMap<>();
                    map.put("status", jsonObj.getString("status"));
                    if (jsonObj.getString("status").equalsIgnoreCase("true")) {
                        // The hotels come from "hotelList", not "data". A reply without that key
                        // throws and gives null.
                        JSONArray response = jsonObj.getJSONArray("hotelList");
                        if (response != null && response.length() > 0) {
                            ArrayList<Attraction2> hotelList = new ArrayList<>();
                            for (int i = 0; i < response.length(); i++) {
                                Attraction2 attraction = new Attraction2();
                                attraction.setId(response.getJSONObject(i).getString("id"));
                                // The type comes from "type_id" here, while the destination reply
                                // uses "type".
                                attraction.setType(response.getJSONObject(i).getString("type_id"));
                                attraction.setName(response.getJSONObject(i).getString("name"));
                                attraction.setDescription(response.getJSONObject(i).getString("description"));
                                // The image is the only optional field: a hotel with no "image"
                                // gets "", and the other fields still fail the parse if they are
                                // missing.
                                attraction.setImage(response.getJSONObject(i).optString("image"));
                                attraction.setAddress(response.getJSONObject(i).getString("address"));
                                attraction.setLat(response.getJSONObject(i).getString("lat"));
                                attraction.setLng(response.getJSONObject(i).getString("lng"));
                                hotelList.add(attraction);
                            }
                            // Left out of the map when "hotelList" is empty, while "TAB" may still
                            // be present.
                            map.put("response", hotelList);
                        }
                        // "data" holds the tab categories in this reply and is required on
                        // success. Its entries are read with "id" and "name".
                        JSONArray subcatArray = jsonObj.getJSONArray("data");
                        if (subcatArray != null && subcatArray.length() > 0) {
                            ArrayList<HashMap<String, String>> subcatList = new ArrayList<>();
                            for (int i = 0; i < subcatArray.length(); i++) {
                                // Stored as "id" and "title", the same shape that CategoryParser
                                // and DestinationParser produce, so tab code can handle all three.
                                HashMap<String, String> data = new HashMap<>();
                                data.put("id", subcatArray.getJSONObject(i).getString("id"));
                                data.put("title", subcatArray.getJSONObject(i).getString("name"));
                                subcatList.add(data);
                            }
                            // Added only when at least one tab exists.
                            map.put("TAB", subcatList);
                        }
                    } else
                        map.put("msg", jsonObj.getString("msg"));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    // Throws away both lists, so a bad tab entry also hides hotels that parsed
                    // correctly.
                    map = null;
                } catch (Exception ex) {
                    map = null;
                }
            }
            return map;
        }


        public RequestBody buildRequest() {
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("key", "YOUR_API_KEY");
            return builder.build();
        }
    }
