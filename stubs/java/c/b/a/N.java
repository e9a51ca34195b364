// Stand-in for the shortened name of OkHttp's Response (and its body); hands on to
// okhttp3.Response.
package c.b.a;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class N {

    private final Response response;

    N(Response response) {
        this.response = response;
    }

    /** isSuccessful */
    public boolean h() {
        return response.isSuccessful();
    }

    /** body */
    public Body a() {
        return new Body(response.body());
    }

    /** code */
    public int i() {
        return response.code();
    }

    /** A response body (okhttp3.ResponseBody). */
    public static final class Body {

        private final ResponseBody body;

        Body(ResponseBody body) {
            this.body = body;
        }

        /** string: reads the whole body and closes it. */
        public String v() throws IOException {
            return body.string();
        }

        public void close() {
            body.close();
        }
    }
}
