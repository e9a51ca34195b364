/*
 * Requests tour data and returns two lists: tours as Attraction entries under "response" and tour
 * types as id/title maps under "TAB". Each tour keeps its "type_id" alongside the "id" values of
 * the type list. Both lists are built from one reply, and any JSON error returns null for the
 * whole map.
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
import com.zenritix.gujarattourismnative.model.Attraction;

public class TourTypeParser implements ResponseParser {

	public RequestBody buildRequest() {
		FormBody.Builder formEncodingBuilder = new FormBody.Builder();
		formEncodingBuilder.add("key", "API_KEY_PLACEHOLDER");
		return formEncodingBuilder.build();
	}

	/**
	 * Both "data" and "tour_type" must be present, even when empty, because getJSONArray throws on
	 * a missing key and parse then returns null.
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
					JSONArray objArray = jobject.getJSONArray("data");
					if ((objArray != null) & (objArray.length() > 0)) {
						ArrayList<Attraction> categoryList = new ArrayList<Attraction>();
						for (int i = 0; i < objArray.length(); i++) {
							Attraction category = new Attraction();
							category.setId(objArray.getJSONObject(i).getString("id"));
							category.setName(objArray.getJSONObject(i).getString("name"));
							// The "images" value is stored whole as a single image string, with no
							// splitting.
							category.setImage(objArray.getJSONObject(i).getString("images"));
							category.setTypeId(objArray.getJSONObject(i).getString("type_id"));
							categoryList.add(category);
						}
						hashmap.put("response", categoryList);
					}
					objArray = jobject.getJSONArray("tour_type");
					// An empty "tour_type" array leaves "TAB" out of the map, just as an empty
					// "data" array leaves out "response".
					if (objArray != null && objArray.length() > 0) {
						ArrayList<HashMap<String, String>> tabList = new ArrayList<HashMap<String, String>>();
						for (int k = 0; k < objArray.length(); k++) {
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("id", objArray.getJSONObject(k).getString("id"));
							// A type's "name" is stored under "title", so readers of "TAB" look up
							// "id" and "title".
							map.put("title", objArray.getJSONObject(k).getString("name"));
							tabList.add(map);
						}
						hashmap.put("TAB", tabList);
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
