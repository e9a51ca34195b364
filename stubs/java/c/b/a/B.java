// Stand-in for the shortened name of OkHttp's MediaType; hands on to okhttp3.MediaType.
package c.b.a;

import okhttp3.MediaType;

public final class B {

    final MediaType mediaType;

    private B(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /** parse */
    public static B a(String value) {
        return new B(MediaType.parse(value));
    }
}
