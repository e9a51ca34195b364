package com.zenritix.gujarattourismnative.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenritix.gujarattourismnative.model.Attraction;
import com.zenritix.gujarattourismnative.model.Attraction2;
import com.zenritix.gujarattourismnative.model.CityDetail;
import com.zenritix.gujarattourismnative.model.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlanceEventNewsFairParsersTest {

    private static final String FAILED = json("{'status':'false','msg':'Nothing here'}");

    private static String json(String text) {
        return text.replace('\'', '"');
    }

    @Test
    public void placeDetailParserReadsDataAndTheRequiredPhotosBesideIt() {
        Attraction2 glance = (Attraction2) new PlaceDetailParser().parse(json("{'status':'true','data':"
                + "{'name':'G','description':'<b>D</b>'},'photo':[{'thumb_image':'a.png'},{'thumb_image':'b.png'}]}"))
                .get("response");
        assertEquals("G", glance.getName());
        assertEquals("<b>D</b>", glance.getDescription());
        assertEquals(Arrays.asList("a.png", "b.png"), glance.getMediaItems());
        assertNull(((Attraction2) new PlaceDetailParser().parse(json("{'status':'true','data':"
                + "{'name':'G','description':'D'},'photo':[]}")).get("response")).getMediaItems());
        assertNull(new PlaceDetailParser().parse(json("{'status':'true','data':{'name':'G','description':'D'}}")));
        assertEquals("Nothing here", new PlaceDetailParser().parse(FAILED).get("msg"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eventListParserGivesAListEvenForEmptyData() {
        List<Event> events = (List<Event>) new EventListParser().parse(json("{'status':'true','data':[{'id':'2',"
                + "'title':'Rann Utsav','place':'Dhordo','from_date':'2024-11-01','to_date':'2025-02-20'}]}"))
                .get("response");
        assertEquals("Rann Utsav", events.get(0).getTitle());
        assertEquals("2024-11-01", events.get(0).getStartDate());
        assertEquals("2025-02-20", events.get(0).getEndDate());
        assertTrue(((List<Event>) new EventListParser().parse(json("{'status':'true','data':[]}")).get("response")).isEmpty());
        assertNull(new EventListParser().parse(json("{'status':'true','data':[{'id':'2','title':'T','from_date':'a','to_date':'b'}]}")));
        assertEquals("Nothing here", new EventListParser().parse(FAILED).get("msg"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newsListParserKeepsTitleFileAndImageAndNoListForEmptyData() {
        Attraction item = ((List<Attraction>) new NewsListParser().parse(json("{'status':'true','data':[{'id':'1',"
                + "'news_title':'Garba','thumb_image':'n.png','news_file':'n.pdf'}]}")).get("response")).get(0);
        assertEquals("Garba", item.getTitle());
        assertEquals("n.pdf", item.getPdfFile());
        assertEquals("n.png", item.getImageUrl());
        HashMap<String, Object> empty = new NewsListParser().parse(json("{'status':'true','data':[]}"));
        assertFalse(empty.containsKey("response"));
        assertNull(new NewsListParser().parse(json("{'status':'true','data':[{'id':'1','news_title':'G','thumb_image':'n.png'}]}")));
        assertEquals("Nothing here", new NewsListParser().parse(FAILED).get("msg"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void categoryParserReadsItemsAndTypeTabsAndNeedsSubcat() {
        String item = "{'id':'953','name':'Tarnetar','description':'Fair','images':'f.png','type':'92'}";
        HashMap<String, Object> parsed = new CategoryParser().parse(json("{'status':'true','data':[" + item
                + "],'subcat':[{'id':'92','name':'Fairs'}]}"));
        Attraction fair = ((List<Attraction>) parsed.get("response")).get(0);
        assertEquals("953", fair.getCategoryId());
        assertEquals("f.png", fair.getImageUrl());
        assertEquals("92", fair.getCategory());
        HashMap<String, String> tab = ((List<HashMap<String, String>>) parsed.get("TAB")).get(0);
        assertEquals("92", tab.get("id"));
        assertEquals("Fairs", tab.get("title"));
        assertNull(new CategoryParser().parse(json("{'status':'true','data':[" + item + "]}")));
        HashMap<String, Object> noData = new CategoryParser().parse(json("{'status':'true','data':[],'subcat':[]}"));
        assertFalse(noData.containsKey("response"));
        assertFalse(noData.containsKey("TAB"));
        assertEquals("Nothing here", new CategoryParser().parse(FAILED).get("msg"));
    }

    @Test
    public void cityInfoParserLeavesOptionalSectionsEmptyAndNeedsTheRequiredOnes() {
        CityDetail full = (CityDetail) new CityInfoParser().parse(json("{'status':'true','data':{'At a glance':'G',"
                + "'When':'W','Where':'P','Interesting facts':'F','History':'H','Event calendar for the next five years':'E',"
                + "'Who Comes':'C'},'photo':[{'thumb_image':'f.png'}]}")).get("response");
        assertEquals(Arrays.asList("G", "W", "P", "F", "H", "E", "C"), Arrays.asList(full.getGlance(), full.getWhen(),
                full.getWhere(), full.getFacts(), full.getHistory(), full.getEventCalendar(), full.getWhoComes()));
        assertEquals(Arrays.asList("f.png"), full.getMediaItems());
        String required = "'Event calendar for the next five years':'E','Who Comes':'C'";
        CityDetail bare = (CityDetail) new CityInfoParser().parse(json("{'status':'true','data':{" + required
                + "},'photo':[]}")).get("response");
        assertEquals("", bare.getGlance());
        assertNull(new CityInfoParser().parse(json("{'status':'true','data':{'When':'W','Who Comes':'C'},'photo':[]}")));
        assertEquals("Nothing here", new CityInfoParser().parse(FAILED).get("msg"));
    }
}
