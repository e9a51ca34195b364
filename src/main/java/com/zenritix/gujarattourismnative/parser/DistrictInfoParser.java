/*
 * Builds the request for a category and hotel, and converts the reply into one AccommodationDetail
 * under "response". When "status" is "true", in any case, contact and description fields come from
 * the "data" array and image URLs from the top-level "gallery" array. Otherwise "msg" is stored. A
 * missing key or malformed JSON gives null.
 */
package com.zenritix.gujarattourismnative.parser;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import com.zenritix.gujarattourismnative.interfaces.ResponseParser;
import com.zenritix.gujarattourismnative.model.AccommodationDetail;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistrictInfoParser implements ResponseParser {


        public RequestBody buildRequest(String catId, String hotel_id) {
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("key", "YOUR_API_KEY");
            builder.add("catid", catId);
            // The hotel id is sent in the "hotelid" field, next to "catid" and "key".
            builder.add("hotelid", hotel_id);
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
                        JSONArray response = jsonObj.getJSONArray("data");
                        // One object is created before the loop and shared by all elements of
                        // "data".
                        AccommodationDetail details = new AccommodationDetail();
                        // If "data" is empty, the detail keeps its default fields, but the gallery
                        // is still read and "response" is still set.
                        if (response != null && response.length() > 0) {
                            ArrayList<AccommodationDetail> hotelList = new ArrayList<>();
                            // Each pass writes the same object's fields again, so with two
                            // elements the second element's values are the ones returned.
                            for (int i = 0; i < response.length(); i++) {
                                details.setDistrict(response.getJSONObject(i).getString("district"));
                                details.setHubName(response.getJSONObject(i).getString("hubname"));
                                details.setDescription(response.getJSONObject(i).getString("description"));
                                // The pincode is optional and is joined with a space. A missing
                                // pincode gives the address followed by a trailing space, for
                                // example "Main Road ".
                                details.setAddress(response.getJSONObject(i).getString("address")+" "+response.getJSONObject(i).optString("pincode"));
                                details.setTelephone(response.getJSONObject(i).getString("telephone"));
                                details.setMobile(response.getJSONObject(i).getString("mobile"));
                                details.setEmail(response.getJSONObject(i).getString("email"));
                                details.setWebsite(response.getJSONObject(i).getString("website"));
                                details.setFacilities((response.getJSONObject(i).getString("facilities")));

                            }
                        }

                        // "gallery" is required on success. Each element is an object whose
                        // "image" value is collected.
                        JSONArray photoArray = jsonObj.getJSONArray("gallery");
                        if (photoArray != null && photoArray.length() > 0) {
                            ArrayList<String> photo = new ArrayList<>();
                            for (int i = 0; i < photoArray.length(); i++) {
                                photo.add(photoArray.getJSONObject(i).getString("image"));
                            }
                            details.setGallery(photo);
                        }
                        // Stored even when "data" and "gallery" are both empty, so a successful
                        // result always has a "response".
                        map.put("response", details);
                    } else
                        map.put("msg", jsonObj.getString("msg"));
                } catch (JSONException e) {
                    // Any required field missing from any "data" element, or a missing "gallery",
                    // ends here with a null result.
                    e.printStackTrace();
                    map = null;
                } catch (Exception ex) {
                    map = null;
                }
            }
            return map;
        }
    }
