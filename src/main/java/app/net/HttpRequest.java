/*
 * Builds and runs a single HTTPS GET request. The query map is encoded and appended to the base
 * URL, stored headers are added, and the whole response body is read into a string as UTF-8. The
 * result pairs the status code with that body. The public header map is read only when execute
 * runs, so headers must be put into it before that call.
 */
package app.net;

import android.util.Log;



import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import network.HttpResponse;

public final class HttpRequest {
    public final String url;
    public final Map<String, String> queryParams;
    public final HashMap requestHeaders;

    public HttpRequest(String url, HashMap queryParams) {
        this.url = url;
        this.queryParams = queryParams;
        this.requestHeaders = new HashMap();
    }

    public static String appendQueryParams(String url, Map queryParams) throws UnsupportedEncodingException {
        StringBuilder queryString = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = queryParams.entrySet().iterator();

        // The first entry is written without a leading &, so the query string never starts with
        // one.
        if (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            queryString.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        }

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            queryString.append("&")
                    .append(entry.getKey())
                    .append("=")
                    .append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        }

        String queryStringResult = queryString.toString();
        if (queryStringResult.isEmpty()) {
            return url;
        }

        if (url.contains("?")) {
            return url.concat(!url.endsWith("&") ? "&".concat(queryStringResult) : queryStringResult);
        }

        return url + "?" + queryStringResult;
    }

    public final HttpResponse execute() throws IOException {
        int responseCode;
        String data = null;
        InputStream inputStream = null;
        HttpsURLConnection conn = null;

        try {
            String url = appendQueryParams(this.url, this.queryParams);
            String message = "GET Request URL: " + url;
            // Logs the final URL only when verbose logging is enabled for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }

            // The URL must use https, or this cast throws ClassCastException.
            conn = (HttpsURLConnection) new URL(url).openConnection();
            // Connect and read each time out after 10 seconds, surfacing as an IOException.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");

            for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) this.requestHeaders.entrySet()) {
                conn.addRequestProperty(entry.getKey(), entry.getValue());
            }

            conn.connect();
            responseCode = conn.getResponseCode();
            // For an error status such as 404, getInputStream throws, so execute throws
            // IOException instead of returning a response carrying that code.
            inputStream = conn.getInputStream();

            if (inputStream != null) {
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                // Reads in 8192-char chunks until end of stream, so bodies of any length are
                // collected whole.
                char[] buffer = new char[8192];
                StringBuilder builder = new StringBuilder();
                int read;
                while ((read = reader.read(buffer)) != -1) {
                    builder.append(buffer, 0, read);
                }
                data = builder.toString();
            }
        } finally {
            // Runs even when connecting or reading fails: the stream is closed first, then the
            // connection is released.
            if (inputStream != null) {
                inputStream.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        // data is still null only if no input stream was obtained.
        return new HttpResponse(responseCode, data);
    }
}
