/*
 * Sends blocking HTTP requests and returns the response body as text. get uses a fresh Android
 * Apache client per call with 50-second connect and read timeouts and closes it on every path;
 * post and postBody share one OkHttp client held by the instance and send the given body by POST.
 * All three return the body on success, an empty string when the server answers with a failing
 * status, and null when the request throws.
 */
package com.zenritix.gujarattourismnative.parser;

import android.net.http.AndroidHttpClient;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.zenritix.gujarattourismnative.util.Logger;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpHelper {
    private static final String TAG = "y";
    public static final MediaType FORM_MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    private static final String CLASS_NAME = HttpHelper.class.getSimpleName();
    /**
     * Created once per HttpHelper and reused by post and postBody, so those calls share its
     * connection pool.
     */
    private OkHttpClient client = new OkHttpClient();

    /**
     * Creates new instance of HTTP client.
     *
     * @return HttpClient
     */
    private AndroidHttpClient createClient() {
        AndroidHttpClient client = AndroidHttpClient.newInstance(null);
        // Both timeouts are in milliseconds, so 50000 is 50 seconds.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 50000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 50000);
        return client;
    }

    /**
     * Only a 200 status counts as success here; any other code is logged and yields "". The call
     * blocks the thread until the reply arrives or a timeout expires.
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
            client.close();

        } catch (Exception e) {
            e.printStackTrace();
            client.close();
            if (e.getMessage() != null)
                Logger.log(TAG, "Message : " + e.getMessage() + "\t" + e.fillInStackTrace());
            // Any exception, including a timeout, ends in null, which callers can tell apart from
            // the empty string of an HTTP failure.
            return null;
        }

        return response;
    }

    /**
     * @param url  url
     * @param body RequestBody
     * @return String body
     */
    public String post(String url, RequestBody body) {
        String response = "";
        try {
            Logger.log(TAG, "Posted Url: " + url + "\n" + body);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.post(body);
            Request request = requestBuilder.build();
            // execute blocks until the response arrives; isSuccessful accepts any 2xx code, unlike
            // get.
            Response httpResponse = client.newCall(request).execute();
            if (httpResponse.isSuccessful()) {
                // string() reads the whole body into memory and closes it.
                response = httpResponse.body().string();
                Logger.log(TAG, "Response : " + response);

            } else {
                Logger.log(TAG, "HTTP Fail, Response Code: " + httpResponse.code());
                // The failing body is closed unread to release the connection.
                httpResponse.body().close();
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
     * Does the same as post: same request, logging and return values.
     */
    public String postBody(String url, RequestBody body) {
        String response = "";
        try {
            Logger.log(TAG, "Posted Url: " + url + "\n" + body);

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.post(body);
            Request request = requestBuilder.build();

            Response httpResponse = client.newCall(request).execute();
            if (httpResponse.isSuccessful()) {
                response = httpResponse.body().string();
                Logger.log(TAG, "Response : " + response);

            } else {
                Logger.log(TAG, "HTTP Fail, Response Code: " + httpResponse.code());
                httpResponse.body().close();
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
