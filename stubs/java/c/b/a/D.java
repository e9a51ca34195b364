// Stand-in for the shortened name of OkHttp's OkHttpClient; hands on to okhttp3.OkHttpClient.
package c.b.a;

import java.io.IOException;

import okhttp3.OkHttpClient;

public class D {

    private final OkHttpClient client = new OkHttpClient();

    /** newCall */
    public Call a(I request) {
        return new Call(client.newCall(request.request));
    }

    /** A prepared call (okhttp3.Call). */
    public static final class Call {

        private final okhttp3.Call call;

        Call(okhttp3.Call call) {
            this.call = call;
        }

        /** execute */
        public N a() throws IOException {
            return new N(call.execute());
        }
    }
}
