/*
 * Drives DestinationParser and PlaceSearchParser through status false with and without msg, and
 * through status true with empty data, with and without its companion array. PLACE holds one
 * place's fields without the closing brace, so a test can drop a field and add more before closing
 * it.
 */
package com.zenritix.gujarattourismnative.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The parsers of the attraction screens: the destination list with its tabs, and the detail tabs' rows. */
@RunWith(RobolectricTestRunner.class)
public class AttractionParsersTest {

    private static final String PLACE = "{'id':'104','type':'22','name':'Champaner','hubname':'Halol','by_air':'A',"
            + "'by_rail':'R','by_road':'Rd','by_water':'','description':'D','lat':'22.4','lng':'73.5','district_id':'205'";

    @Test
    public void destinationParser() {
        DestinationParser parser = new DestinationParser();
        HashMap<String, Object> map = parser.parse("{'status':'false','msg':'No attractions found'}");
        assertEquals("No attractions found", map.get("msg"));
        assertFalse(map.containsKey("response"));
        // Without msg, status false makes DestinationParser return null, while PlaceSearchParser
        // returns an empty msg for the same reply.
        assertNull(parser.parse("{'status':'false'}"));

        map = parser.parse("{'status':'true','data':[],'subcat':[]}");
        assertFalse(map.containsKey("response"));
        assertFalse(map.containsKey("TAB"));
        assertNull(parser.parse("{'status':'true','data':[]}"));
        // by_water is removed, so a row one travel field short makes parse return null, even with
        // images and subcat present.
        assertNull(parser.parse("{'status':'true','data':[" + PLACE.replace(",'by_water':''", "")
                + ",'images':[]}],'subcat':[]}"));
    }

    @Test
    public void placeSearchParser() {
        PlaceSearchParser parser = new PlaceSearchParser();
        assertEquals("No hotels", parser.parse("{'status':'false','msg':'No hotels'}").get("msg"));
        assertEquals("", parser.parse("{'status':'false'}").get("msg"));
        assertFalse(parser.parse("{'status':'true','data':[]}").containsKey("response"));
        assertNull(parser.parse("{'status':'true'}"));
        assertNull(parser.parse(""));
    }
}
