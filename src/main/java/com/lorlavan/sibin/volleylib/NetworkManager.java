/*
 * Builds several kinds of HTTP request and pushes each one through a single shared RequestQueue:
 * header-only, JSON or string body, form-encoded, and a multipart file upload built in memory.
 * Success and error callbacks are made per request, but they look up mListener only when the
 * answer arrives. So whichever screen called setOnNetworkListener last receives every answer,
 * including answers to requests another screen sent. The method and requestCode captured at send
 * time go back with each body, so one listener can tell its calls apart.
 */
package com.lorlavan.sibin.volleylib;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.lorlavan.sibin.volleylib.multipart.MultipartHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Volley queue for the app. Each call sends one request (no retries, no cache) and hands the
 * response body as a String to the current listener, with the request method and the caller's
 * requestCode; a failure goes to onErrorResponse with Volley's error.
 */
public class NetworkManager {

    /**
     * The requestCode is the caller's own number, passed back unchanged; exceptions thrown from
     * onResponse are caught and logged, never sent to onErrorResponse.
     */
    public interface OnNetWorkListener {
        void onResponse(Object response, int method, int requestCode) throws IOException, JSONException;

        void onErrorResponse(VolleyError error);
    }

    /**
     * Created lazily in getInstance under the class lock and never replaced afterwards.
     */
    private static NetworkManager mInstance;
    private final RequestQueue mRequestQueue;
    /**
     * A single slot, so the last setter wins; it is read when a response is delivered, not when
     * the request is sent.
     */
    private OnNetWorkListener mListener;

    private NetworkManager(Context context) {
        // The application context is used so that the queue, which outlives any one screen, keeps
        // no activity alive.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static synchronized NetworkManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new NetworkManager(context);
        }
        return mInstance;
    }

    /**
     * Passing null stops delivery: both callbacks then drop their answers silently.
     */
    public void setOnNetworkListener(OnNetWorkListener listener) {
        mListener = listener;
    }

    /**
     * Sends no body and no content type of its own; null headers become an empty map in
     * BodyRequest.
     */
    public void jsonRequestWithHeader(int method, String url, int requestCode, Map<String, String> headers) {
        send(new BodyRequest(method, url, headers, null, null, requestCode));
    }

    /**
     * A null body string becomes a null byte array, so the request goes out with no body.
     */
    public void postJsonRequestWithHeader(int method, String url, int requestCode, Map<String, String> headers, String body) {
        send(new BodyRequest(method, url, headers, "application/json; charset=utf-8", bytes(body), requestCode));
    }

    /**
     * jsonObject must not be null, because toString is called on it before anything is sent.
     */
    public void postJsonRequest(int method, String url, JSONObject jsonObject, int requestCode, Map<String, String> headers) {
        postJsonRequestWithHeader(method, url, requestCode, headers, jsonObject.toString());
    }

    /**
     * Gets the same listener pair and goes through send, so it uses the same timeout, no-retry and
     * no-cache settings as the other requests.
     */
    public void postJsonRequestWithFormUrlEncoded(int method, String url, int requestCode, String parameter) {
        send(new JsonRequestWithFormUrlEncoded(method, url, parameter, listener(method, requestCode), errorListener()));
    }

    public void uploadFile(String url, File file, Map<String, String> params, int requestCode, Map<String, String> headers) throws IOException {
        // Tying the boundary to the current time makes it differ between uploads; it must not
        // appear inside the file's bytes.
        String boundary = "----volley" + System.currentTimeMillis();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // For example, with boundary B and parameter k=v, this writes "--B", CRLF,
                // "Content-Disposition: form-data; name="k"", a blank line, "v", CRLF.
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                        + "\"\r\n\r\n" + param.getValue() + "\r\n").getBytes("UTF-8"));
            }
        }
        // The type is guessed from the file name only when MultipartHelper reports an image;
        // otherwise, or when the guess is null, application/octet-stream is used.
        String type = MultipartHelper.isImageFile(file) ? URLConnection.guessContentTypeFromName(file.getName()) : null;
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + file.getName()
                + "\"\r\nContent-Type: " + (type != null ? type : "application/octet-stream") + "\r\n\r\n").getBytes("UTF-8"));
        // The whole file is copied into memory before sending. An IOException reaches the caller
        // and nothing is queued, while finally still closes the stream.
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        // The leading CRLF ends the file bytes, and "--B--" closes the multipart body.
        out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        send(new BodyRequest(Request.Method.POST, url, headers, "multipart/form-data; boundary=" + boundary,
                out.toByteArray(), requestCode));
    }

    private static byte[] bytes(String body) {
        try {
            // Converts the unchecked-for-callers UnsupportedEncodingException into an
            // IllegalStateException, so the public methods need not declare it.
            return body == null ? null : body.getBytes(NetworkOptions.PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void send(Request<String> request) {
        // The timeout comes from NetworkOptions; with 0 retries, the backoff multiplier of 1 never
        // takes effect.
        request.setRetryPolicy(new DefaultRetryPolicy(NetworkOptions.CONNECTION_TIMEOUT, 0, 1f));
        request.setShouldCache(false);
        mRequestQueue.add(request);
    }

    private Response.Listener<String> listener(final int method, final int requestCode) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // If no listener is set when the answer arrives, the response is dropped.
                if (mListener == null) {
                    return;
                }
                try {
                    // The method and requestCode come from the values captured when the request
                    // was built.
                    mListener.onResponse(response, method, requestCode);
                } catch (IOException | JSONException e) {
                    // A parse failure is only logged, tagged with its request code; the screen
                    // gets no error callback.
                    Log.e("NetworkManager", "request " + requestCode + ": " + e);
                }
            }
        };
    }

    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are likewise dropped while no listener is set.
                if (mListener != null) {
                    mListener.onErrorResponse(error);
                }
            }
        };
    }

    /** Sends the given headers and body bytes; delivers the body decoded by its charset (UTF-8 if none). */
    private class BodyRequest extends Request<String> {
        private final Map<String, String> headers;
        private final String contentType;
        private final byte[] body;
        private final Response.Listener<String> listener;

        BodyRequest(int method, String url, Map<String, String> headers, String contentType, byte[] body,
                    int requestCode) {
            // Volley sends network, timeout and parse errors to this error listener.
            super(method, url, errorListener());
            this.headers = headers;
            this.contentType = contentType;
            this.body = body;
            this.listener = listener(method, requestCode);
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // Null headers give a new empty map on each call.
            return headers != null ? headers : new HashMap<String, String>();
        }

        @Override
        public String getBodyContentType() {
            // With no content type set, Volley's default form-urlencoded type is sent.
            return contentType != null ? contentType : super.getBodyContentType();
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            // Null for jsonRequestWithHeader, in which case no body is written.
            return body;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                // The charset is taken from the Content-Type header and falls back to UTF-8; for
                // example, "text/plain; charset=ISO-8859-1" is decoded as Latin-1.
                return Response.success(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8")),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                // An unknown charset name becomes a ParseError, which goes to the error listener.
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(String response) {
            // Volley calls this on the main thread, so the screen's onResponse can touch views
            // directly.
            listener.onResponse(response);
        }
    }
}
