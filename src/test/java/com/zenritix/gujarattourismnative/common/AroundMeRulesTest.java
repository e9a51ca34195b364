/*
 * Covers small rules behind Around Me: the around-me parser's outcomes, Demo's dialog with its
 * stored tick, the directions parser when there are no routes, and how DirectionAdapter picks a
 * row icon. The dialog test uses the same app preferences across three launches of Demo, so its
 * steps must run in the given order.
 */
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
    public void aroundMeParserGivesTheMessageOrNoPlaces() {
        AroundMeParser parser = new AroundMeParser();
        // The JSON is lenient, with unquoted keys and single quotes. Status false returns the msg
        // and no response, and status true with an empty data array also gives no response.
        HashMap<String, Object> map = parser.parse("{status:'false',msg:'No places'}");
        assertEquals("No places", map.get("msg"));
        assertFalse(map.containsKey("response"));
        assertFalse(parser.parse("{status:'true',data:[]}").containsKey("response"));
        // A data row with only an id and a name, and an empty string, both make parse return null
        // instead of a map.
        assertNull(parser.parse("{status:'true',data:[{id:'1',name:'Nowhere'}]}"));
        assertNull(parser.parse(""));
    }

    @Test
    public void doneStoresTheTickAndATickedChoiceHidesTheDialog() {
        SharedPreferences preferences = ((ApplicationContextProvider) RuntimeEnvironment.getApplication()).getPreferences();
        Robolectric.buildActivity(Demo.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Two clicks on the row tick it and untick it again, so Done stores UNCHECK.
        dialog.findViewById(R.id.activity_aroundme_dialog_rel).performClick();
        dialog.findViewById(R.id.activity_aroundme_dialog_rel).performClick();
        dialog.findViewById(R.id.activity_aroundme_dialog_btn).performClick();
        assertEquals("UNCHECK", preferences.getString("showDialog", null));

        // The second launch still shows the dialog because UNCHECK is stored. One click then ticks
        // it, and Done stores CHECK.
        Robolectric.buildActivity(Demo.class).setup();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.activity_aroundme_dialog_rel).performClick();
        dialog.findViewById(R.id.activity_aroundme_dialog_btn).performClick();
        assertEquals("CHECK", preferences.getString("showDialog", null));
        Robolectric.buildActivity(Demo.class).setup();
        // With CHECK stored, the third launch shows no new dialog, so the latest dialog is still
        // the one from the second launch.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void directionsParserGivesNoPathsWithoutRoutes() throws Exception {
        // A status without a routes array gives an empty list, not null or an exception.
        assertTrue(new DirectionsParser().parseRoutes(new JSONObject("{status:'ZERO_RESULTS'}")).isEmpty());
    }

    @Test
    public void directionRowsTakeTheIconNamedByTheManeuver() {
        // turn-sharp-left maps to the drawable with underscores, and "no maneuver" gets the
        // straight icon. fly gets no left drawable, which the loop counts as 0.
        List<String> names = Arrays.asList("turn-sharp-left", "no maneuver", "uturn-right", "fly");
        int[] icons = {R.drawable.turn_sharp_left, R.drawable.straight, R.drawable.uturn_right, 0};
        DirectionAdapter adapter = new DirectionAdapter(Robolectric.buildActivity(Activity.class).setup().get(),
                new ArrayList<>(names), new ArrayList<>(names));
        for (int i = 0; i < icons.length; i++) {
            // Index 0 of getCompoundDrawables is the left drawable; the row is built with no
            // parent and no view to recycle.
            Drawable icon = ((TextView) adapter.getView(i, null, null)
                    .findViewById(R.id.row_attractiondirectionlist_txt_direction)).getCompoundDrawables()[0];
            assertEquals(names.get(i), icons[i], icon == null ? 0 : shadowOf(icon).getCreatedFromResId());
        }
    }
}
