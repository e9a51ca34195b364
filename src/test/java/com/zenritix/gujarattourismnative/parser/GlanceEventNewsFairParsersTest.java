/*
 * Checks the place detail, event list, news list, category and city info parsers. Inputs are
 * written with single quotes and json turns them into double quotes. FAILED is the shared status
 * false reply whose msg every parser must return. Each test sets a case where a required part is
 * present but empty against one where it is missing and parse returns null.
 */
package com.zenritix.gujarattourismnative.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenritix.gujarattourismnative.model.Attraction2;
import com.zenritix.gujarattourismnative.model.CityDetail;
import com.zenritix.gujarattourismnative.model.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlanceEventNewsFairParsersTest {

    private static final String FAILED = json("{'status':'false','msg':'Nothing here'}");

    private static String json(String text) {
        // Every single quote is replaced, so no value in these inputs may contain an apostrophe.
        return text.replace('\'', '"');
    }

    @Test
    public void placeDetailParserNeedsThePhotosBesideTheData() {
        // An empty photo array gives an object with no media items; leaving photo out gives null.
        assertNull(((Attraction2) new PlaceDetailParser().parse(json("{'status':'true','data':"
                + "{'name':'G','description':'D'},'photo':[]}")).get("response")).getMediaItems());
        assertNull(new PlaceDetailParser().parse(json("{'status':'true','data':{'name':'G','description':'D'}}")));
        assertEquals("Nothing here", new PlaceDetailParser().parse(FAILED).get("msg"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eventListParserGivesAListEvenForEmptyData() {
        // Unlike the news list, empty event data still yields an empty response list.
        assertTrue(((List<Event>) new EventListParser().parse(json("{'status':'true','data':[]}")).get("response")).isEmpty());
        assertNull(new EventListParser().parse(json("{'status':'true','data':[{'id':'2','title':'T','from_date':'a','to_date':'b'}]}")));
        assertEquals("Nothing here", new EventListParser().parse(FAILED).get("msg"));
    }

    @Test
    public void newsListParserNeedsTheFileAndGivesNoListForEmptyData() {
        HashMap<String, Object> empty = new NewsListParser().parse(json("{'status':'true','data':[]}"));
        assertFalse(empty.containsKey("response"));
        // A news row with an id, a title and a thumb image but no file gives null.
        assertNull(new NewsListParser().parse(json("{'status':'true','data':[{'id':'1','news_title':'G','thumb_image':'n.png'}]}")));
        assertEquals("Nothing here", new NewsListParser().parse(FAILED).get("msg"));
    }

    @Test
    public void categoryParserNeedsSubcat() {
        String item = "{'id':'953','name':'Tarnetar','description':'Fair','images':'f.png','type':'92'}";
        // A fair row with no subcat array gives null; empty data with subcat gives neither
        // response nor TAB.
        assertNull(new CategoryParser().parse(json("{'status':'true','data':[" + item + "]}")));
        HashMap<String, Object> noData = new CategoryParser().parse(json("{'status':'true','data':[],'subcat':[]}"));
        assertFalse(noData.containsKey("response"));
        assertFalse(noData.containsKey("TAB"));
        assertEquals("Nothing here", new CategoryParser().parse(FAILED).get("msg"));
    }

    @Test
    public void cityInfoParserLeavesOptionalSectionsEmptyAndNeedsTheRequiredOnes() {
        // With only these two keys the glance text defaults to an empty string. Dropping the event
        // calendar key, even with When added, makes parse return null.
        String required = "'Event calendar for the next five years':'E','Who Comes':'C'";
        CityDetail bare = (CityDetail) new CityInfoParser().parse(json("{'status':'true','data':{" + required
                + "},'photo':[]}")).get("response");
        assertEquals("", bare.getGlance());
        assertNull(new CityInfoParser().parse(json("{'status':'true','data':{'When':'W','Who Comes':'C'},'photo':[]}")));
        assertEquals("Nothing here", new CityInfoParser().parse(FAILED).get("msg"));
    }
}
