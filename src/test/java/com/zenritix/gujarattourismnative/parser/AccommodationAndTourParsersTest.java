package com.zenritix.gujarattourismnative.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.zenritix.gujarattourismnative.model.AccommodationDetail;
import com.zenritix.gujarattourismnative.model.Attraction;
import com.zenritix.gujarattourismnative.model.Attraction2;
import com.zenritix.gujarattourismnative.model.SubCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccommodationAndTourParsersTest {

    private static final String FALSE = "{'status':'false','msg':'None'}";

    @SuppressWarnings("unchecked")
    private static <T> List<T> list(HashMap<String, Object> map, String key) {
        return (List<T>) map.get(key);
    }

    @Test
    public void hotelListParserReadsHotelsAndTypeTabs() {
        HotelListParser parser = new HotelListParser();
        HashMap<String, Object> map = parser.parse("{'status':'True','hotelList':[{'id':'1','type_id':'61','name':'Haveli',"
                + "'description':'Old','address':'Khadia','lat':'23.0','lng':'72.5'}],'data':[{'id':'61','name':'Heritage'}]}");
        Attraction2 hotel = (Attraction2) list(map, "response").get(0);
        assertEquals("61", hotel.getCategory());
        assertEquals("", hotel.getImageUrl());
        assertEquals("23.0,72.5", hotel.getLocation());
        assertEquals("Heritage", ((HashMap<String, String>) list(map, "TAB").get(0)).get("title"));

        map = parser.parse("{'status':'true','hotelList':[],'data':[{'id':'61','name':'Heritage'}]}");
        assertFalse(map.containsKey("response"));
        assertEquals(1, list(map, "TAB").size());
        assertNull(parser.parse("{'status':'true','hotelList':[]}"));
        assertEquals("None", parser.parse(FALSE).get("msg"));
        assertNull(parser.parse(""));
    }

    @Test
    public void districtInfoParserJoinsPinCodeAndReadsTheTopLevelGallery() {
        DistrictInfoParser parser = new DistrictInfoParser();
        String fields = "'district':'Kutch','hubname':'Bhuj','description':'Rann','address':'Lake road',"
                + "'telephone':'1','mobile':'2','email':'e','website':'w','facilities':'f'";
        HashMap<String, Object> map = parser.parse("{'status':'true','data':[{" + fields + ",'pincode':'370001',"
                + "'gallery':[{'image':'inner.png'}]}],'gallery':[{'image':'a.png'},{'image':'b.png'}]}");
        AccommodationDetail detail = (AccommodationDetail) map.get("response");
        assertEquals("Lake road 370001", detail.getAddress());
        assertEquals("Bhuj", detail.getHubs());
        assertEquals(List.of("a.png", "b.png"), detail.getImages());

        detail = (AccommodationDetail) parser.parse("{'status':'true','data':[{" + fields + "}],'gallery':[]}").get("response");
        assertEquals("Lake road ", detail.getAddress());
        assertNull(detail.getImages());
        assertNull(((AccommodationDetail) parser.parse("{'status':'true','data':[],'gallery':[]}").get("response")).getDistrict());
        assertNull(parser.parse("{'status':'true','data':[{" + fields + "}]}"));
        assertEquals("None", parser.parse(FALSE).get("msg"));
        assertNull(parser.parse(""));
    }

    @Test
    public void tourTypeParserReadsToursAndTypeTabs() {
        TourTypeParser parser = new TourTypeParser();
        HashMap<String, Object> map = parser.parse("{'status':'true','data':[{'id':'801','name':'Dwarka','images':'d.png',"
                + "'type_id':'71'}],'tour_type':[{'id':'71','name':'Pilgrimage'}]}");
        Attraction tour = (Attraction) list(map, "response").get(0);
        assertEquals("d.png", tour.getImageUrl());
        assertEquals("71", tour.getTypeId());
        assertEquals("Pilgrimage", ((HashMap<String, String>) list(map, "TAB").get(0)).get("title"));

        map = parser.parse("{'status':'true','data':[],'tour_type':[]}");
        assertFalse(map.containsKey("response"));
        assertFalse(map.containsKey("TAB"));
        assertNull(parser.parse("{'status':'true','data':[{'id':'801','name':'D','images':'d','type_id':'71'}]}"));
        assertEquals("None", parser.parse(FALSE).get("msg"));
        assertNull(parser.parse(""));
    }

    @Test
    public void tourDayParserPutsAnEmptyEntryFirstAndTheDescriptionLast() {
        TourDayParser parser = new TourDayParser();
        List<SubCategory> days = list(parser.parse("{'status':'true','tourday':[{'day':'Day 1','weekday':'Fri','kms':'90',"
                + "'description':'Bhuj'},{'day':'Day 2','weekday':'Sat','kms':'120','description':'Hodka'}],"
                + "'data':{'description':'White Rann'}}"), "response");
        assertEquals(4, days.size());
        assertNull(days.get(0).getDay());
        assertEquals("Day 1", days.get(1).getDay());
        assertEquals("120", days.get(2).getKms());
        assertEquals("Hodka", days.get(2).getDescription());
        assertEquals("White Rann", days.get(3).getTourDescription());

        days = list(parser.parse("{'status':'true','tourday':[],'data':{'description':'White Rann'}}"), "response");
        assertEquals(2, days.size());
        assertEquals("White Rann", days.get(1).getTourDescription());
        assertNull(parser.parse("{'status':'true','tourday':[]}"));
        assertEquals("None", parser.parse(FALSE).get("msg"));
        assertNull(parser.parse(""));
    }

    @Test
    public void tourOperatorParserPutsANullFirstTour() {
        TourOperatorParser parser = new TourOperatorParser();
        String fields = "'id':'851','name':'Yatra','contact_address':'Yagnik Road','city':'Rajkot','zipcode':'360001',"
                + "'telephone':'1','mobile':'2','email':'e','website':'w'";
        List<SubCategory> operators = list(parser.parse("{'status':'true','tour_operators':[{" + fields + ",'tours':["
                + "{'caption':'Gir','tour_file':'g.pdf'},{'caption':'Dwarka','tour_file':'d.pdf'}]},{" + fields
                + ",'tours':[]}]}"), "response");
        SubCategory operator = operators.get(0);
        assertEquals("Yagnik Road", operator.getAddress());
        assertEquals("360001", operator.getPincode());
        assertEquals(3, operator.getTours().size());
        assertNull(operator.getTours().get(0));
        assertEquals("Gir", operator.getTours().get(1).get("caption"));
        assertNull(operators.get(1).getTours());

        assertNull(parser.parse("{'status':'true','tour_operators':[{" + fields + "}]}"));
        assertEquals("None", parser.parse(FALSE).get("msg"));
        assertNull(parser.parse(""));
    }
}
