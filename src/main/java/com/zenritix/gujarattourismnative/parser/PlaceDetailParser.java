/*
 * Converts a place-detail reply into one Attraction2 under "response". With status "true", in any
 * case, name and description come from the "data" object, and thumbnail URLs come from the
 * top-level "photo" array. Otherwise "msg" is stored. A missing key or malformed JSON gives null.
 * buildRequest sends only "key".
 */
package com.zenritix.gujarattourismnative.parser;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import com.zenritix.gujarattourismnative.interfaces.ResponseParser;
import com.zenritix.gujarattourismnative.model.Attraction2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceDetailParser implements ResponseParser {


        @Override
        public HashMap<String, Object> parse(String strResp) {
            HashMap<String, Object> map = null;
            if (strResp != null && strResp.length() > 0) {
                try {
                    JSONObject jsonObj = new JSONObject(strResp);
                    map = new HashMap<>();
                    map.put("status", jsonObj.getString("status"));
                    if (jsonObj.getString("status").equalsIgnoreCase("true")) {
                        // "data" is read as one object, so only a single place is returned.
                        JSONObject response = jsonObj.getJSONObject("data");
                        Attraction2 catObject = new Attraction2();
                        catObject.setName(response.getString("name"));
                        catObject.setDescription(response.getString("description"));
                        // "photo" is required on success, even when it is empty. Without it the
                        // name and description are lost, because the result becomes null.
                        JSONArray photo = jsonObj.getJSONArray("photo");
                        if (photo != null && photo.length() > 0) {
                            ArrayList<String> photoArray = new ArrayList<>();
                            for (int i = 0; i < photo.length(); i++) {
                                // Photo entries are objects. Their "thumb_image" values fill the
                                // images list, and the single image field is not set.
                                photoArray.add(photo.getJSONObject(i).getString("thumb_image"));
                            }
                            catObject.setImages(photoArray);
                        }
                        // Stored whether or not photos were found, so on success the caller always
                        // has a name and description.
                        map.put("response", catObject);
                    } else
                        map.put("msg", jsonObj.getString("msg"));
                } catch (JSONException e) {
                    // Also reached when "data" lacks "name" or "description".
                    e.printStackTrace();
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
