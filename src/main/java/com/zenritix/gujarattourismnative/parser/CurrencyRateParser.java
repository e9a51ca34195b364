/*
 * Reads a currency conversion reply nested as query, results, rate and reports the rate under
 * "response", or a fixed "Unable to convert" text under "msg". Unlike the status flag elsewhere,
 * "status" here holds the raw "Ask" value rather than true or false.
 */
package com.zenritix.gujarattourismnative.parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenritix.gujarattourismnative.interfaces.ResponseParser;

public class CurrencyRateParser implements ResponseParser {


	/**
	 * Each getJSONObject throws if its key is missing; the exception is caught and the method
	 * returns null, because result is set only after the full walk.
	 */
	@Override
	public HashMap<String, Object> parse(String webserviceResponse) {
		HashMap<String, Object> result = null;
		if (webserviceResponse != null && webserviceResponse.length() > 0) {
			try {
				JSONObject jobject = new JSONObject(webserviceResponse);
				HashMap<String, Object> hashmap = new HashMap<String, Object>();

				JSONObject objJSON = jobject.getJSONObject("query");
				if (objJSON != null) {
					objJSON = objJSON.getJSONObject("results");
					if (objJSON != null) {
						objJSON = objJSON.getJSONObject("rate");
						hashmap.put("status", objJSON.getString("Ask"));
						// An "Ask" of "N/A", in any letter case, marks a failed conversion. Any
						// other value, for example "66.5", leads to "Rate" being copied as a
						// string.
						if (objJSON != null && !objJSON.getString("Ask").equalsIgnoreCase("N/A")) {
							hashmap.put("response", objJSON.getString("Rate"));
						} else {
							hashmap.put("msg", "Unable to convert");
						}
					}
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
	 * Builds an Apache NameValuePair list holding only the "key" entry.
	 */
	public List<NameValuePair> buildParams(String qty, String from) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("key", "API_KEY_PLACEHOLDER"));
		return params;
	}

}
