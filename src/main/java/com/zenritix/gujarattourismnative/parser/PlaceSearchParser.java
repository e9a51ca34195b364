/*
 * Builds four kinds of form request for place listings, searches and travel entries, and parses
 * replies into SubCategory records under "response". Parsing is lenient per field: optString gives
 * an empty string for a missing key, so entries with gaps still appear in the list. Only the first
 * image of each entry is kept.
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

public class PlaceSearchParser implements ResponseParser {

	/**
	 * Takes no arguments; besides the key it sends a constant "s" field.
	 */
	public RequestBody buildRequest() {
		FormBody.Builder formEncodingBuilder = new FormBody.Builder();
		formEncodingBuilder.add("key", "API_KEY_PLACEHOLDER");
		formEncodingBuilder.add("s", "4");
		return formEncodingBuilder.build();
	}

	/**
	 * catId goes out as "catid" and dest_subcat_id as "d".
	 */
	public RequestBody buildListRequest(String catId, String dest_subcat_id) {
		FormBody.Builder formEncodingBuilder = new FormBody.Builder();
		formEncodingBuilder.add("key", "API_KEY_PLACEHOLDER");
		formEncodingBuilder.add("catid", catId);
		formEncodingBuilder.add("d", dest_subcat_id);
		return formEncodingBuilder.build();
	}

	/**
	 * subcatId is sent as "destination_subcatid", catId as "d" and dest_subcat_id as "destid".
	 */
	public RequestBody buildSearchRequest(String subcatId, String catId, String dest_subcat_id) {
		FormBody.Builder formEncodingBuilder = new FormBody.Builder();
		formEncodingBuilder.add("key", "API_KEY_PLACEHOLDER");
		formEncodingBuilder.add("destination_subcatid", subcatId);
		formEncodingBuilder.add("d", catId);
		formEncodingBuilder.add("destid", dest_subcat_id);
		return formEncodingBuilder.build();
	}

	/**
	 * A missing "msg" or a missing entry field does not null the result. Only an unparsable body,
	 * a missing "status" or "data", a non-object entry, or an image array whose first element
	 * can't be read does.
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
					if (objArray != null && objArray.length() > 0) {
						ArrayList<SubCategory> subcategoryList = new ArrayList<SubCategory>();
						for (int i = 0; i < objArray.length(); i++) {
							SubCategory subcategory = new SubCategory();
							subcategory.setId(objArray.getJSONObject(i).optString("id"));
							subcategory.setName(objArray.getJSONObject(i).optString("name"));
							subcategory.setAddress(objArray.getJSONObject(i).optString("address"));
							subcategory.setCity(objArray.getJSONObject(i).optString("city"));
							subcategory.setZipcode(objArray.getJSONObject(i).optString("zipcode"));
							subcategory.setMobile(objArray.getJSONObject(i).optString("mobile"));
							subcategory.setEmail(objArray.getJSONObject(i).optString("email"));
							subcategory.setWebsite(objArray.getJSONObject(i).optString("website"));
							// optJSONArray returns null when "image" is missing or is not an
							// array, so those entries simply get no image. An empty array passes
							// this check, and getString(0) then throws, nulling the whole result.
							if (objArray.getJSONObject(i).optJSONArray("image") != null) {
								subcategory.setImage(objArray.optJSONObject(i).getJSONArray("image").getString(0));
							}
							subcategoryList.add(subcategory);
						}
						hashmap.put("response", subcategoryList);
					}
				} else {
					hashmap.put("msg", jobject.optString("msg"));
				}
				result = hashmap;
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * subcatId is sent as "cat" and catId as "dst".
	 */
	public RequestBody buildTravelRequest(String subcatId, String catId) {
		FormBody.Builder formEncodingBuilder = new FormBody.Builder();
		formEncodingBuilder.add("key", "API_KEY_PLACEHOLDER");
		formEncodingBuilder.add("cat", subcatId);
		formEncodingBuilder.add("dst", catId);
		return formEncodingBuilder.build();
	}
}
