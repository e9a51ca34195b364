package com.zenritix.gujarattourismnative.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.zenritix.gujarattourismnative.interfaces.ResponseParser;
import com.zenritix.gujarattourismnative.model.Attraction;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/** The media gallery's parsers: a list of items, "msg" on status false, no "response" for no data. */
public class MediaParsersTest {

    /** Checks the shared branches, then returns the one item parsed from item (each of whose keys is required). */
    private static Attraction parseOne(ResponseParser parser, String item) throws Exception {
        assertNull(parser.parse(""));
        HashMap<String, Object> refused = parser.parse("{\"status\":\"false\",\"msg\":\"No audio found\"}");
        assertEquals("No audio found", refused.get("msg"));
        assertFalse(refused.containsKey("response"));
        HashMap<String, Object> empty = parser.parse("{\"status\":\"true\",\"data\":[]}");
        assertEquals("true", empty.get("status"));
        assertFalse(empty.containsKey("response"));
        for (Iterator<String> keys = new JSONObject(item).keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject missing = new JSONObject(item);
            missing.remove(key);
            assertNull(key, parser.parse("{\"status\":\"true\",\"data\":[" + missing + "]}"));
        }
        List<?> items = (List<?>) parser.parse("{\"status\":\"TRUE\",\"data\":[" + item + "]}").get("response");
        assertEquals(1, items.size());
        return (Attraction) items.get(0);
    }

    @Test
    public void audioListParserReadsTracks() throws Exception {
        Attraction track = parseOne(new AudioListParser(),
                "{\"name\":\"Garba rhythm\",\"thumb_image\":\"f.png\",\"audio_file\":\"garba-beat.wav\"}");
        assertEquals("Garba rhythm", track.getTitle());
        assertEquals("f.png", track.getImage());
        assertEquals("garba-beat.wav", track.getUrl());
    }

    @Test
    public void fileListParserReadsPhotosWithDescriptions() throws Exception {
        Attraction photo = parseOne(new FileListParser(),
                "{\"name\":\"Navratri\",\"description\":\"Garba circles\",\"file_name\":\"festival.png\"}");
        assertEquals("Navratri", photo.getTitle());
        assertEquals("Garba circles", photo.getDescription());
        assertEquals("festival.png", photo.getImageUrl());
    }

    @Test
    public void videoApiReadsVideos() throws Exception {
        Attraction video = parseOne(new VideoApi(),
                "{\"name\":\"Lions of Gir\",\"thumb_image\":\"gir.png\",\"video_file\":\"gujvid00gir\"}");
        assertEquals("Lions of Gir", video.getTitle());
        assertEquals("gir.png", video.getImageUrl());
        assertEquals("gujvid00gir", video.getUrl());
    }

    @Test
    public void albumParsersReadIdNameAndThumbnail() throws Exception {
        for (ResponseParser parser : new ResponseParser[] {new CategoryApi(), new ThumbnailListParser(), new PlaceListParser()}) {
            Attraction album = parseOne(parser, "{\"id\":\"3\",\"name\":\"Festivals\",\"thumb_image\":\"festival.png\"}");
            assertEquals("3", album.getId());
            assertEquals("Festivals", album.getTitle());
            assertEquals("festival.png", album.getImageUrl());
        }
    }
}
