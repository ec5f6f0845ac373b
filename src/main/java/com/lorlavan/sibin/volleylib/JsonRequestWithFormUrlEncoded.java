/*
 * A Volley request that sends a string body with a form-urlencoded content type and delivers the
 * raw response text, not parsed JSON, to the listener. Every constructor sets a retry policy with
 * NetworkOptions.CONNECTION_TIMEOUT and no retries. Caching works through parseNetworkResponse
 * together with getCacheKey. Headers are either the caller's map or an empty one created on first
 * use.
 */
package com.lorlavan.sibin.volleylib;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

final class JsonRequestWithFormUrlEncoded extends JsonRequest<String> {

    private String requestBody;
    /**
     * Cache lifetime in milliseconds. Only the default value triggers the fixed-expiry override in
     * parseNetworkResponse.
     */
    private int mCacheExpireTime = NetworkOptions.CACHE_EXPIRE_TIME; //default five minute caching
    /**
     * The format string has no placeholder, so the charset argument is ignored and the value is
     * exactly application/x-www-form-urlencoded.
     */
    private static final String
            PROTOCOL_CONTENT_TYPE =
            String.format("application/x-www-form-urlencoded", NetworkOptions.PROTOCOL_CHARSET);
    Map<String, String> headers;


    public JsonRequestWithFormUrlEncoded(int method, String url, String requestBody, Response.Listener<String> listener,
                                         Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.requestBody = requestBody;
        // Uses the NetworkOptions timeout, zero retries and a backoff multiplier of 1, so a failed
        // or timed-out attempt is reported at once without another try.
        setRetryPolicy(new DefaultRetryPolicy(NetworkOptions.CONNECTION_TIMEOUT, 0, 1f));

    }

    public JsonRequestWithFormUrlEncoded(int method, String url, String requestBody, Response.Listener<String> listener,
                                         Response.ErrorListener errorListener, int cacheExpireTime) {
        super(method, url, requestBody, listener, errorListener);
        this.requestBody = requestBody;
        mCacheExpireTime = cacheExpireTime;
        setRetryPolicy(new DefaultRetryPolicy(NetworkOptions.CONNECTION_TIMEOUT, 0, 1f));

    }

    public JsonRequestWithFormUrlEncoded(int method, String url, String requestBody, Map<String,String> headers,
                                         Response.Listener<String> listener,
                                         Response.ErrorListener errorListener, int cacheExpireTime) {
        super(method, url, requestBody, listener, errorListener);
        this.requestBody = requestBody;
        // Stored without copying, so getHeaders returns this same map and changes made through
        // either reference are shared.
        this.headers=headers;
        mCacheExpireTime = cacheExpireTime;
        setRetryPolicy(new DefaultRetryPolicy(NetworkOptions.CONNECTION_TIMEOUT, 0, 1f));

    }


    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The body is decoded as UTF-8 whatever charset the response declares.
            parsed = new String(response.data, "UTF-8");
            Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
            // With the default lifetime, the entry expires 300000 ms from now regardless of the
            // server's headers. softTtl equals ttl, so there is no window in which a stale copy is
            // served while a refresh runs. Any other lifetime keeps the expiry derived from the
            // headers.
            if (mCacheExpireTime == NetworkOptions.CACHE_EXPIRE_TIME) {
                entry.ttl = System.currentTimeMillis() + NetworkOptions.CACHE_EXPIRE_TIME;
                entry.softTtl = entry.ttl;
            }

            return Response.success(parsed, entry);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * Example: a GET (method 0) to u with a null body gives the key 0:u:, the same key as an empty
     * body.
     */
    @Override
    public String getCacheKey() {
        // Entries are keyed by method, URL and body, so different URLs never share one cache entry.
        return getMethod() + ":" + getUrl() + ":" + (requestBody == null ? "" : requestBody);
    }



    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public Map<String, String> getHeaders()  {
        // Created lazily and stored, so later calls return the same map and entries added to it
        // persist for this request.
        if(headers ==null){
            headers=new HashMap<String, String>();
        }
        return headers;

    }

}
