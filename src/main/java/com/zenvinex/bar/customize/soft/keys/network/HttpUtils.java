package com.zenvinex.bar.customize.soft.keys.network;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP helpers.
 */
public class HttpUtils {

    /**
     * GETs the url and returns the response body as a String. Any failure, including an error
     * status, throws IOException; the caller then keeps no body and shows its no-connection view.
     */
    public static String getResponse(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("GET");
            // getInputStream throws IOException on an error status, so an error body is never
            // returned. The body is always decoded as UTF-8.
            InputStreamReader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
            StringBuilder body = new StringBuilder();
            char[] buffer = new char[4096];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                body.append(buffer, 0, count);
            }
            reader.close();
            return body.toString();
        } finally {
            // This runs whether reading succeeded or threw, so the connection is always released.
            connection.disconnect();
        }
    }
}
