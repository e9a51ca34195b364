/*
 * Turns a directions JSON response into lists of string-keyed maps, one list per route, and
 * decodes encoded polylines into coordinates along the way. parseRoutes walks routes, legs and
 * steps. For each route it appends to one flat path list the distance and duration texts, the step
 * instructions and maneuvers, and each step's decoded points, then the overview points and the
 * encoded overview string. decodePolyline does the point decoding for both step and overview
 * polylines. Map keys tell the entry kinds apart, since the list mixes them in order. The class
 * holds no state, so one instance can be reused.
 */
package com.zenritix.gujarattourismnative.common;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectionsParser {

    /**
     * Method Decode Polyline
     * Input : encoded String
     * Output :	ArrayList<LatLng> 	containing encoded position.
     */
    private List<LatLng> decodePolyline(String encoded) {
        // An empty string yields an empty list.
        List<LatLng> decode = new ArrayList<LatLng>();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;

        // Each pass reads one latitude group, then one longitude group. Both are deltas added to
        // running totals, so each point is relative to the one before it.
        while (index < len) {
            int b, shift = 0, result = 0;

            do {
                // Each char minus 63 gives six bits: the low five are data, placed at a growing
                // shift, and bit 0x20 says another char follows. Input that ends mid-group throws
                // StringIndexOutOfBoundsException.
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);

            // The low bit carries the sign. For example, 'A' gives b=2, result 2, which is even,
            // so the delta is 1; '@' gives result 1, which is odd, so the delta is ~0 = -1.
            int dlat = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;

            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);

            int dlng = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            // Totals are in units of 1e-5 degree, so a delta of 1 moves the point by 0.00001.
            LatLng p = new LatLng((((double) lat / 1E5)),
                    (((double) lng / 1E5)));
            decode.add(p);
        }
        return decode;
    }

    /**
     * Method Parse Routes
     * Input :	JSONObject value containing routes data.
     * Output :	Collection with list of directions points.
     */
    public List<List<HashMap<String, Object>>> parseRoutes(JSONObject jsonObject) {

        // On any exception, the routes finished so far are returned and the route in progress is
        // dropped, since a route is added only at its end.
        List<List<HashMap<String, Object>>> routes = new ArrayList<List<HashMap<String, Object>>>();
        HashMap<String, Object> maneuvers_list;
        HashMap<String, Object> html_instructions_list;
        HashMap<String, Object> polyLine_list;
        HashMap<String, Object> distance_list;
        HashMap<String, Object> durartion_list;

        JSONObject distanceObject;
        JSONObject durartionObject;
        JSONArray routesArray;
        JSONArray stepsArray;
        JSONObject jPolyLine;
        ArrayList<LatLng> overview_point_list;
        HashMap<String, Object> overview_point;

        try {
            routesArray = jsonObject.getJSONArray("routes");
            for (int index = 0; index < routesArray.length(); index++) {
                JSONArray legs = ((JSONObject) routesArray.get(index)).getJSONArray("legs");
                // A raw list that mixes several map shapes, told apart by their keys.
                List path = new ArrayList<HashMap<String, Object>>();

                for (int j = 0; j < legs.length(); j++) {

                    distanceObject = ((JSONObject) legs.get(j)).getJSONObject("distance");

                    distance_list = new HashMap<String, Object>();

                    distance_list.put("distance", distanceObject.getString("text"));

                    durartionObject = ((JSONObject) legs.get(j)).getJSONObject("duration");

                    durartion_list = new HashMap<String, Object>();
                    durartion_list.put("duration", durartionObject.getString("text"));

                    path.add(distance_list);
                    path.add(durartion_list);

                    stepsArray = ((JSONObject) legs.get(j)).getJSONArray("steps");

                    // These are created once per leg. Each step adds to the lists, and the same
                    // map holding them is appended to path once per step, so all those entries
                    // show the leg's full list.
                    ArrayList<String> html_instructions = new ArrayList<String>();
                    ArrayList<String> maneuvers = new ArrayList<>();
                    html_instructions_list = new HashMap();
                    maneuvers_list = new HashMap<String, Object>();

                    for (int k = 0; k < stepsArray.length(); k++) {

                        String html_instruction;

                        if (((JSONObject) stepsArray.get(k)).has("html_instructions")) {
                            // The non-greedy regex strips tags and &nbsp; becomes a space. Other
                            // HTML entities are left as they are.
                            html_instruction = ((String) ((JSONObject) stepsArray.get(k)).get("html_instructions"))
                                    .replaceAll("\\<.*?>", "")
                                    .replace("&nbsp;", " ");
                        } else {
                            // Steps without the field get a placeholder, so the list keeps one
                            // entry per step.
                            html_instruction = "No HTML";
                        }

                        html_instructions.add(html_instruction);
                        html_instructions_list.put("html_instruction", html_instructions);
                        path.add(html_instructions_list);

                        String maneuver;
                        if (((JSONObject) stepsArray.get(k)).has("maneuver")) {
                            maneuver = (String) ((JSONObject) stepsArray.get(k)).get("maneuver");
                        } else {
                            // The same placeholder rule applies for maneuvers.
                            maneuver = "no maneuver";
                        }

                        maneuvers.add(maneuver);
                        maneuvers_list.put("maneuver", maneuvers);
                        path.add(maneuvers_list);

                        // polyline and points are required on every step; a missing one throws and
                        // ends parsing.
                        jPolyLine = (JSONObject) ((JSONObject) stepsArray.get(k)).get("polyline");
                        String encodedString = (String) jPolyLine.get("points");
                        List<LatLng> latLngList = decodePolyline(encodedString);

                        for (int i = 0; i < latLngList.size(); i++) {
                            polyLine_list = new HashMap<String, Object>();
                            // Coordinates are stored as strings, not doubles.
                            polyLine_list.put("lat", Double.toString(latLngList.get(i).latitude));
                            polyLine_list.put("lng", Double.toString(latLngList.get(i).longitude));
                            path.add(polyLine_list);
                        }

                    }

                }

                HashMap<String, Object> overview_polyLine_list = new HashMap<String, Object>();

                JSONObject jsonOverview_polyLine = routesArray.
                        getJSONObject(index).
                        getJSONObject("overview_polyline");

                String encodedOverview_polyLine = jsonOverview_polyLine.getString("points");

                // The cast holds because decodePolyline builds an ArrayList.
                overview_point_list = (ArrayList<LatLng>) decodePolyline(encodedOverview_polyLine);

                for (int i2 = 0; i2 < overview_point_list.size(); i2++) {

                    overview_point = new HashMap<String, Object>();

                    overview_point.put("overview_lat", Double.toString(overview_point_list.get(i2).latitude));
                    overview_point.put("overview_lng", Double.toString(overview_point_list.get(i2).longitude));

                    path.add(overview_point);
                }

                // The encoded overview string is kept as well, as the path's last entry.
                overview_polyLine_list.put("PolyLine", encodedOverview_polyLine);
                path.add(overview_polyLine_list);
                routes.add(path);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return routes;
    }

}
