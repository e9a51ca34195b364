/*
 * Requests categories and districts with only the "key" field and parses the reply into two
 * Attraction lists keyed "responseCAT" and "response", plus "status" and, on a failure status,
 * "msg". Each entry keeps just its id and name. Any JSON error, including a missing "category" or
 * "district" array, makes parse return null instead of a partial map.
 */
package com.zenritix.gujarattourismnative.parser;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenritix.gujarattourismnative.interfaces.ResponseParser;
import com.zenritix.gujarattourismnative.model.Attraction;

public class CategoryDistrictParser implements ResponseParser {

	public RequestBody buildRequest() {
		FormBody.Builder formEncodingBuilder = new FormBody.Builder();
		formEncodingBuilder.add("key", "API_KEY_PLACEHOLDER");
		return formEncodingBuilder.build();
	}

	/**
	 * A reply like {"status":"true","category":[...],"district":[]} yields "status" and
	 * "responseCAT" but no "response" key, since empty arrays add nothing to the map.
	 */
	@Override
	public HashMap<String, Object> parse(String webserviceResponse) {
		HashMap<String, Object> result = null;
		if (webserviceResponse != null && webserviceResponse.length() > 0) {
			try {
				JSONObject jobject = new JSONObject(webserviceResponse);
				HashMap<String, Object> hashmap = new HashMap<String, Object>();
				hashmap.put("status", jobject.getString("status"));
				// The comparison is case-insensitive. Any other status value, such as "false",
				// routes to the "msg" branch, which throws and nulls the result if "msg" is
				// absent.
				if (jobject.getString("status").equalsIgnoreCase("true")) {
					JSONArray objArray = jobject.getJSONArray("category");
					if (objArray != null && objArray.length() > 0) {
						ArrayList<Attraction> categoryList = new ArrayList<Attraction>();
						for (int i = 0; i < objArray.length(); i++) {
							Attraction category = new Attraction();
							category.setId(objArray.getJSONObject(i).getString("id"));
							category.setName(objArray.getJSONObject(i).getString("name"));
							categoryList.add(category);
						}
						hashmap.put("responseCAT", categoryList);
					}
					objArray = jobject.getJSONArray("district");
					if (objArray != null && objArray.length() > 0) {
						ArrayList<Attraction> districtlList = new ArrayList<Attraction>();
						for (int i = 0; i < objArray.length(); i++) {
							Attraction category = new Attraction();
							category.setId(objArray.getJSONObject(i).getString("id"));
							category.setName(objArray.getJSONObject(i).getString("name"));
							districtlList.add(category);
						}
						hashmap.put("response", districtlList);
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
