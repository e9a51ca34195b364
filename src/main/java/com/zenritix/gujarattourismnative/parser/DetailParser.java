/*
 * Requests a detail record for a category and destination pair and parses it into one TourDetail
 * stored under "response". The reply's "data" object must carry all three title and description
 * pairs; if one is missing, getString throws and parse returns null.
 */
package com.zenritix.gujarattourismnative.parser;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenritix.gujarattourismnative.interfaces.ResponseParser;
import com.zenritix.gujarattourismnative.model.TourDetail;

public class DetailParser implements ResponseParser {

	/**
	 * catId and destId are sent as "catid" and "destid" next to the "key" field, form-encoded by
	 * FormBody.Builder.
	 */
	public RequestBody buildDetailRequest(String catId, String destId) {
		FormBody.Builder formEncodingBuilder = new FormBody.Builder();
		formEncodingBuilder.add("key", "API_KEY_PLACEHOLDER");
		formEncodingBuilder.add("catid", catId);
		formEncodingBuilder.add("destid", destId);
		return formEncodingBuilder.build();
	}

	@Override
	public HashMap<String, Object> parse(String webserviceResponse) {
		HashMap<String, Object> result = null;
		if (webserviceResponse != null && webserviceResponse.length() > 0) {
			try {
				JSONObject jobject = new JSONObject(webserviceResponse);
				HashMap<String, Object> hashmap = new HashMap<String, Object>();
				hashmap.put("status", jobject.getString("status"));
				if (jobject.getString("status").equalsIgnoreCase("true")) {
					// The outer object is replaced by "data" here, so nothing else from the top
					// level is read after this point.
					jobject = jobject.getJSONObject("data");
					TourDetail detail = new TourDetail();
					detail.setTitle(jobject.getString("title"));
					detail.setDescription(jobject.getString("description"));
					detail.setTitle2(jobject.getString("title2"));
					detail.setDescription2(jobject.getString("description2"));
					detail.setTitle3(jobject.getString("title3"));
					detail.setDescription3(jobject.getString("description3"));
					hashmap.put("response", detail);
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
