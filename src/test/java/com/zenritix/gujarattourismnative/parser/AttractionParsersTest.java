package com.zenritix.gujarattourismnative.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.zenritix.gujarattourismnative.model.Attraction2;
import com.zenritix.gujarattourismnative.model.SubCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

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
        assertNull(parser.parse("{'status':'false'}"));

        map = parser.parse("{'status':'true','data':[],'subcat':[]}");
        assertFalse(map.containsKey("response"));
        assertFalse(map.containsKey("TAB"));
        assertNull(parser.parse("{'status':'true','data':[]}"));
        assertNull(parser.parse("{'status':'true','data':[" + PLACE.replace(",'by_water':''", "")
                + ",'images':[]}],'subcat':[]}"));

        map = parser.parse("{'status':'TRUE','data':[" + PLACE + ",'images':['a.png','b.png']}," + PLACE
                + ",'images':[]}],'subcat':[{'id':'21','name':'Freedom Movement'}]}");
        List<Attraction2> places = (List<Attraction2>) map.get("response");
        assertEquals(2, places.size());
        assertEquals("22", places.get(0).getCategory());
        assertEquals("Halol", places.get(0).getHub());
        assertEquals("22.4", places.get(0).getLatitude());
        assertEquals(Arrays.asList("a.png", "b.png"), places.get(0).getImages());
        assertNull(places.get(1).getImages());
        HashMap<String, String> tab = ((List<HashMap<String, String>>) map.get("TAB")).get(0);
        assertEquals("21", tab.get("id"));
        assertEquals("Freedom Movement", tab.get("title"));
    }

    @Test
    public void placeSearchParser() {
        PlaceSearchParser parser = new PlaceSearchParser();
        assertEquals("No hotels", parser.parse("{'status':'false','msg':'No hotels'}").get("msg"));
        assertEquals("", parser.parse("{'status':'false'}").get("msg"));
        assertFalse(parser.parse("{'status':'true','data':[]}").containsKey("response"));
        assertNull(parser.parse("{'status':'true'}"));
        assertNull(parser.parse(""));

        List<SubCategory> rows = (List<SubCategory>) parser.parse("{'status':'true','data':["
                + "{'name':'Resort','city':'Halol','zipcode':'389350','image':['first.png','second.png']},"
                + "{'name':'Camp','image':'one.png'}]}").get("response");
        assertEquals(2, rows.size());
        assertEquals("389350", rows.get(0).getPincode());
        assertEquals("first.png", rows.get(0).getImageUrl());
        assertEquals("", rows.get(1).getAddress());
        assertNull(rows.get(1).getImageUrl());
    }
}
