// Stand-in for the app's web service, its currency-rate service and its directions service,
// which cannot be had here. It answers the same requests on this machine: the web-service
// methods from the JSON tables in stubs/server/data, rates from a per-unit table, routes
// computed between the two points asked for, and the images and audio in stubs/server/files.
package com.zenritix.gujarattourismnative.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The content service on http://localhost:PORT/: POST /ws/METHOD with a form body, GET /currency?pair=,
 * GET /directions?origin=&destination=&alternatives= and GET /files/NAME. Paths are relative to the
 * working directory, which is the project root both for the tests and for the start command.
 */
public class ContentServer {

    private static final File BASE = new File("stubs/server");
    /** Radius of the around-me search, in km. */
    private static final double NEAR_KM = 50;
    /** Assumed driving speed of the directions service, in km/h. */
    private static final double SPEED_KMH = 45;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Object> tables = new HashMap<>();

    private ContentServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Images in the tables are written "{files}name.png" and become full URLs on this port.
        String filesUrl = "http://localhost:" + server.getAddress().getPort() + "/files/";
        for (File file : new File(BASE, "data").listFiles()) {
            String name = file.getName();
            if (name.endsWith(".json")) {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                try {
                    tables.put(name.substring(0, name.length() - 5),
                            new JSONTokener(text.replace("{files}", filesUrl)).nextValue());
                } catch (JSONException e) {
                    throw new IOException(file + ": " + e.getMessage(), e);
                }
            }
        }
        server.createContext("/ws/", exchange -> {
            String method = exchange.getRequestURI().getPath().substring("/ws/".length());
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONObject answer = answer(method, form);
            if (answer == null) {
                send(exchange, 404, "text/plain", ("No method " + method).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/currency", exchange -> sendJson(exchange,
                currency(parseForm(exchange.getRequestURI().getRawQuery()).get("pair"))));
        server.createContext("/directions", exchange -> sendJson(exchange,
                directions(parseForm(exchange.getRequestURI().getRawQuery()))));
        server.createContext("/files/", this::sendFile);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public static ContentServer start(int port) throws IOException {
        return new ContentServer(port);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Starts the server on port 8089, or the port given, and keeps running until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Content service stand-in on http://localhost:" + port + "/");
    }

    /*
     * WEB SERVICE METHODS
     */

    /** The answer to one method, or null for a method the service does not have. */
    private JSONObject answer(String method, Map<String, String> form) {
        try {
            switch (method) {
            case "attraction_categories":
                return list("data", table("attraction_categories"), "No categories found");
            case "attraction_sub_categories":
                return destinations(form.get("destination_subcatid"), form.get("id"));
            case "attraction_menu_other":
                return list("data", select("services", "catid", form.get("catid"), "dest_ids", form.get("d")),
                        "Nothing of this kind found near this place");
            case "attraction_menu_weekendgateway":
                // only near a destination of the category sent as destination_subcatid
                if (!destinations(form.get("destination_subcatid"), form.get("d")).has("data")) {
                    return none("No weekend getaways found near this place");
                }
                return list("data", select("weekend_getaways", "dest_ids", form.get("d")), "No weekend getaways found near this place");
            case "attraction_menu_tour_operator":
                return list("data", withAddress(table("tour_operators")), "No tour operators found");
            case "touristguide_category_district":
                return ok().put("category", table("guide_categories")).put("district", table("districts"));
            case "touristguide_category_detail":
                return guides(form.get("cat"), form.get("dst"));
            case "accommodation":
                return list("hotelList", table("hotels"), "No hotels found").put("data", table("hotel_types"));
            case "accommodation_detail":
                return hotelDetail(form.get("catid"), form.get("hotelid"));
            case "rentacar_loaddestination":
                return ok().put("catdata", table("rentacar_categories")).put("destdata", table("rentacar_destinations"));
            case "rentacar_rentdetail":
                return rentDetail(form.get("catid"), form.get("destid"));
            case "tour_package":
                return list("data", table("tours"), "No tours found").put("tour_type", table("tour_types"));
            case "tour_package_details":
                return tourDays(form.get("id"));
            case "tour_package_operatorlist":
                return list("tour_operators", table("tour_operators"), "No tour operators found");
            case "fairfestival_category":
                return list("data", table("fairs"), "No fairs or festivals found").put("subcat", table("fair_types"));
            case "fairfestival_subcategory":
                return festival(form.get("catid"));
            case "event":
                return events();
            case "newsandupdate":
                return list("data", table("news"), "No news");
            case "gujarat_at_glance":
                JSONObject glance = (JSONObject) tables.get("glance");
                return ok().put("data", new JSONObject().put("name", glance.getString("name"))
                        .put("description", glance.getString("description"))).put("photo", glance.getJSONArray("photo"));
            case "audiogallery":
                return list("data", table("audio_categories"), "No audio found");
            case "audio_gallery_categoty":
                return list("data", select("audio_tracks", "category_id", form.get("id")), "No audio in this category");
            case "photogallery":
                return list("data", table("photo_albums"), "No photos found");
            case "photo_gallery_categoty":
                return list("data", select("photos", "album_id", form.get("id")), "No photos in this album");
            case "videogallery":
                return list("data", table("video_categories"), "No videos found");
            case "video_gallery_categoty":
                return list("data", select("videos", "category_id", form.get("id")), "No videos in this category");
            case "aroundme":
                return aroundMe(form.get("lat"), form.get("lng"));
            default:
                return null;
            }
        } catch (JSONException e) {
            throw new IllegalStateException("Bad table for " + method, e);
        }
    }

    /**
     * Destinations of a category (or of one sub-category), with the category's sub-categories as
     * tabs; "id", when given, keeps the one destination.
     */
    private JSONObject destinations(String subcatId, String id) throws JSONException {
        String categoryId = subcatId;
        JSONObject subcat = find(table("attraction_subcategories"), "id", subcatId);
        if (subcat != null) {
            categoryId = subcat.getString("category_id");
        }
        JSONArray subcats = select("attraction_subcategories", "category_id", categoryId);
        JSONArray places = new JSONArray();
        JSONArray all = table("destinations");
        for (int i = 0; i < all.length(); i++) {
            JSONObject place = all.getJSONObject(i);
            if (find(subcats, "id", place.getString("type")) != null
                    && (subcat == null || place.getString("type").equals(subcatId))
                    && (isEmpty(id) || place.getString("id").equals(id))) {
                places.put(place);
            }
        }
        return list("data", places, "No attractions found").put("subcat", subcats);
    }

    /**
     * Guides of a category in a district. The district may also be given as a destination id,
     * as the attraction screen does, and then stands for that destination's district.
     */
    private JSONObject guides(String cat, String dst) throws JSONException {
        JSONObject destination = find(table("destinations"), "id", dst);
        if (destination != null) {
            dst = destination.getString("district_id");
        }
        return list("data", withAddress(select("guides", "cat", cat, "dst", dst)), "No guides found for this choice");
    }

    private JSONObject hotelDetail(String typeId, String hotelId) throws JSONException {
        JSONArray hotels = select("hotels", "type_id", typeId, "id", hotelId);
        if (hotels.length() == 0) {
            return none("Hotel details not found");
        }
        JSONObject hotel = hotels.getJSONObject(0);
        JSONObject detail = new JSONObject();
        for (String key : new String[] { "district", "hubname", "address", "pincode", "telephone", "mobile", "email",
                "website", "facilities" }) {
            detail.put(key, hotel.getString(key));
        }
        // The screen shows this "description" as the destinations near the hotel.
        detail.put("description", hotel.getString("nearby"));
        return ok().put("data", new JSONArray().put(detail)).put("gallery", hotel.getJSONArray("gallery"));
    }

    /**
     * The rental agency of a destination of a rent-a-car category. Both may be given by id or by
     * name, since the screen sends the names it shows.
     */
    private JSONObject rentDetail(String catId, String destId) throws JSONException {
        JSONObject category = find(table("rentacar_categories"), "id", catId);
        if (category == null) {
            category = find(table("rentacar_categories"), "name", catId);
        }
        JSONArray dests = table("rentacar_destinations");
        for (int i = 0; i < dests.length(); i++) {
            JSONObject dest = dests.getJSONObject(i);
            boolean named = dest.getString("id").equals(destId) || dest.getString("name").equalsIgnoreCase(destId);
            boolean inCategory = isEmpty(catId) || (category != null && category.getString("id").equals(dest.getString("typeid")));
            JSONObject agency = find(table("rentacar_agencies"), "destid", dest.getString("id"));
            if (named && inCategory && agency != null) {
                return ok().put("data", new JSONObject()
                        .put("title", agency.getString("name")).put("description", agency.getString("address"))
                        .put("title2", agency.getString("phone")).put("description2", agency.getString("email"))
                        .put("title3", agency.getString("website")).put("description3", agency.getString("hours")));
            }
        }
        return none("No rental agency found for this destination");
    }

    private JSONObject tourDays(String id) throws JSONException {
        JSONObject tour = find(table("tours"), "id", id);
        if (tour == null) {
            return none("Tour not found");
        }
        return ok().put("tourday", tour.getJSONArray("tourday"))
                .put("data", new JSONObject().put("description", tour.getString("description")));
    }

    private JSONObject festival(String id) throws JSONException {
        JSONObject fair = find(table("fairs"), "id", id);
        if (fair == null) {
            return none("Fair or festival not found");
        }
        return ok().put("data", fair.getJSONObject("detail")).put("photo", fair.getJSONArray("photo"));
    }

    /** Events with their dates set from days counted from today, so that one runs today. */
    private JSONObject events() throws JSONException {
        LocalDate today = LocalDate.now();
        JSONArray events = new JSONArray();
        JSONArray all = table("events");
        for (int i = 0; i < all.length(); i++) {
            JSONObject event = all.getJSONObject(i);
            events.put(new JSONObject().put("id", event.getString("id")).put("title", event.getString("title"))
                    .put("place", event.getString("place"))
                    .put("from_date", today.plusDays(event.getInt("from_day")).toString())
                    .put("to_date", today.plusDays(event.getInt("to_day")).toString()));
        }
        return list("data", events, "No events");
    }

    /**
     * Destinations and landmarks within NEAR_KM of the point, nearest first. Their "image" is a
     * bare file name: the around-me screens put the files URL in front of it.
     */
    private JSONObject aroundMe(String lat, String lng) throws JSONException {
        double[] here = point(lat + "," + lng);
        if (here == null) {
            return none("Location not known");
        }
        List<JSONObject> near = new ArrayList<>();
        List<Double> distances = new ArrayList<>();
        JSONArray destinations = table("destinations");
        JSONArray landmarks = table("landmarks");
        for (int i = 0; i < destinations.length() + landmarks.length(); i++) {
            JSONObject place;
            if (i < destinations.length()) {
                JSONObject dest = destinations.getJSONObject(i);
                String image = dest.getJSONArray("images").getString(0);
                place = new JSONObject().put("id", dest.getString("id")).put("name", dest.getString("name"))
                        .put("description", dest.getString("description"))
                        .put("image", image.substring(image.lastIndexOf('/') + 1))
                        .put("lat", dest.getString("lat")).put("lng", dest.getString("lng"));
            } else {
                place = landmarks.getJSONObject(i - destinations.length());
            }
            double km = haversine(here, new double[] { place.getDouble("lat"), place.getDouble("lng") }) / 1000;
            if (km <= NEAR_KM) {
                int at = 0;
                while (at < distances.size() && distances.get(at) < km) {
                    at++;
                }
                near.add(at, place);
                distances.add(at, km);
            }
        }
        if (near.isEmpty()) {
            return none("No places found within " + (int) NEAR_KM + " km");
        }
        return ok().put("data", new JSONArray(near));
    }

    /*
     * CURRENCY RATES
     */

    /** The rate of a pair such as "INRUSD", from the value of one unit of each code in US dollars. */
    private JSONObject currency(String pair) {
        JSONObject perUnit = (JSONObject) tables.get("currency_rates");
        String name = "N/A", rate = "N/A";
        if (pair != null && pair.length() == 6) {
            String from = pair.substring(0, 3).toUpperCase(Locale.ROOT), to = pair.substring(3).toUpperCase(Locale.ROOT);
            if (perUnit.has(from) && perUnit.has(to)) {
                name = from + "/" + to;
                double value = perUnit.optDouble(from) / perUnit.optDouble(to);
                rate = new BigDecimal(value).round(new MathContext(5)).stripTrailingZeros().toPlainString();
            }
        }
        LocalDateTime now = LocalDateTime.now();
        try {
            JSONObject result = new JSONObject().put("id", pair == null ? "" : pair).put("Name", name).put("Rate", rate)
                    .put("Date", now.format(DateTimeFormatter.ofPattern("M/d/yyyy")))
                    .put("Time", now.format(DateTimeFormatter.ofPattern("h:mma", Locale.ENGLISH)).toLowerCase(Locale.ROOT))
                    .put("Ask", rate).put("Bid", rate);
            return new JSONObject().put("query", new JSONObject().put("count", 1).put("lang", "en-US")
                    .put("results", new JSONObject().put("rate", result)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /*
     * DIRECTIONS
     */

    /**
     * Routes from origin to destination: a direct one and two more that bend to either side.
     * Each is one leg of three steps with encoded polylines.
     */
    private JSONObject directions(Map<String, String> query) {
        // Only "lat,lng" text is understood for origin and destination; the Directions API also
        // takes addresses and place names.
        double[] from = point(query.get("origin")), to = point(query.get("destination"));
        try {
            JSONArray routes = new JSONArray();
            // The alternatives parameter is never read, so three routes always come back; the
            // Directions API gives one route unless alternatives=true is sent.
            for (double bend : new double[] { 0, 0.2, -0.2 }) {
                routes.put(route(from, to, bend));
            }
            // The status is always OK, where the Directions API can also answer ZERO_RESULTS,
            // NOT_FOUND and other codes.
            return new JSONObject().put("status", "OK").put("routes", routes);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One route through two corners at a third and two thirds of the way, moved sideways by
     * bend times the straight distance (0 keeps them on the straight line).
     */
    private JSONObject route(double[] from, double[] to, double bend) throws JSONException {
        // A flat frame around the origin: x east and y north, both in degrees of latitude.
        double cos = Math.cos(Math.toRadians(from[0]));
        double dx = (to[1] - from[1]) * cos, dy = to[0] - from[0];
        List<double[]> corners = new ArrayList<>();
        corners.add(from);
        for (double t : new double[] { 1 / 3.0, 2 / 3.0 }) {
            // Corners are placed geometrically rather than on roads, so each route is straight
            // segments, unlike the road paths of the Directions API.
            corners.add(new double[] { from[0] + dy * t + dx * bend, from[1] + (dx * t - dy * bend) / cos });
        }
        corners.add(to);

        JSONArray steps = new JSONArray();
        List<double[]> overview = new ArrayList<>();
        double meters = 0;
        double heading = 0;
        for (int i = 0; i < 3; i++) {
            double[] a = corners.get(i), b = corners.get(i + 1);
            List<double[]> points = new ArrayList<>();
            for (int k = 0; k <= 4; k++) {
                points.add(new double[] { a[0] + (b[0] - a[0]) * k / 4, a[1] + (b[1] - a[1]) * k / 4 });
            }
            overview.addAll(i == 0 ? points : points.subList(1, points.size()));
            double length = haversine(a, b);
            meters += length;
            double bearing = bearing(a, b);
            JSONObject step = new JSONObject();
            if (i == 0) {
                // Instructions give compass headings only; those of the Directions API also name
                // the roads.
                step.put("html_instructions", "Head <b>" + compass(bearing) + "</b>");
            } else {
                double turn = ((bearing - heading) % 360 + 540) % 360 - 180;
                String maneuver = Math.abs(turn) < 15 ? "straight" : turn > 0 ? "turn-right" : "turn-left";
                step.put("maneuver", maneuver);
                step.put("html_instructions", (maneuver.equals("straight") ? "Continue <b>straight</b>"
                        : "Turn <b>" + maneuver.substring(5) + "</b>") + " to head <b>" + compass(bearing) + "</b>");
            }
            heading = bearing;
            step.put("distance", distance(length)).put("duration", duration(length))
                    .put("start_location", location(a)).put("end_location", location(b))
                    .put("polyline", new JSONObject().put("points", encode(points)))
                    .put("travel_mode", "DRIVING");
            steps.put(step);
        }
        // Legs have no start_address or end_address, which the Directions API includes alongside
        // the coordinates.
        JSONObject leg = new JSONObject().put("distance", distance(meters)).put("duration", duration(meters))
                .put("start_location", location(from)).put("end_location", location(to)).put("steps", steps);
        // The summary describes the bend, where the Directions API names the main roads of the
        // route.
        return new JSONObject().put("summary", bend == 0 ? "Direct route" : bend > 0 ? "Route to the left" : "Route to the right")
                .put("legs", new JSONArray().put(leg))
                .put("overview_polyline", new JSONObject().put("points", encode(overview)));
    }

    private static JSONObject distance(double meters) throws JSONException {
        String text = meters < 1000 ? Math.round(meters) + " m" : String.format(Locale.ROOT, "%.1f km", meters / 1000);
        return new JSONObject().put("text", text).put("value", Math.round(meters));
    }

    private static JSONObject duration(double meters) throws JSONException {
        // The time is the straight-line length at the fixed SPEED_KMH, not an estimate from the
        // roads as in the Directions API: 45000 m gives 3600 s, shown as "1 hour 0 mins".
        long seconds = Math.round(meters / 1000 / SPEED_KMH * 3600);
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        String text = minutes < 60 ? minutes + (minutes == 1 ? " min" : " mins")
                : minutes / 60 + (minutes / 60 == 1 ? " hour " : " hours ") + minutes % 60 + (minutes % 60 == 1 ? " min" : " mins");
        return new JSONObject().put("text", text).put("value", seconds);
    }

    private static JSONObject location(double[] point) throws JSONException {
        return new JSONObject().put("lat", point[0]).put("lng", point[1]);
    }

    private static String compass(double bearing) {
        String[] names = { "north", "north-east", "east", "south-east", "south", "south-west", "west", "north-west" };
        return names[(int) Math.round(bearing / 45) % 8];
    }

    /** Google's encoded polyline of the points: deltas of 1e-5 degrees in 5-bit chunks. */
    private static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5), lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }

    /*
     * FILES
     */

    private void sendFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        File file = new File(new File(BASE, "files"), name);
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", ("No file " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type;
        switch (extension) {
        case "png":
            type = "image/png";
            break;
        case "wav":
            type = "audio/wav";
            break;
        case "pdf":
            type = "application/pdf";
            break;
        case "html":
            type = "text/html; charset=utf-8";
            break;
        default:
            type = "application/octet-stream";
        }
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    /*
     * HELPERS
     */

    private JSONArray table(String name) {
        return (JSONArray) tables.get(name);
    }

    /**
     * Rows of a table whose fields equal the given values, as field, value pairs; a field that
     * holds an array matches when it contains the value. An empty or missing value does not filter.
     */
    private JSONArray select(String name, String... fieldValues) {
        JSONArray rows = table(name), selected = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            boolean all = true;
            for (int k = 0; k < fieldValues.length; k += 2) {
                all &= isEmpty(fieldValues[k + 1]) || holds(row.opt(fieldValues[k]), fieldValues[k + 1]);
            }
            if (all) {
                selected.put(row);
            }
        }
        return selected;
    }

    private static boolean holds(Object field, String value) {
        if (field instanceof JSONArray) {
            JSONArray values = (JSONArray) field;
            for (int i = 0; i < values.length(); i++) {
                if (value.equals(values.optString(i))) {
                    return true;
                }
            }
            return false;
        }
        return field != null && value.equals(field.toString());
    }

    private static JSONObject find(JSONArray rows, String field, String value) {
        for (int i = 0; value != null && i < rows.length(); i++) {
            if (value.equals(rows.optJSONObject(i).optString(field, null))) {
                return rows.optJSONObject(i);
            }
        }
        return null;
    }

    /** Copies of the rows with "address" set from "contact_address", for the screens that read "address". */
    private static JSONArray withAddress(JSONArray rows) {
        JSONArray copies = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            try {
                JSONObject copy = new JSONObject(row.toString());
                copies.put(copy.put("address", row.optString("contact_address")));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return copies;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", "true");
    }

    private static JSONObject none(String msg) throws JSONException {
        return new JSONObject().put("status", "false").put("msg", msg);
    }

    /** {"status":"true", key: rows}, or status false with the message when there are no rows. */
    private static JSONObject list(String key, JSONArray rows, String msg) throws JSONException {
        return rows.length() == 0 ? none(msg) : ok().put(key, rows);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** "lat,lng" as two numbers, or null when it is not that. */
    private static double[] point(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        try {
            double[] point = { Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()) };
            return parts.length == 2 ? point : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    private static double haversine(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Initial bearing from a to b in degrees, 0 to 360 clockwise from north. */
    private static double bearing(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[0]), lat2 = Math.toRadians(b[0]), dLng = Math.toRadians(b[1] - a[1]);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
                    form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
        }
        return form;
    }

    private static void sendJson(HttpExchange exchange, JSONObject json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
