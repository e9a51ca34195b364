/*
 * Checks the category-destination, category-district, detail, guide list and currency rate parsers
 * on JSON written with single quotes. Each test pairs a reply lacking a required array or field,
 * which makes parse return null, with a partly filled or status false reply and checks what that
 * returns.
 */
package com.zenritix.gujarattourismnative.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.zenritix.gujarattourismnative.model.Attraction;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/** The parsers of the rent-a-car, tourist-guide and money-converter screens. */
public class RentGuideMoneyParsersTest {

    @SuppressWarnings("unchecked")
    @Test
    public void categoryDestinationParserNeedsBothArrays() {
        CategoryDestinationParser parser = new CategoryDestinationParser();
        assertNull(parser.parse("{'status':'true','catdata':[{'id':'43','name':'Airport'}]}"));
        // Empty catdata with one destination gives the destination list under response, but no
        // responseCAT key.
        HashMap<String, Object> map = parser.parse("{'status':'true','catdata':[],'destdata':[{'id':'505','name':'Bhuj','typeid':'43'}]}");
        assertFalse(map.containsKey("responseCAT"));
        assertEquals(1, ((List<Attraction>) map.get("response")).size());
        assertEquals("none", parser.parse("{'status':'false','msg':'none'}").get("msg"));
    }

    @Test
    public void categoryDistrictParserNeedsBothArrays() {
        CategoryDistrictParser parser = new CategoryDistrictParser();
        assertNull(parser.parse("{'status':'true','category':[{'id':'301','name':'Wildlife'}]}"));
        // Both arrays are present but district is empty, so there is no response key.
        HashMap<String, Object> map = parser.parse("{'status':'true','category':[{'id':'301','name':'Wildlife'}],'district':[]}");
        assertFalse(map.containsKey("response"));
        assertEquals("none", parser.parse("{'status':'false','msg':'none'}").get("msg"));
    }

    @Test
    public void detailParserNeedsTheSixFieldsOfData() {
        DetailParser parser = new DetailParser();
        String data = "'data':{'title':'n','description':'a','title2':'p','description2':'e','title3':'w'";
        // description3 sits outside data, so data holds five of the six fields and parse returns
        // null.
        assertNull(parser.parse("{'status':'true'," + data + "},'description3':'h'}"));
        assertEquals("none", parser.parse("{'status':'false','msg':'none'}").get("msg"));
        assertNull(parser.parse(""));
    }

    @Test
    public void accommodationApiNeedsEachGuideField() {
        AccommodationApi parser = new AccommodationApi();
        String guide = "{'name':'Ramesh','contact_address':'Sasan','National Park':'Gir','city':'Sasan Gir','mobile':'9'";
        assertFalse(parser.parse("{'status':'true','data':[]}").containsKey("response"));
        // Renaming the National Park key to park leaves the guide one field short, so parse
        // returns null.
        assertNull(parser.parse("{'status':'true','data':[" + guide.replace("'National Park'", "'park'") + "}]}"));
        assertEquals("none", parser.parse("{'status':'false','msg':'none'}").get("msg"));
    }

    @Test
    public void currencyRateParserRefusesNotAvailable() {
        CurrencyRateParser parser = new CurrencyRateParser();
        // A rate of N/A gives the Unable to convert msg and no response. A rate without Ask, or a
        // query without results, makes parse return null.
        HashMap<String, Object> map = parser.parse("{'query':{'results':{'rate':{'Rate':'N/A','Ask':'n/a'}}}}");
        assertFalse(map.containsKey("response"));
        assertEquals("Unable to convert", map.get("msg"));
        assertNull(parser.parse("{'query':{'results':{'rate':{'Rate':'83.472'}}}}"));
        assertNull(parser.parse("{'query':{'count':0}}"));
    }
}
