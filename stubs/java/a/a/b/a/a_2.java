// Stand-in for the shortened name of the support library's ActionBar (with its Tab c_2 and
// TabListener d_2); hands on to the framework ActionBar in tab mode.
package a.a.b.a;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.support.v4.app.E;

public class a_2 {

    private final ActionBar actionBar;

    a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** setNavigationMode (2 is tabs) */
    public void b(int mode) {
        actionBar.setNavigationMode(mode);
    }

    /** newTab */
    public c_2 i() {
        return new c_2(actionBar.newTab());
    }

    /** addTab */
    public void a(c_2 tab) {
        actionBar.addTab(tab.tab);
    }

    /** setTitle */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }

    /** setDisplayHomeAsUpEnabled */
    public void d(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setDisplayShowHomeEnabled */
    public void e(boolean enabled) {
        actionBar.setDisplayShowHomeEnabled(enabled);
    }

    /** setDisplayShowTitleEnabled */
    public void f(boolean enabled) {
        actionBar.setDisplayShowTitleEnabled(enabled);
    }

    /** A tab; the framework's callbacks reach the listener with this same tab. */
    public static class c_2 {

        final ActionBar.Tab tab;

        c_2(ActionBar.Tab tab) {
            this.tab = tab;
        }

        /** setText */
        public c_2 a(CharSequence text) {
            tab.setText(text);
            return this;
        }

        /** setTag */
        public c_2 a(Object tag) {
            tab.setTag(tag);
            return this;
        }

        /** setTabListener; no listener here uses the transaction, so it is passed as null. */
        public c_2 a(final d_2 listener) {
            tab.setTabListener(new ActionBar.TabListener() {
                @Override
                public void onTabSelected(ActionBar.Tab selected, FragmentTransaction ft) {
                    listener.b(c_2.this, null);
                }

                @Override
                public void onTabUnselected(ActionBar.Tab unselected, FragmentTransaction ft) {
                    listener.c(c_2.this, null);
                }

                @Override
                public void onTabReselected(ActionBar.Tab reselected, FragmentTransaction ft) {
                    listener.a(c_2.this, null);
                }
            });
            return this;
        }

        /** getTag */
        public Object e() {
            return tab.getTag();
        }
    }

    /** TabListener: a reselected, b selected, c unselected. */
    public interface d_2 {

        void a(c_2 tab, E transaction);

        void b(c_2 tab, E transaction);

        void c(c_2 tab, E transaction);
    }
}
