// Stand-in for the shortened name of Picasso; hands on to com.squareup.picasso.Picasso.
package c.b.b;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class y {

    private final Picasso picasso;

    private y(Picasso picasso) {
        this.picasso = picasso;
    }

    /** with: Picasso's one instance. */
    public static y a(Context context) {
        return new y(Picasso.with(context));
    }

    /** load; as in Picasso, an empty path throws and a null one shows the placeholder. */
    public H a(String path) {
        return new H(picasso.load(path));
    }

    /** load */
    public H a(int resourceId) {
        return new H(picasso.load(resourceId));
    }
}
