/*
 * Shows a web page in an in-app WebView, taking its address from the BLURB_URL intent extra.
 * onCreate shows a loader and starts a background thread that connects to the address to learn
 * where it ends up after redirects, stores that in originalUrl and redirectUrl, and calls
 * showWebView, which posts configuration and loading onto the UI thread. The WebViewClient reshows
 * the loader on each page start and hides it once a page becomes visible. Link taps stay in the
 * view only when the address contains one of five site names; other links are dropped.
 */
package com.lorlavan.socxo.UI_Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorlavan.socxo.R;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.popups.SoCXOLoader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BlurbWebView extends AppCompatActivity {
    /**
     * Extra key the caller must set; with no extras at all the activity shows a toast and closes.
     */
    public static final String BLURB_URL_WEB_VIEW="BLURB_URL";

    SoCXOLoader loader;
    /**
     * Starts as the extra and is replaced by the resolved address; written on the background
     * thread and read on the UI thread by showWebView and the link handler.
     */
    private String originalUrl;
    private String readableUrl;
    private String redirectUrl;
    Boolean flag =false;
    private ImageView readMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        bindView();
        setViewReferences();
        // The loader can be dismissed by an outside tap; otherwise onPageCommitVisible hides it.
        loader.setCancelableTouchOutside(true);
        loader.show();
        bindToolbarAsActionBar();
        originalUrl = getURLFromExtras();
        handleRedirectUrl(originalUrl);
    }

    private void setViewReferences() {
    }

    /**
     * Called from the background thread; post moves the settings and loadUrl onto the UI thread,
     * where WebView calls must run.
     */
    private void showWebView() {
        final WebView browser = (WebView) findViewById(R.id.webView);

        browser.post(new Runnable() {
            @Override
            public void run() {
                setBrowserSettings(browser);
                setBrowserWebView(browser);
                // On the redirect paths originalUrl has been set to redirectUrl; after an
                // IOException redirectUrl is still null. Either way both branches load the same
                // address.
                if (originalUrl.contains("instagram") || originalUrl.contains("youtube") || originalUrl.contains("facebook") || originalUrl.contains("twitter") || originalUrl.contains("linkedin")) {
                    browser.loadUrl(originalUrl);
                    LogPassingClass.LogErrorMessageTobeDisplayed("Browsed", originalUrl);
                } else {

                    if(redirectUrl!=null && !redirectUrl.isEmpty()) {
                        browser.loadUrl(redirectUrl);
                    }else{
                        browser.loadUrl(originalUrl);
                    }
                    LogPassingClass.LogErrorMessageTobeDisplayed("Browsed", originalUrl);
                }
            }
        });
    }

    /**
     * Runs on a new thread because Android rejects network calls on the main thread. A malformed
     * address only prints its trace, so no page is loaded; the connection is disconnected in
     * finally on every path.
     */
    private void handleRedirectUrl(final String orgUri) {
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(orgUri).openConnection();
                    // getResponseCode sends the request. HttpURLConnection follows same-protocol
                    // redirects by itself, so getURL below returns the final address. If neither
                    // yields a non-empty value, the page is never shown and the loader stays up.
                    // On an IOException the original address is loaded instead.
                    if (connection.getResponseCode() == 301) {
                        // A 301 seen here was not followed automatically, as with a redirect that
                        // changes protocol, so its Location header becomes the address.
                        redirectUrl = connection.getHeaderField("Location");
                        if (redirectUrl != null && !redirectUrl.equals("")) {
                            originalUrl = redirectUrl;
                            showWebView();
                        }
                        LogPassingClass.LogErrorMessageTobeDisplayed("Redirected Value",redirectUrl);
                    } else {
                        redirectUrl = connection.getURL().toString();
                        if (redirectUrl != null && !redirectUrl.equals("")) {
                            originalUrl = redirectUrl;
                            showWebView();
                        }
                    }

                } catch (MalformedURLException e) {
                    // URL is bad
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    showWebView();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts like the back button.
        if(id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindToolbarAsActionBar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This shows the up arrow that reports android.R.id.home; the title is then cleared.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("");
    }

    private void setBrowserWebView(WebView browser) {
        browser.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("intent://") && url.contains("scheme=http")) {
                    String fallbackUrl = Uri.decode(url);
                    Matcher matcher = Pattern.compile("intent://(.*?)#").matcher(fallbackUrl);
                    if (matcher.find()) {
                        String fullUrl = matcher.group(1);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + fullUrl));
                        startActivity(intent);
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    // Returning true stops the WebView from loading the link itself, so it loads
                    // only through this call, and only when originalUrl contains one of these
                    // names; otherwise the tap does nothing.
                    if (originalUrl.contains("instagram") || originalUrl.contains("youtube") || originalUrl.contains("facebook") || originalUrl.contains("twitter") || originalUrl.contains("linkedin")) {
                        view.loadUrl(url);
                    }
                    LogPassingClass.LogDebugMessageTobeDisplayed("TAG", "myWebViewClient url:" + url);
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Reshows the loader for each new navigation, including ones after the first page.
                if (!loader.isShowing()) {
                    loader.show();
                }
            }
            public  void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogPassingClass.LogDebugMessageTobeDisplayed("ProcessPayment", "onReceivedError = " + errorCode);
                // A 404 is replaced by a page bundled in the app's assets; other codes are only
                // logged.
                if(errorCode == 404) {
                    view.loadUrl("file:///android_asset/Page_Not_found.html");
                }
            }
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // The WebView reports HTTP statuses such as 404 here, not to onReceivedError.
                if (request.isForMainFrame()) {
                    // Subresource failures are ignored; for the page itself the status code is
                    // passed on, so only 404 swaps in the bundled page.
                    onReceivedError(view, errorResponse.getStatusCode(), errorResponse.getReasonPhrase(), request.getUrl().toString());
                }
            }
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                try {
                    if (loader.isShowing()) {
                        loader.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception while dismissing the loader is printed and ignored, so page
                    // display goes on.
                    e.printStackTrace();
                }
            }
        });
    }

    private void setBrowserSettings(WebView browser) {
        browser.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript is enabled so script-driven pages render.
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    private String getURLFromExtras() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Returns null when the bundle exists but has no URL under the key.
            return bundle.getString(BLURB_URL_WEB_VIEW);
        } else {
            Toast.makeText(getApplicationContext(),"This site is not currently available", Toast.LENGTH_SHORT).show();
            finish();
            return null;
        }
    }

    private void bindView() {
        setContentView(R.layout.blurb_webview);
        loader = new SoCXOLoader(BlurbWebView.this);
    }

    @Override
    public void onBackPressed() {
        finish();
        // The transition must follow finish to take effect; super.onBackPressed then runs on an
        // activity that is already finishing.
        overridePendingTransition(R.anim.no_change, R.anim.fade_out);
        super.onBackPressed();
    }

}
