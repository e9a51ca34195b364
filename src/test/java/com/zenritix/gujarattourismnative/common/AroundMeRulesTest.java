package com.zenritix.gujarattourismnative.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.ApplicationContextProvider;
import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.adapter.DirectionAdapter;
import com.zenritix.gujarattourismnative.augmentedreality.activity.Demo;
import com.zenritix.gujarattourismnative.model.Attraction;
import com.zenritix.gujarattourismnative.parser.AroundMeParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AroundMeRulesTest {

    @Test
    public void aroundMeParserGivesPlacesWithCoordinatesOrTheMessage() {
        AroundMeParser parser = new AroundMeParser();
        HashMap<String, Object> map = parser.parse("{status:'true',data:[{id:'901',name:'Adalaj',"
                + "description:'A stepwell',image:'stepwell.png',lat:'23.1667',lng:'72.5804'}]}");
        Attraction place = ((List<Attraction>) map.get("response")).get(0);
        assertEquals("23.1667", place.getLatitude());
        assertEquals("72.5804", place.getLongitude());

        map = parser.parse("{status:'false',msg:'No places'}");
        assertEquals("No places", map.get("msg"));
        assertFalse(map.containsKey("response"));
        assertFalse(parser.parse("{status:'true',data:[]}").containsKey("response"));
        assertNull(parser.parse("{status:'true',data:[{id:'1',name:'Nowhere'}]}"));
        assertNull(parser.parse(""));
    }

    @Test
    public void doneStoresTheTickAndATickedChoiceHidesTheDialog() {
        SharedPreferences preferences = ((ApplicationContextProvider) RuntimeEnvironment.getApplication()).getPreferences();
        Robolectric.buildActivity(Demo.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.activity_aroundme_dialog_rel).performClick();
        dialog.findViewById(R.id.activity_aroundme_dialog_rel).performClick();
        dialog.findViewById(R.id.activity_aroundme_dialog_btn).performClick();
        assertEquals("UNCHECK", preferences.getString("showDialog", null));

        Robolectric.buildActivity(Demo.class).setup();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.activity_aroundme_dialog_rel).performClick();
        dialog.findViewById(R.id.activity_aroundme_dialog_btn).performClick();
        assertEquals("CHECK", preferences.getString("showDialog", null));
        Robolectric.buildActivity(Demo.class).setup();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void directionsCarryLegTextsStepsAndDecodedPoints() throws Exception {
        List<HashMap<String, Object>> path = new DirectionsParser().parseRoutes(new JSONObject(
                "{routes:[{legs:[{distance:{text:'12.3 km'},duration:{text:'25 mins'},steps:["
                + "{html_instructions:'Head <b>north</b>&nbsp;on <div style=\"x\">SG Road</div>',polyline:{points:'_p~iF~ps|U_ulLnnqC'}},"
                + "{maneuver:'turn-left',polyline:{points:'_mqNvxq`@'}}]}],overview_polyline:{points:'_p~iF~ps|U'}}]}")).get(0);
        assertEquals("12.3 km", path.get(0).get("distance"));
        assertEquals("25 mins", path.get(1).get("duration"));
        assertEquals(Arrays.asList("Head north on SG Road", "No HTML"), path.get(2).get("html_instruction"));
        assertEquals(Arrays.asList("no maneuver", "turn-left"), path.get(3).get("maneuver"));
        // Google's example polyline (38.5,-120.2) (40.7,-120.95); each step starts again from 0
        assertEquals("38.5,-120.2", path.get(4).get("lat") + "," + path.get(4).get("lng"));
        assertEquals("40.7,-120.95", path.get(5).get("lat") + "," + path.get(5).get("lng"));
        assertEquals("2.552,-5.503", path.get(8).get("lat") + "," + path.get(8).get("lng"));
        assertTrue(new DirectionsParser().parseRoutes(new JSONObject("{status:'ZERO_RESULTS'}")).isEmpty());
    }

    @Test
    public void directionRowsTakeTheIconNamedByTheManeuver() {
        List<String> names = Arrays.asList("turn-sharp-left", "no maneuver", "uturn-right", "fly");
        int[] icons = {R.drawable.turn_sharp_left, R.drawable.straight, R.drawable.uturn_right, 0};
        DirectionAdapter adapter = new DirectionAdapter(Robolectric.buildActivity(Activity.class).setup().get(),
                new ArrayList<>(names), new ArrayList<>(names));
        for (int i = 0; i < icons.length; i++) {
            Drawable icon = ((TextView) adapter.getView(i, null, null)
                    .findViewById(R.id.row_attractiondirectionlist_txt_direction)).getCompoundDrawables()[0];
            assertEquals(names.get(i), icons[i], icon == null ? 0 : shadowOf(icon).getCreatedFromResId());
        }
    }
}
