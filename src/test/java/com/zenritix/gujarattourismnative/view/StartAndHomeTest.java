/*
 * Covers the launch path and the home grid. The first test checks that SplashActivity is the only
 * launcher entry and that it finishes after its delay and starts HomeActivity. It also checks that
 * home lists twelve titled entries and asks for camera and fine location permission with request
 * code 10. The second test recreates the splash during its delay and counts started activities to
 * show home opens once. The third shows that a grid tap starts its screen when a network is
 * active, and with none starts nothing and shows the no-connection toast.
 */
package com.zenritix.gujarattourismnative.view;

import static com.zenritix.gujarattourismnative.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    @Test
    public void launcherOpensHomeAfterItsDelayWithTwelveEntriesAndAsksForPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Queries for activities matching a launcher intent within this app's package, so a second
        // launcher activity would fail the size check.
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        assertEquals(SplashActivity.class.getName(), launchers.get(0).activityInfo.name);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadowSplash = shadowOf(splash);
        // The splash finishes on a delay, so the test polls isFinishing rather than asserting at
        // once.
        waitUntil("the splash to finish", splash::isFinishing);
        Intent next = shadowSplash.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        GridView grid = home.findViewById(R.id.activity_home_gridview);
        assertEquals(12, grid.getAdapter().getCount());
        String[] titles = new String[12];
        for (int i = 0; i < 12; i++) {
            // getView is called with no convertView, which inflates each entry without needing the
            // grid to be laid out.
            TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.row_photogallery_txt_name);
            titles[i] = name.getText().toString();
        }
        assertArrayEquals(new String[] {"Around Me", "Attractions", "Tour Package", "Accomodation", "Rent A Car",
                "Gujarat At Glance", "Media Gallery", "Events", "News & Update", "Money Converter", "Tourist Guide",
                "Fairs & Festivals"}, titles);

        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Request code 10 is what the home screen is expected to use for its permission request,
        // so a change there must be matched here.
        assertEquals(10, request.requestCode);
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void aSplashRecreatedDuringItsDelayOpensHomeOnce() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // recreate destroys and rebuilds the splash while its delay is pending, so a delay not
        // tied to one instance would start home twice.
        controller.recreate();
        waitUntil("the splash to finish", controller.get()::isFinishing);
        // The extra pause gives a late second start time to appear before the count.
        Thread.sleep(300);
        int homes = 0;
        // Each getNextStartedActivity call pops one intent, so the loop counts every activity the
        // splash started, and exactly one is allowed.
        while (shadowOf(controller.get()).getNextStartedActivity() != null) {
            homes++;
        }
        assertEquals(1, homes);
    }

    @Test
    public void homeEntriesOpenTheirScreensOnlyWhenOnline() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        GridView grid = home.findViewById(R.id.activity_home_gridview);

        // Position 7 is Events in the title order checked by the first test. The view is null
        // because the click only needs the position.
        grid.performItemClick(null, 7, 7);
        assertEquals(EventActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Emptying the remaining started intents makes the assertNull below see only what the
        // offline tap starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops the permission request
        }
        ConnectivityManager connectivity = home.getSystemService(ConnectivityManager.class);
        // Setting a null active network info simulates being offline, and the tap must then start
        // nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        grid.performItemClick(null, 7, 7);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.msg_no_connection), ShadowToast.getTextOfLatestToast());
    }
}
