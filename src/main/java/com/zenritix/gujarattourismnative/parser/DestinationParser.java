/*
 * Builds destination requests for a subcategory, with or without a page, and converts the reply
 * into a destination list plus subcategory tabs. parse reads "status". When it is "true", in any
 * case, each "data" element becomes an Attraction2 with travel, location and image fields under
 * "response", and "subcat" becomes a list of id/title maps under "TAB". Otherwise "msg" is stored.
 * Any missing required key or bad JSON turns the whole result into null.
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

public class DestinationParser implements ResponseParser {

        /**
         * Asks for a subcategory with no page, sending only "key" and "destination_subcatid".
         */
        public RequestBody buildSubcatRequest(String subcatId) {
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("key", "YOUR_API_KEY");
            builder.add("destination_subcatid", subcatId);
            return builder.build();
        }

        @Override
        public HashMap<String, Object> parse(String strResp) {
            HashMap<String, Object> map = null;
            if (!TextUtils.isEmpty(strResp)) {
                try {
                    JSONObject jsonObj = new JSONObject(strResp);
                    map = new HashMap<>();
                    map.put("status", jsonObj.getString("status"));
                    // On success both "data" and "subcat" are required. Missing either one throws,
                    // and the method returns null.
                    if (jsonObj.getString("status").equalsIgnoreCase("true")) {
                        JSONArray response = jsonObj.getJSONArray("data");
                        if (response != null && response.length() > 0) {
                            ArrayList<Attraction2> destList = new ArrayList<>();
                            for (int i = 0; i < response.length(); i++) {
                                Attraction2 attraction = new Attraction2();
                                attraction.setId(response.getJSONObject(i).getString("id"));
                                attraction.setType(response.getJSONObject(i).getString("type"));
                                attraction.setName(response.getJSONObject(i).getString("name"));
                                // Every key from "id" through "district_id" is read with
                                // getString, so one element missing, for example, "by_water" fails
                                // the whole reply.
                                attraction.setHubName(response.getJSONObject(i).getString("hubname"));
                                attraction.setByAir(response.getJSONObject(i).getString("by_air"));
                                attraction.setByRail(response.getJSONObject(i).getString("by_rail"));
                                attraction.setByRoad(response.getJSONObject(i).getString("by_road"));
                                attraction.setByWater(response.getJSONObject(i).getString("by_water"));
                                attraction.setDescription(response.getJSONObject(i).getString("description"));
                                // Latitude and longitude are kept as strings. Code that places a
                                // marker has to parse them.
                                attraction.setLat(response.getJSONObject(i).getString("lat"));
                                attraction.setLng(response.getJSONObject(i).getString("lng"));
                                attraction.setDistrictId(response.getJSONObject(i).getString("district_id"));
                                // Each element must have an "images" array. Unlike the photo
                                // arrays in the other parsers, its entries are plain strings, read
                                // with getString(j).
                                JSONArray imageArray = response.getJSONObject(i).getJSONArray("images");
                                if (imageArray != null && imageArray.length() > 0) {
                                    ArrayList<String> image = new ArrayList<>();
                                    for (int j = 0; j < imageArray.length(); j++) {
                                        image.add(imageArray.getString(j));
                                    }
                                    // Left unset when the array is empty, so the destination keeps
                                    // the model's default images value.
                                    attraction.setImages(image);
                                }
                                destList.add(attraction);
                            }
                            // An empty "data" array leaves "response" out, while "TAB" can still
                            // be filled below.
                            map.put("response", destList);
                        }

                        JSONArray subcatArray = jsonObj.getJSONArray("subcat");
                        if (subcatArray != null && subcatArray.length() > 0) {
                            ArrayList<HashMap<String, String>> subcatList = new ArrayList<>();
                            for (int i = 0; i < subcatArray.length(); i++) {
                                // Tab entries use "id" and "title", with the title taken from the
                                // JSON "name".
                                HashMap<String, String> data = new HashMap<>();
                                data.put("id", subcatArray.getJSONObject(i).getString("id"));
                                data.put("title", subcatArray.getJSONObject(i).getString("name"));
                                subcatList.add(data);
                            }
                            map.put("TAB", subcatList);
                        }

                    } else
                        map.put("msg", jsonObj.getString("msg"));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    // The map built so far is dropped, so callers never see "response" without
                    // "TAB" because of a parse error.
                    map = null;
                } catch (Exception ex) {
                    map = null;
                }
            }
            return map;
        }

        /**
         * Adds the page under field name "id", on top of the fields that buildSubcatRequest sends.
         */
        public RequestBody buildRequest(String subcatId, String page) {
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("key", "YOUR_API_KEY");
            builder.add("destination_subcatid", subcatId);
            builder.add("id", page);
            return builder.build();
        }
    }
