package com.zenritix.gujarattourismnative.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.zenritix.gujarattourismnative.model.AccommodationInfo;
import com.zenritix.gujarattourismnative.model.Attraction;
import com.zenritix.gujarattourismnative.model.TourDetail;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/** The parsers of the rent-a-car, tourist-guide and money-converter screens. */
public class RentGuideMoneyParsersTest {

    @SuppressWarnings("unchecked")
    @Test
    public void categoryDestinationParserNeedsBothArrays() {
        CategoryDestinationParser parser = new CategoryDestinationParser();
        HashMap<String, Object> map = parser.parse("{'status':'true','catdata':[{'id':'43','name':'Airport'}],"
                + "'destdata':[{'id':'505','name':'Bhuj','typeid':'43'}]}");
        assertEquals("Airport", ((List<Attraction>) map.get("responseCAT")).get(0).getName());
        Attraction destination = ((List<Attraction>) map.get("response")).get(0);
        assertEquals("505", destination.getId());
        assertEquals("43", destination.getTypeId());

        assertNull(parser.parse("{'status':'true','catdata':[{'id':'43','name':'Airport'}]}"));
        map = parser.parse("{'status':'true','catdata':[],'destdata':[{'id':'505','name':'Bhuj','typeid':'43'}]}");
        assertFalse(map.containsKey("responseCAT"));
        assertEquals(1, ((List<Attraction>) map.get("response")).size());
        assertEquals("none", parser.parse("{'status':'false','msg':'none'}").get("msg"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void categoryDistrictParserNeedsBothArrays() {
        CategoryDistrictParser parser = new CategoryDistrictParser();
        HashMap<String, Object> map = parser.parse("{'status':'true','category':[{'id':'301','name':'Wildlife'}],"
                + "'district':[{'id':'207','name':'Junagadh'},{'id':'204','name':'Kutch'}]}");
        assertEquals("301", ((List<Attraction>) map.get("responseCAT")).get(0).getId());
        assertEquals("Kutch", ((List<Attraction>) map.get("response")).get(1).getName());

        assertNull(parser.parse("{'status':'true','category':[{'id':'301','name':'Wildlife'}]}"));
        map = parser.parse("{'status':'true','category':[{'id':'301','name':'Wildlife'}],'district':[]}");
        assertFalse(map.containsKey("response"));
        assertEquals("none", parser.parse("{'status':'false','msg':'none'}").get("msg"));
    }

    @Test
    public void detailParserReadsTheSixFieldsOfData() {
        DetailParser parser = new DetailParser();
        String data = "'data':{'title':'n','description':'a','title2':'p','description2':'e','title3':'w'";
        TourDetail detail = (TourDetail) parser.parse("{'status':'true'," + data + ",'description3':'h'}}").get("response");
        assertEquals("n a p e w h", detail.getName() + " " + detail.getAddress() + " " + detail.getPhone() + " "
                + detail.getEmail() + " " + detail.getWebsite() + " " + detail.getHours());

        assertNull(parser.parse("{'status':'true'," + data + "},'description3':'h'}"));
        assertEquals("none", parser.parse("{'status':'false','msg':'none'}").get("msg"));
        assertNull(parser.parse(""));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void accommodationApiReadsGuides() {
        AccommodationApi parser = new AccommodationApi();
        String guide = "{'name':'Ramesh','contact_address':'Sasan','National Park':'Gir','city':'Sasan Gir','mobile':'9'";
        AccommodationInfo info = ((List<AccommodationInfo>) parser.parse("{'status':'TRUE','data':[" + guide + "}]}")
                .get("response")).get(0);
        assertEquals("Ramesh Sasan Gir Sasan Gir 9",
                info.getName() + " " + info.getAddress() + " " + info.getNationalPark() + " " + info.getCity() + " " + info.getMobile());

        assertFalse(parser.parse("{'status':'true','data':[]}").containsKey("response"));
        assertNull(parser.parse("{'status':'true','data':[" + guide.replace("'National Park'", "'park'") + "}]}"));
        assertEquals("none", parser.parse("{'status':'false','msg':'none'}").get("msg"));
    }

    @Test
    public void currencyRateParserRefusesNotAvailable() {
        CurrencyRateParser parser = new CurrencyRateParser();
        HashMap<String, Object> map = parser.parse("{'query':{'results':{'rate':{'Rate':'83.472','Ask':'83.472'}}}}");
        assertEquals("83.472", map.get("response"));
        assertEquals("83.472", map.get("status"));

        map = parser.parse("{'query':{'results':{'rate':{'Rate':'N/A','Ask':'n/a'}}}}");
        assertFalse(map.containsKey("response"));
        assertEquals("Unable to convert", map.get("msg"));
        assertNull(parser.parse("{'query':{'results':{'rate':{'Rate':'83.472'}}}}"));
        assertNull(parser.parse("{'query':{'count':0}}"));
    }
}
