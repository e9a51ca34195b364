/*
 * Fetches a tour's day-by-day plan by id and packs it into one SubCategory list under "response".
 * The list has a fixed layout: an empty placeholder first, then one entry per day, then a final
 * entry holding the tour description. Positions carry meaning, so the order of these three appends
 * must stay as it is.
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
import com.zenritix.gujarattourismnative.model.SubCategory;

public class TourDayParser implements ResponseParser {

	@Override
	public HashMap<String, Object> parse(String webserviceResponse) {
		HashMap<String, Object> result = null;
		if (webserviceResponse != null && webserviceResponse.length() > 0) {
			try {
				JSONObject jobject = new JSONObject(webserviceResponse);
				HashMap<String, Object> hashmap = new HashMap<String, Object>();
				hashmap.put("status", jobject.getString("status"));
				if (jobject.getString("status").equalsIgnoreCase("true")) {
					ArrayList<SubCategory> detailList = new ArrayList<SubCategory>();
					JSONArray objArray = jobject.getJSONArray("tourday");
					// Example: a reply with three days gives a list of five, with days at indexes
					// 1 to 3 and the description entry at index 4; with no days the description
					// sits at index 1.
					SubCategory category;
					// empty entry at index 0, days follow from index 1
					detailList.add(new SubCategory());
					if (objArray != null && objArray.length() > 0) {
						for (int i = 0; i < objArray.length(); i++) {
							category = new SubCategory();
							category.setDay(objArray.getJSONObject(i).getString("day"));
							category.setWeekday(objArray.getJSONObject(i).getString("weekday"));
							category.setDescription(objArray.getJSONObject(i).getString("description"));
							category.setKms(objArray.getJSONObject(i).getString("kms"));
							detailList.add(category);
						}
					}
					// The outer object is replaced by "data". getJSONObject throws if it is
					// missing, so the whole result becomes null rather than just lacking the last
					// entry.
					jobject = jobject.getJSONObject("data");
					if (jobject != null) {
						category = new SubCategory();
						category.setTourDescription(jobject.getString("description"));
						detailList.add(category);
					}
					hashmap.put("response", detailList);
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

	/**
	 * The tour id is sent as "id" together with the key.
	 */
	public RequestBody buildDetailRequest(String id) {
		FormBody.Builder formEncodingBuilder = new FormBody.Builder();
		formEncodingBuilder.add("key", "API_KEY_PLACEHOLDER");
		formEncodingBuilder.add("id", id);
		return formEncodingBuilder.build();
	}
}
