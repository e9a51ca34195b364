// Stand-in for the shortened name of Picasso's RequestCreator; hands on to
// com.squareup.picasso.RequestCreator.
package c.b.b;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

public class H {

    private final RequestCreator creator;

    H(RequestCreator creator) {
        this.creator = creator;
    }

    /** placeholder */
    public H b(int resourceId) {
        creator.placeholder(resourceId);
        return this;
    }

    /** error */
    public H a(int resourceId) {
        creator.error(resourceId);
        return this;
    }

    /** config */
    public H a(Bitmap.Config config) {
        creator.config(config);
        return this;
    }

    /** noFade */
    public H b() {
        creator.noFade();
        return this;
    }

    /** into */
    public void a(ImageView target) {
        creator.into(target);
    }
}
