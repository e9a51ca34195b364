/*
 * Checks the hotel, district, tour-type, tour-day and tour-operator parsers on short JSON strings
 * written with single quotes. Each test pairs the status false reply, which returns its msg, and
 * the empty string, which gives null, with replies that lack a required array or field. list casts
 * a map entry to the element type the caller names.
 */
package com.zenritix.gujarattourismnative.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.zenritix.gujarattourismnative.model.AccommodationDetail;
import com.zenritix.gujarattourismnative.model.SubCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccommodationAndTourParsersTest {

    private static final String FALSE = "{'status':'false','msg':'None'}";

    /**
     * The cast is unchecked, so a wrong element type only fails when an element is read.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> list(HashMap<String, Object> map, String key) {
        return (List<T>) map.get(key);
    }

    @Test
    public void hotelListParserKeepsTypeTabsWithoutHotels() {
        HotelListParser parser = new HotelListParser();
        // An empty hotelList with one type in data still returns that type's tab under TAB, but no
        // response key.
        HashMap<String, Object> map = parser.parse("{'status':'true','hotelList':[],'data':[{'id':'61','name':'Heritage'}]}");
        assertFalse(map.containsKey("response"));
        assertEquals(1, list(map, "TAB").size());
        assertNull(parser.parse("{'status':'true','hotelList':[]}"));
        assertEquals("None", parser.parse(FALSE).get("msg"));
        assertNull(parser.parse(""));
    }

    @Test
    public void districtInfoParserNeedsTheGalleryBesideTheData() {
        DistrictInfoParser parser = new DistrictInfoParser();
        String fields = "'district':'Kutch','hubname':'Bhuj','description':'Rann','address':'Lake road',"
                + "'telephone':'1','mobile':'2','email':'e','website':'w','facilities':'f'";
        // Empty data with a gallery gives a detail object whose district is null; data without a
        // gallery makes parse return null.
        assertNull(((AccommodationDetail) parser.parse("{'status':'true','data':[],'gallery':[]}").get("response")).getDistrict());
        assertNull(parser.parse("{'status':'true','data':[{" + fields + "}]}"));
        assertEquals("None", parser.parse(FALSE).get("msg"));
        assertNull(parser.parse(""));
    }

    @Test
    public void tourTypeParserNeedsTheTypeTabs() {
        TourTypeParser parser = new TourTypeParser();
        HashMap<String, Object> map = parser.parse("{'status':'true','data':[],'tour_type':[]}");
        assertFalse(map.containsKey("response"));
        assertFalse(map.containsKey("TAB"));
        // A tour row without a tour_type array makes parse return null.
        assertNull(parser.parse("{'status':'true','data':[{'id':'801','name':'D','images':'d','type_id':'71'}]}"));
        assertEquals("None", parser.parse(FALSE).get("msg"));
        assertNull(parser.parse(""));
    }

    @Test
    public void tourDayParserPutsAnEmptyEntryFirstAndTheDescriptionLast() {
        TourDayParser parser = new TourDayParser();
        // Even with tourday empty there are two entries: an empty one first, and one holding the
        // data's description last.
        List<SubCategory> days = list(parser.parse("{'status':'true','tourday':[],'data':{'description':'White Rann'}}"), "response");
        assertEquals(2, days.size());
        assertEquals("White Rann", days.get(1).getTourDescription());
        assertNull(parser.parse("{'status':'true','tourday':[]}"));
        assertEquals("None", parser.parse(FALSE).get("msg"));
        assertNull(parser.parse(""));
    }

    @Test
    public void tourOperatorParserNeedsTheTours() {
        TourOperatorParser parser = new TourOperatorParser();
        String fields = "'id':'851','name':'Yatra','contact_address':'Yagnik Road','city':'Rajkot','zipcode':'360001',"
                + "'telephone':'1','mobile':'2','email':'e','website':'w'";
        // A complete operator row still gives null when the tours array is absent.
        assertNull(parser.parse("{'status':'true','tour_operators':[{" + fields + "}]}"));
        assertEquals("None", parser.parse(FALSE).get("msg"));
        assertNull(parser.parse(""));
    }
}
