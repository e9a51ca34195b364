// Stand-in for the shortened name of OkHttp's Request and its Builder (a_2); hands on to
// okhttp3.Request.
package c.b.a;

import okhttp3.Request;

public final class I {

    final Request request;

    I(Request request) {
        this.request = request;
    }

    public static class a_2 {

        private final Request.Builder builder = new Request.Builder();

        /** url */
        public a_2 b(String url) {
            builder.url(url);
            return this;
        }

        /** post */
        public a_2 a(L body) {
            builder.post(body.body);
            return this;
        }

        /** build */
        public I a() {
            return new I(builder.build());
        }
    }
}
