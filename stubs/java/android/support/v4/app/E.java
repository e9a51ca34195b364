// Stand-in for the shortened name of the support library's FragmentTransaction, the type tab
// listeners take; no caller uses one.
package android.support.v4.app;

public class E {
}
