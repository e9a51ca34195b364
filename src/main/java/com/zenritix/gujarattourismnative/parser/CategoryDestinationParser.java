/*
 * Builds the form body for a category-and-destination request and turns the JSON reply into a map
 * that callers read by key. parse stores "status" first. On a "true" status it reads two arrays
 * into Attraction lists; on any other status it copies the server message into "msg". Any parse
 * failure drops the whole map, so callers get either a complete map or null.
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

public class CategoryDestinationParser implements ResponseParser {

	/**
	 * Sends only the "key" form field, with no other parameters.
	 */
	public RequestBody buildRequest() {
		FormBody.Builder formEncodingBuilder = new FormBody.Builder();
		formEncodingBuilder.add("key", "API_KEY_PLACEHOLDER");
		return formEncodingBuilder.build();
	}

	/**
	 * Returns null for a null or empty reply, or when any JSON step throws, because result is
	 * assigned only after every field is read. A missing "catdata", "destdata" or "msg" key
	 * therefore nulls the whole answer, even if one list was already built.
	 */
	@Override
	public HashMap<String, Object> parse(String webserviceResponse) {
		HashMap<String, Object> result = null;
		if (webserviceResponse != null && webserviceResponse.length() > 0) {
			try {
				JSONObject jobject = new JSONObject(webserviceResponse);
				HashMap<String, Object> hashmap = new HashMap<String, Object>();
				hashmap.put("status", jobject.getString("status"));
				// The status match ignores case, so "TRUE" and "True" also take the success
				// branch; "status" itself is stored as the raw string either way.
				if (jobject.getString("status").equalsIgnoreCase("true")) {
					JSONArray objArray = jobject.getJSONArray("catdata");
					// An empty array leaves "responseCAT" absent rather than mapped to an empty
					// list, so callers must check for the key.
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
					// Destinations go under "response" and also carry "typeid", which category
					// entries do not read.
					objArray = jobject.getJSONArray("destdata");
					if (objArray != null && objArray.length() > 0) {
						ArrayList<Attraction> destinationList = new ArrayList<Attraction>();
						for (int i = 0; i < objArray.length(); i++) {
							Attraction category = new Attraction();
							category.setId(objArray.getJSONObject(i).getString("id"));
							category.setName(objArray.getJSONObject(i).getString("name"));
							category.setTypeId(objArray.getJSONObject(i).getString("typeid"));
							destinationList.add(category);
						}
						hashmap.put("response", destinationList);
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
