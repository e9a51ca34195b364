/*
 * Requests the news list with just the "key" field and maps each "data" entry to an Attraction
 * holding the id, the news title as name, the thumbnail as image and the news file as file.
 * TextUtils.isEmpty covers both the null and the empty-string input checks in one call.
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

public class NewsListParser implements ResponseParser {

	public RequestBody buildRequest() {
		FormBody.Builder formEncodingBuilder = new FormBody.Builder();
		formEncodingBuilder.add("key", "API_KEY_PLACEHOLDER");
		return formEncodingBuilder.build();
	}

	/**
	 * A success yields "status" and, if any news exists, "response". A status other than "true"
	 * yields "msg". A JSON error anywhere yields null.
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
						// Each entry must have all four keys; getString throws on a missing one,
						// which discards the whole list.
						for (int i = 0; i < objArray.length(); i++) {
							Attraction category = new Attraction();
							category.setId(objArray.getJSONObject(i).getString("id"));
							category.setName(objArray.getJSONObject(i).getString("news_title"));
							category.setImage(objArray.getJSONObject(i).getString("thumb_image"));
							// "news_file" is stored separately from the thumbnail, so each item
							// keeps both a preview image and its file reference.
							category.setFile(objArray.getJSONObject(i).getString("news_file"));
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
