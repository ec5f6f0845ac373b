/*
 * Runs the app's request service against an in-process HTTP server and checks what NetworkManager
 * hands its listener. setUp starts the server on a free loopback port, points the base URL at it
 * and installs a listener. That listener records the response body and request code, or the error,
 * into fields. Each test fires one call, polls until one of those fields is set, then compares the
 * recorded request with the answer.
 */
package com.lorlavan.sibin.volleylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.lorlavan.coremodule.CoreUtility.Constants;
import com.lorlavan.coremodule.CoreUtility.CoreUtilities;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyFactory;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Requests built by the app's SoCXOVolleyServiceImpl reach a loopback server through NetworkManager. */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

    private HttpServer server;
    /**
     * Each entry reads "METHOD URI | Authorization | Content-Type | body". Entries are appended
     * from the server's handler thread, hence the synchronized block around the add.
     */
    private final List<String> seen = new ArrayList<>();
    private Object body;
    /**
     * Starts at -1 so that an assertion on the code fails if no response ever arrived.
     */
    private int requestCode = -1;
    private VolleyError error;
    private Context context;
    private NetworkManager networkManager;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // base URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // Drains the request body into buf so that form posts are recorded in full.
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            synchronized (seen) {
                seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " | " + auth
                        + " | " + type + " | " + buf.toString("UTF-8"));
            }
            // Requests with no Authorization header, such as login, pass. A header passes only
            // when it is exactly "Bearer good-token", and anything else gets a 401 answer.
            boolean ok = auth == null || auth.equals("Bearer good-token");
            // The success body echoes the request path, so a test can see which URL the service
            // built.
            byte[] answer = (ok ? "{\"status\":1000,\"path\":\"" + exchange.getRequestURI().getPath() + "\"}"
                    : "{\"message\":\"Authorization has been denied\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(ok ? 200 : 401, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        context = RuntimeEnvironment.getApplication();
        // The base URL is set before any call is made, so the service's requests go to this server
        // under the /api/2.3 prefix.
        CoreUtilities.setBaseUrl(context, Constants.BASE_URL,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/api/2.3");
        networkManager = NetworkManager.getInstance(context);
        // The tests pass this same instance to each service call, so its listener receives their
        // results.
        networkManager.setOnNetworkListener(new NetworkManager.OnNetWorkListener() {
            @Override
            public void onResponse(Object response, int method, int code) {
                body = response;
                requestCode = code;
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                error = volleyError;
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void awaitAnswer() throws InterruptedException {
        // Waits up to 200 rounds of 25 ms, about 5 seconds, and stops as soon as a body or an
        // error is recorded. Each round idles the main looper so that callbacks posted to it run.
        for (int i = 0; i < 200 && body == null && error == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void getWithBearerHeaderDeliversBodyAndRequestCode() throws Exception {
        SoCXOVolleyFactory.getService(context).userProfile("good-token", 41, networkManager);
        awaitAnswer();
        assertEquals(41, requestCode);
        // The echoed path shows the service appended user/profile to the configured base URL.
        assertEquals("{\"status\":1000,\"path\":\"/api/2.3/user/profile\"}", body.toString());
        assertTrue(seen.get(0), seen.get(0).startsWith("GET /api/2.3/user/profile | Bearer good-token"));
    }

    @Test
    public void loginIsPostedFormUrlEncoded() throws Exception {
        SoCXOVolleyFactory.getService(context).login("alice@tenant.example", "secret", 7, networkManager, context);
        awaitAnswer();
        assertEquals(7, requestCode);
        String request = seen.get(0);
        assertTrue(request, request.startsWith("POST /api/2.3/oauth/login | null | application/x-www-form-urlencoded"));
        // The @ in the user name arrives percent-encoded as %40, as form encoding requires.
        assertTrue(request, request.endsWith("grant_type=password&username=alice%40tenant.example&password=secret"));
    }

    @Test
    public void errorStatusReachesOnErrorResponse() throws Exception {
        SoCXOVolleyFactory.getService(context).userProfile("stale-token", 41, networkManager);
        awaitAnswer();
        // With the stale token the server answers 401. Its status and body reach onErrorResponse
        // unchanged, and onResponse never sets body.
        assertEquals(401, error.networkResponse.statusCode);
        assertEquals("{\"message\":\"Authorization has been denied\"}",
                new String(error.networkResponse.data, StandardCharsets.UTF_8));
        assertEquals(null, body);
    }
}
