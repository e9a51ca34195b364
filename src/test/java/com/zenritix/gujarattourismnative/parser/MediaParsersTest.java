/*
 * Checks the media gallery parsers through one helper. checkBranches covers the empty string,
 * status false and empty data, then removes each key of a sample item in turn and expects null.
 * The tests give it the track, photo and video parsers with their own items, and three album
 * parsers that share one item.
 */
package com.zenritix.gujarattourismnative.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.zenritix.gujarattourismnative.interfaces.ResponseParser;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.Iterator;

/** The media gallery's parsers: a list of items, "msg" on status false, no "response" for no data. */
public class MediaParsersTest {

    /** Checks the shared branches for a parser whose items need each key of item. */
    private static void checkBranches(ResponseParser parser, String item) throws Exception {
        assertNull(parser.parse(""));
        HashMap<String, Object> refused = parser.parse("{\"status\":\"false\",\"msg\":\"No audio found\"}");
        assertEquals("No audio found", refused.get("msg"));
        assertFalse(refused.containsKey("response"));
        HashMap<String, Object> empty = parser.parse("{\"status\":\"true\",\"data\":[]}");
        // An empty data array returns the status but adds no response.
        assertEquals("true", empty.get("status"));
        assertFalse(empty.containsKey("response"));
        // A fresh copy of the item is made for each key, so each parse misses exactly one key. The
        // key is the assertion message, which names the failing case.
        for (Iterator<String> keys = new JSONObject(item).keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject missing = new JSONObject(item);
            missing.remove(key);
            assertNull(key, parser.parse("{\"status\":\"true\",\"data\":[" + missing + "]}"));
        }
    }

    @Test
    public void trackPhotoAndVideoParsersNeedEachKey() throws Exception {
        checkBranches(new AudioListParser(), "{\"name\":\"Garba rhythm\",\"thumb_image\":\"f.png\",\"audio_file\":\"garba-beat.wav\"}");
        checkBranches(new FileListParser(), "{\"name\":\"Navratri\",\"description\":\"Garba circles\",\"file_name\":\"festival.png\"}");
        checkBranches(new VideoApi(), "{\"name\":\"Lions of Gir\",\"thumb_image\":\"gir.png\",\"video_file\":\"gujvid00gir\"}");
    }

    @Test
    public void albumParsersNeedIdNameAndThumbnail() throws Exception {
        for (ResponseParser parser : new ResponseParser[] {new CategoryApi(), new ThumbnailListParser(), new PlaceListParser()}) {
            checkBranches(parser, "{\"id\":\"3\",\"name\":\"Festivals\",\"thumb_image\":\"festival.png\"}");
        }
    }
}
