package com.lorlavan.socxo;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Facebook SDK's Graph connections as a device opens them (robolectric.properties names this shadow for every
 * test): the SDK sets chunked streaming on every connection, which the device's HttpURLConnection ignores on a GET
 * without a body and the desktop JVM's refuses, so it is left out here.
 */
@Implements(value = GraphRequest.class, isInAndroidSdk = false)
public class ShadowGraphRequest {

    @Implementation
    protected static HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("User-Agent", "FBAndroidSDK." + FacebookSdk.getSdkVersion());
        connection.setRequestProperty("Accept-Language", Locale.getDefault().toString());
        return connection;
    }
}
