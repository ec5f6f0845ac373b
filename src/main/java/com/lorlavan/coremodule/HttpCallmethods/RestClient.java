/*
 * Sends JSON POST and GET requests over HttpURLConnection and returns each reply body as a UTF-8
 * string. Both public paths build the connection in open, which sets the method, timeouts, Accept
 * and one optional extra header. They then hand it to read, which picks the body stream by status
 * code, drains it and always disconnects. The POST path writes and closes its body between those
 * two steps.
 */
package com.lorlavan.coremodule.HttpCallmethods;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Blocking HTTP calls for SoCXOWebServiceImpl. Each returns the response body as text, the error
 * body for a 4xx/5xx answer; the parsers read the status from it.
 */
public class RestClient {

    /**
     * Used for both the connect and the read timeout, in milliseconds, so each phase can block for
     * up to 30 seconds.
     */
    private static final int TIMEOUT = 30000;

    /**
     * Passes a null header name, so open adds no extra header.
     */
    public static String httpPostJsonObj(String url, JSONObject body) throws IOException {
        return httpPostJsonObjWithHeader(url, body, null, null);
    }

    public static String httpPostJsonObjWithHeader(String url, JSONObject body, String headerName, String headerValue) throws IOException {
        HttpURLConnection connection = open(url, "POST", headerName, headerValue);
        // Must be set before getOutputStream, which throws for a connection that does not allow
        // output.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        OutputStream out = connection.getOutputStream();
        try {
            // Sends the compact toString form of the JSON, encoded as UTF-8 to match the charset
            // named in Content-Type.
            out.write(body.toString().getBytes("UTF-8"));
        } finally {
            // Closing the stream finishes the request body before read asks for the response.
            out.close();
        }
        return read(connection);
    }

    /**
     * Sends no body; the response is read as soon as open has prepared the connection.
     */
    public static String httpGetWithHeader(String url, String headerName, String headerValue) throws IOException {
        return read(open(url, "GET", headerName, headerValue));
    }

    /**
     * Only configures the connection; nothing goes out until output is requested or the response
     * is read.
     */
    private static HttpURLConnection open(String url, String method, String headerName, String headerValue) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setRequestProperty("Accept", "application/json");
        // A null name means no extra header, and headerValue is then ignored.
        if (headerName != null) {
            connection.setRequestProperty(headerName, headerValue);
        }
        return connection;
    }

    private static String read(HttpURLConnection connection) throws IOException {
        try {
            // Status 400 or above reads getErrorStream, so a 404 with a JSON body comes back as a
            // normal return value rather than as the IOException that getInputStream would throw.
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            // getErrorStream can be null when the server sent no body, so that case becomes an
            // IOException that carries the status.
            if (in == null) {
                throw new IOException("HTTP " + connection.getResponseCode() + " with no body");
            }
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1; a 20000-byte body takes reads of
                // 8192, 8192 and 3616 bytes.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                // Decodes the whole buffer at once, so a multi-byte character split across two
                // chunks is still read intact.
                return bytes.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            // Runs even when reading fails, so the connection is released on every path.
            connection.disconnect();
        }
    }
}
