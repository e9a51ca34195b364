/*
 * Requests a list of places and maps each "data" entry to an Attraction with an id, a name and a
 * thumbnail image. The resulting map holds "status" plus either "response" or "msg". parse returns
 * null when the text is empty or any required JSON key is absent.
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

public class PlaceListParser implements ResponseParser {

	public RequestBody buildRequest() {
		FormBody.Builder formEncodingBuilder = new FormBody.Builder();
		formEncodingBuilder.add("key", "API_KEY_PLACEHOLDER");
		return formEncodingBuilder.build();
	}

	/**
	 * Because result is assigned last, a single malformed entry, for example one lacking
	 * "thumb_image", discards the whole reply rather than skipping that entry.
	 */
	@Override
	public HashMap<String, Object> parse(String webserviceResponse) {
		HashMap<String, Object> result = null;
		if (webserviceResponse != null && webserviceResponse.length() > 0) {
			try {
				JSONObject jobject = new JSONObject(webserviceResponse);
				HashMap<String, Object> hashmap = new HashMap<String, Object>();
				hashmap.put("status", jobject.getString("status"));
				if (jobject.getString("status").equalsIgnoreCase("true")) {
					JSONArray objArray = jobject.getJSONArray("data");
					// With zero places the map has no "response" key, so readers must handle its
					// absence, not an empty list.
					if (objArray != null && objArray.length() > 0) {
						ArrayList<Attraction> categoryList = new ArrayList<Attraction>();
						for (int i = 0; i < objArray.length(); i++) {
							Attraction category = new Attraction();
							category.setId(objArray.getJSONObject(i).getString("id"));
							category.setName(objArray.getJSONObject(i).getString("name"));
							category.setImage(objArray.getJSONObject(i).getString("thumb_image"));
							categoryList.add(category);
						}
						hashmap.put("response", categoryList);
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
