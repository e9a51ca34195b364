/*
 * Requests all tour operators and parses each into a SubCategory with contact details and a list
 * of its tours. Each tour is a map of caption and file, and the tour list starts with a null slot,
 * so real tours begin at index 1. Parsing is strict: every field read must be present, and one
 * missing key in any operator or tour makes parse return null.
 */
package com.zenritix.gujarattourismnative.parser;

import android.text.TextUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenritix.gujarattourismnative.interfaces.ResponseParser;
import com.zenritix.gujarattourismnative.model.SubCategory;

public class TourOperatorParser implements ResponseParser {

	public RequestBody buildRequest() {
		FormBody.Builder formEncodingBuilder = new FormBody.Builder();
		formEncodingBuilder.add("key", "API_KEY_PLACEHOLDER");
		return formEncodingBuilder.build();
	}

	/**
	 * The output map holds "status" and either "response" with the operators or "msg"; an empty
	 * operator array leaves out "response".
	 */
	@Override
	public HashMap<String, Object> parse(String webserviceResponse) {
		HashMap<String, Object> result = null;
		if (!TextUtils.isEmpty(webserviceResponse)) {
			try {
				JSONObject jobject = new JSONObject(webserviceResponse);
				HashMap<String, Object> hashmap = new HashMap<String, Object>();
				hashmap.put("status", jobject.getString("status"));
				if (jobject.getString("status").equalsIgnoreCase("true")) {
					JSONArray objArray = jobject.getJSONArray("tour_operators");
					if (objArray != null && objArray.length() > 0) {
						ArrayList<SubCategory> subcategoryList = new ArrayList<SubCategory>();
						for (int i = 0; i < objArray.length(); i++) {
							SubCategory subcategory = new SubCategory();
							subcategory.setId(objArray.getJSONObject(i).getString("id"));
							subcategory.setName(objArray.getJSONObject(i).getString("name"));
							// The server's "contact_address" field fills the address, and
							// "telephone" is read in addition to "mobile".
							subcategory.setAddress(objArray.getJSONObject(i).getString("contact_address"));
							subcategory.setCity(objArray.getJSONObject(i).getString("city"));
							subcategory.setZipcode(objArray.getJSONObject(i).getString("zipcode"));
							subcategory.setTelephone(objArray.getJSONObject(i).getString("telephone"));
							subcategory.setMobile(objArray.getJSONObject(i).getString("mobile"));
							subcategory.setEmail(objArray.getJSONObject(i).getString("email"));
							subcategory.setWebsite(objArray.getJSONObject(i).getString("website"));
							// The "tours" key must exist on every operator, since getJSONArray
							// throws when it is absent. An empty array is allowed and just leaves
							// tours unset.
							JSONArray imageArray = objArray.getJSONObject(i).getJSONArray("tours");
							if (imageArray != null && imageArray.length() > 0) {
								ArrayList<HashMap<String, String>> imageList = new ArrayList<HashMap<String, String>>();
								// empty entry at index 0, tours follow from index 1
								imageList.add(null);
								// Example: two tours yield a list of three, null followed by the
								// two maps, so a loop over it must skip index 0.
								for (int k = 0; k < imageArray.length(); k++) {
									HashMap<String, String> map = new HashMap<String, String>();
									map.put("caption", imageArray.getJSONObject(k).getString("caption"));
									map.put("tour_file", imageArray.getJSONObject(k).getString("tour_file"));
									imageList.add(map);
								}
								subcategory.setTours(imageList);
							}
							subcategoryList.add(subcategory);
						}
						hashmap.put("response", subcategoryList);
					}
				} else {
					hashmap.put("msg", jobject.getString("msg"));
				}
				result = hashmap;
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
			}
		}
		return result;
	}
}
