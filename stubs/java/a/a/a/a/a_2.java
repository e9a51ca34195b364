// Stand-in for the shortened name of the support library's ContextCompat; hands on to the real
// ContextCompat.
package a.a.a.a;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class a_2 {

    /** checkSelfPermission: PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
