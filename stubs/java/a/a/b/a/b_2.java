// Stand-in for the shortened name of the support library's activity base; hands on to
// android.app.Activity, its ActionBar and FragmentManager.
package a.a.b.a;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

public class b_2 extends Activity {

    private a_2 actionBar;

    /** getSupportActionBar */
    public a_2 l() {
        if (actionBar == null) {
            actionBar = new a_2(getActionBar());
        }
        return actionBar;
    }

    public a_2 getSupportActionBar() {
        return l();
    }

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }

    /** getSupportFragmentManager, in the form whose a(int) finds a fragment by id. */
    public FragmentLookup e() {
        return new FragmentLookup(getFragmentManager());
    }

    public static class FragmentLookup {

        private final FragmentManager manager;

        FragmentLookup(FragmentManager manager) {
            this.manager = manager;
        }

        /** findFragmentById */
        public Fragment a(int id) {
            return manager.findFragmentById(id);
        }
    }
}
