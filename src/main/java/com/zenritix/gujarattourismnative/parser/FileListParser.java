/*
 * Fetches a list of files for a given id and parses each entry into an Attraction holding a name,
 * a description and a file name, with the file name stored in the image field. Results go under
 * "response", with "status" always set first, or under "msg" when the status is not "true".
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

public class FileListParser implements ResponseParser {

	/**
	 * Null, empty or malformed input, or an entry missing "name", "description" or "file_name",
	 * makes parse return null. An empty "data" array gives a map with "status" only.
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
					if (objArray != null && objArray.length() > 0) {
						ArrayList<Attraction> categoryList = new ArrayList<Attraction>();
						for (int i = 0; i < objArray.length(); i++) {
							Attraction category = new Attraction();
							category.setName(objArray.getJSONObject(i).getString("name"));
							category.setDescription(objArray.getJSONObject(i).getString("description"));
							// The server's "file_name" value is kept as the image; no id is read
							// for these entries.
							category.setImage(objArray.getJSONObject(i).getString("file_name"));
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

	/**
	 * The id is sent as the "id" field alongside "key".
	 */
	public RequestBody buildDetailRequest(String id) {
		FormBody.Builder formEncodingBuilder = new FormBody.Builder();
		formEncodingBuilder.add("key", "API_KEY_PLACEHOLDER");
		formEncodingBuilder.add("id", id);
		return formEncodingBuilder.build();
	}

}
