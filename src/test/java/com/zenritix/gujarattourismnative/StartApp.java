/*
 * Launches the app as a home-screen launcher would and prints the Home menu. It finds this
 * package's MAIN/LAUNCHER activity, builds it and waits for it to finish. It then follows the
 * intent that activity started to the next screen and reads each grid cell's name. Each step reads
 * what the previous one left behind, so the order is fixed.
 */
package com.zenritix.gujarattourismnative;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its manifest says, under Robolectric (its host here), against the
 * content-service stand-in, and prints what Home shows: {@code mvn -B -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Called before the launcher activity is built, so the server is already running when the
        // first screen starts.
        AppTestSupport.startServer();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match; if this package declared no launcher activity the list is
        // empty and this throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        // setup drives the activity through create, start and resume, as a real launch does.
        Activity splash = Robolectric.buildActivity(launcherClass, main).setup().get();
        System.out.println("Started " + launcherClass.getSimpleName());
        // getNextStartedActivity is read only after the splash finishes; read earlier, it may
        // return null because nothing has been started yet.
        AppTestSupport.waitUntil("the splash to finish", splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> homeClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(homeClass, next).setup().get();
        System.out.println("Opened " + homeClass.getSimpleName() + ", its menu:");
        GridView grid = home.findViewById(R.id.activity_home_gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each cell is inflated fresh, with no view to recycle, only to read its name text.
            TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.row_photogallery_txt_name);
            System.out.println("  " + name.getText());
        }
    }
}
