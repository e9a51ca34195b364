/*
 * Parses the video list reply into Attraction entries holding name, thumbnail and video file, and
 * builds the request body for one id. parse returns null for empty input or any parse failure,
 * otherwise a map with status plus either "response" or "msg".
 */
package com.zenritix.gujarattourismnative.parser;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import com.zenritix.gujarattourismnative.interfaces.ResponseParser;
import com.zenritix.gujarattourismnative.model.Attraction;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoApi implements ResponseParser {

    public VideoApi() {
    }

    /**
     * Every entry needs name, thumb_image and video_file; a missing one throws and discards the
     * whole reply. Status matches "true" ignoring case. An empty data array gives a map with no
     * "response" entry.
     */
    @Override
    public HashMap<String, Object> parse(String result) {
        JSONObject object;
        HashMap<String, Object> data = null;
        try {
            if (result != null && result.length() > 0) {
                object = new JSONObject(result);
                HashMap<String, Object> parsed = new HashMap<String, Object>();
                // status is stored before the branch, so it is present in every map returned.
                parsed.put("status", object.getString("status"));
                if (object.getString("status").equalsIgnoreCase("true")) {
                    JSONArray array = object.getJSONArray("data");
                    if (array != null && array.length() > 0) {
                        ArrayList<Attraction> videos = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            Attraction model = new Attraction();
                            model.setName(array.getJSONObject(i).getString("name"));
                            model.setThumbImage(array.getJSONObject(i).getString("thumb_image"));
                            model.setVideoFile(array.getJSONObject(i).getString("video_file"));
                            videos.add(model);
                        }
                        parsed.put("response", videos);
                    }
                } else {
                    //there is error
                    String msg = object.getString("msg");
                    parsed.put("msg", msg);
                }
                // the result is only handed out when parsing finished without error
                data = parsed;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        return data;
    }


    /**
     * The category argument is sent under the field name id, next to the key; e.g.
     * buildRequest("7") posts key and id=7.
     */
    public RequestBody buildRequest(String category) {
        String key = "YOUR_API_KEY";
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("key", key);
        builder.add("id", category);
        return builder.build();
    }

}
