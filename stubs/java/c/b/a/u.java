// Stand-in for the shortened name of OkHttp's FormBody.Builder; hands on to
// okhttp3.FormBody.Builder.
package c.b.a;

import okhttp3.FormBody;

public final class u {

    private final FormBody.Builder builder = new FormBody.Builder();

    /** add */
    public u a(String name, String value) {
        builder.add(name, value);
        return this;
    }

    /** build */
    public L a() {
        return new L(builder.build());
    }
}
