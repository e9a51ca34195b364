/*
 * Converts a category reply into a result map with two parts: an Attraction list under "response"
 * and a list of tab entries under "TAB". parse reads "status" and, only when it is "true" in any
 * case, reads the "data" array and then the "subcat" array. Otherwise it stores "msg". Any JSON
 * error, including a missing key, makes the whole result null. buildRequest supplies the form with
 * only the "key" field.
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

public class CategoryParser implements ResponseParser {


        @Override
        public HashMap<String, Object> parse(String strResp) {
            HashMap<String, Object> map = null;
            if (!TextUtils.isEmpty(strResp)) {
                try {
                    JSONObject jsonObj = new JSONObject(strResp);
                    map = new HashMap<>();
                    map.put("status", jsonObj.getString("status"));
                    // On a successful status, both "data" and "subcat" must be present. Missing
                    // either one throws, and null is returned even if the other was already
                    // parsed.
                    if (jsonObj.getString("status").equalsIgnoreCase("true")) {
                        JSONArray response = jsonObj.getJSONArray("data");
                        if (response != null && response.length() > 0) {
                            ArrayList<Attraction> mainCatList = new ArrayList<>();
                            for (int i = 0; i < response.length(); i++) {
                                Attraction catObject = new Attraction();
                                catObject.setId(response.getJSONObject(i).getString("id"));
                                catObject.setName(response.getJSONObject(i).getString("name"));
                                catObject.setDescription(response.getJSONObject(i).getString("description"));
                                // The "images" value is read as one string and stored as the
                                // single image.
                                catObject.setImage(response.getJSONObject(i).getString("images"));
                                // "type" is stored as text. Code that chooses a screen by type has
                                // to compare strings.
                                catObject.setType(response.getJSONObject(i).getString("type"));
                                mainCatList.add(catObject);
                            }
                            map.put("response", mainCatList);
                        }

                        // Parsed after "data", so a missing "subcat" discards an already built
                        // "response" list, because the map becomes null in the catch.
                        JSONArray subcatArray = jsonObj.getJSONArray("subcat");
                        if (subcatArray != null && subcatArray.length() > 0) {
                            ArrayList<HashMap<String, String>> subcatList = new ArrayList<>();
                            for (int i = 0; i < subcatArray.length(); i++) {
                                // Each tab is a two-key map: "id" from the JSON id, and "title"
                                // from the JSON "name". Readers of "TAB" must use those exact
                                // keys.
                                HashMap<String, String> data = new HashMap<>();
                                data.put("id", subcatArray.getJSONObject(i).getString("id"));
                                data.put("title", subcatArray.getJSONObject(i).getString("name"));
                                subcatList.add(data);
                            }
                            // Set only when at least one subcategory exists. An empty array leaves
                            // "TAB" out of the map.
                            map.put("TAB", subcatList);
                        }

                    } else
                        map.put("msg", jsonObj.getString("msg"));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    // Any element missing one of its five fields ends up here and returns null.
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
