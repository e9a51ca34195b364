/*
 * Converts the server's JSON audio list into a result map and builds the form body that requests
 * it by page. parse reads "status". When it is "true", in any case, each "data" element becomes an
 * Attraction holding name, thumb_image and audio_file, and the list goes under "response".
 * Otherwise "msg" is copied. Empty input, bad JSON or a missing key makes parse return null.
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

public class AudioListParser implements ResponseParser {
        @Override
        public HashMap<String, Object> parse(String strResp) {
            HashMap<String, Object> map = null;
            // Works like TextUtils.isEmpty, so null and "" both skip parsing and return null.
            if (strResp != null && strResp.length() > 0) {
                try {
                    JSONObject jsonObj = new JSONObject(strResp);
                    map = new HashMap<>();
                    map.put("status", jsonObj.getString("status"));
                    if (jsonObj.getString("status").equalsIgnoreCase("true")) {
                        JSONArray response = jsonObj.getJSONArray("data");
                        // A missing "data" key throws, and the result becomes null. An empty array
                        // just leaves "response" absent.
                        if (response != null && response.length() > 0) {
                            ArrayList<Attraction> mainCatList = new ArrayList<>();
                            for (int i = 0; i < response.length(); i++) {
                                Attraction catObject = new Attraction();
                                // No id is read here, so these Attraction objects keep whatever id
                                // the model starts with.
                                catObject.setName(response.getJSONObject(i).getString("name"));
                                catObject.setImage(response.getJSONObject(i).getString("thumb_image"));
                                // All three keys are required: if an element lacks "audio_file",
                                // the whole parse fails rather than skipping that element.
                                catObject.setAudioFile(response.getJSONObject(i).getString("audio_file"));
                                mainCatList.add(catObject);
                            }
                            map.put("response", mainCatList);
                        }
                    } else
                        map.put("msg", jsonObj.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Resets to null so the caller never gets a map with "status" but a half-built
                    // list.
                    map = null;
                } catch (Exception ex) {
                    map = null;
                }
            }
            return map;
        }


        /**
         * The page value is sent under the field name "id", alongside "key".
         */
        public RequestBody buildRequest(String page) {
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("key", "YOUR_API_KEY");
            builder.add("id", page);
            return builder.build();
        }
    }
