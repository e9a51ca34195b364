package com.zenritix.gujarattourismnative.parser;

import android.net.http.AndroidHttpClient;

import c.b.a.B;
import c.b.a.D;
import c.b.a.I;
import c.b.a.L;
import c.b.a.N;

import com.zenritix.gujarattourismnative.util.Logger;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpHelper {
    private static final String TAG = "y";
    public static final B FORM_MEDIA_TYPE = B.a("application/x-www-form-urlencoded; charset=utf-8");
    private static final String CLASS_NAME = HttpHelper.class.getSimpleName();
    private D client = new D();

    /**
     * Creates new instance of HTTP client.
     *
     * @return HttpClient
     */
    private AndroidHttpClient createClient() {
        // Both timeouts are 50000 ms, i.e. 50 seconds.
        AndroidHttpClient client = AndroidHttpClient.newInstance(null);
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 50000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 50000);
        return client;
    }

    /**
     * Returns the body on HTTP 200, an empty string for any other status, and null when the
     * request throws, so callers must tell "" from null.
     */
    public String get(String url) {
        AndroidHttpClient client = createClient();
        HttpGet httpPost = new HttpGet(url);
        String response = "";
        try {
            Logger.log(TAG, "Posted Url: " + url);
            HttpResponse execute = client.execute(httpPost);
            if (execute.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                response = EntityUtils.toString(execute.getEntity(), "UTF-8");
                Logger.log(TAG, "Response : " + response.toString());
            } else {
                Logger.log(TAG, "HTTP Fail, Response Code: " + execute.getStatusLine().getStatusCode());
            }
            // Each call builds its own client, so it is closed on both the success and the
            // exception path.
            client.close();

        } catch (Exception e) {
            e.printStackTrace();
            client.close();
            if (e.getMessage() != null)
                Logger.log(TAG, "Message : " + e.getMessage() + "\t" + e.fillInStackTrace());
            return null;
        }

        return response;
    }

    /**
     * @param url  url
     * @param body L
     * @return String body
     */
    public String post(String url, L body) {
        String response = "";
        try {
            Logger.log(TAG, "Posted Url: " + url + "\n" + body);
            I.a_2 request_builder = new I.a_2();
            request_builder.b(url);
            request_builder.a(body);
            I request = request_builder.a();
            // Every post goes through the one client held in the field.
            N l = client.a(request).a();
            if (l.h()) {
                response = l.a().v();
                Logger.log(TAG, "Response : " + response);

            } else {
                Logger.log(TAG, "HTTP Fail, Response Code: " + l.i());
                l.a().close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e.getMessage() != null)
                Logger.log(TAG, "Message : " + e.getMessage() + "\t" + e.fillInStackTrace());
            return null;
        }

        return response;
    }

    /**
     * Builds and sends the request exactly as post does, with the same return values.
     */
    public String postBody(String url, L body) {
        String response = "";
        try {
            Logger.log(TAG, "Posted Url: " + url + "\n" + body);

            I.a_2 request_builder = new I.a_2();
            request_builder.b(url);
            request_builder.a(body);
            I request = request_builder.a();

            N l = client.a(request).a();
            if (l.h()) {
                response = l.a().v();
                Logger.log(TAG, "Response : " + response);

            } else {
                Logger.log(TAG, "HTTP Fail, Response Code: " + l.i());
                l.a().close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e.getMessage() != null)
                Logger.log(TAG, "Message : " + e.getMessage() + "\t" + e.fillInStackTrace());
            return null;
        }

        return response;
    }

}
