/*
 * Converts an event-list reply into a result map and builds the form body for that request. parse
 * reads "status". When it is "true", in any case, each "data" element becomes an Event with id,
 * dates, place and title, and the list is stored under "response". Otherwise "msg" is stored.
 * Empty input, bad JSON or a missing key gives null.
 */
package com.zenritix.gujarattourismnative.parser;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import com.zenritix.gujarattourismnative.interfaces.ResponseParser;
import com.zenritix.gujarattourismnative.model.Event;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventListParser implements ResponseParser {


        @Override
        public HashMap<String, Object> parse(String strResp) {
            HashMap<String, Object> map = null;
            if (strResp != null && strResp.length() > 0) {
                try {
                    JSONObject jsonObj = new JSONObject(strResp);
                    map = new HashMap<>();
                    map.put("status", jsonObj.getString("status"));
                    if (jsonObj.getString("status").equalsIgnoreCase("true")) {
                        // Created before the array is read, so a successful reply always gets a
                        // "response" entry. With an empty "data" array it is an empty list, unlike
                        // the other list parsers, which leave "response" out.
                        ArrayList<Event> eventList = new ArrayList<>();
                        JSONArray catArray = jsonObj.getJSONArray("data");
                        if (catArray != null && catArray.length() > 0) {
                            for (int i = 0; i < catArray.length(); i++) {
                                Event ev = new Event();
                                ev.setId(catArray.getJSONObject(i).getString("id"));
                                // The dates are stored as the raw strings from the reply. No
                                // parsing or format check is done here.
                                ev.setFromDate(catArray.getJSONObject(i).getString("from_date"));
                                ev.setToDate(catArray.getJSONObject(i).getString("to_date"));
                                ev.setPlace(catArray.getJSONObject(i).getString("place"));
                                ev.setTitle(catArray.getJSONObject(i).getString("title"));
                                eventList.add(ev);
                            }
                        }
                        // Runs even when the loop did not, so callers can read the list size
                        // without a null check when the status is "true".
                        map.put("response", eventList);
                    } else
                        map.put("msg", jsonObj.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // For example, an event without "place" throws from getString and the caller
                    // receives null.
                    map = null;
                } catch (Exception ex) {
                    map = null;
                }
            }
            return map;
        }


        /**
         * Sends only the "key" field.
         */
        public RequestBody buildRequest() {
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("key", "YOUR_API_KEY");
            return builder.build();
        }
    }
