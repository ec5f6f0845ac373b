/*
 * Robolectric tests of how content is read: the Favourites list with paging and unstarring, cards
 * opening in InAppReading or an external browser, BlurbWebView's fallback page for an HTTP 404,
 * and image and video cards on Home. The helpers build on one another. favourites signs in and
 * opens the drawer entry, read finds a favourite by title and opens it, page waits for the
 * WebView's content or for the screen to finish, and row scrolls and waits for a bound item.
 * Waiting goes through SignedIn.await, not manual looper idling.
 */
package com.lorlavan.socxo.UI_Activity;

import static com.lorlavan.socxo.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorlavan.socxo.Adapters.FavouriteListAdapter;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.SignedIn;
import com.lorlavan.socxo.Youtube.YoutubePlayerActivity;
import com.lorlavan.socxo.utility.popups.ImageViewerPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /** The first view under root showing text. */
    static View text(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches. The root
        // is checked before its children in a pre-order walk, the first match wins, and null means
        // nothing matched.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Scrolls list to the item at position and returns its view. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        // Scrolls, then waits through SignedIn.await until the position has a bound view holder.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Favourites favourites() throws Exception {
        // Signs the test user in and opens Favourites from the resulting Home.
        return favourites(SignedIn.home("meera.iyer@example.com", "Meera@2019").get());
    }

    static Favourites favourites(Home home) throws Exception {
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.favourites, 0);
        // Uses the same drawer action as a tap and returns the Favourites screen started from
        // Home.
        return SignedIn.next(home, Favourites.class).get();
    }

    /** The drawer's Favourites: the user's starred blurbs, ten a page; removing a star there removes its row. */
    @Test
    public void favouritesPageAndLoseTheirStar() throws Exception {
        Favourites favourites = favourites();
        RecyclerView list = favourites.findViewById(R.id.recycler_for_fav);
        FavouriteListAdapter adapter = (FavouriteListAdapter) list.getAdapter();
        // The first page holds ten favourites.
        await(() -> adapter.getItemCount() == 10);
        // Reaching the last row loads the second page. The total becomes 11, so that page holds
        // one item.
        row(list, 9);
        await(() -> adapter.getItemCount() == 11);
        assertEquals("Quarterly results are out", adapter.getItem(10).getBlurbTitle()); // the oldest, on the second page

        // The row's menu opens a bottom sheet, and the remove option inside it is found by its
        // text.
        row(list, 0).findViewById(R.id.edit_blurb).performClick();
        assertEquals("Setting up in ten minutes", adapter.getItem(0).getBlurbTitle());
        text(favourites.findViewById(R.id.bottom_sheet_search), "Remove from Favourites").performClick();
        // Unstarring drops the row, bringing the count back from 11 to 10 and moving a different
        // title to position 0.
        await(() -> adapter.getItemCount() == 10);
        assertFalse("Setting up in ten minutes".equals(adapter.getItem(0).getBlurbTitle()));
    }

    /** The page InAppReading's WebView was given, once the in-app call has answered. */
    static String page(InAppReading reading) throws InterruptedException {
        WebView content = reading.findViewById(R.id.wv_content);
        // Waits for either result, because a blurb with no in-app text finishes InAppReading
        // instead of loading data.
        await(() -> shadowOf(content).getLastLoadDataWithBaseURL() != null || reading.isFinishing());
        // Null means the activity finished without loading a page. Otherwise the data string given
        // to loadDataWithBaseURL is returned.
        return reading.isFinishing() ? null : shadowOf(content).getLastLoadDataWithBaseURL().data;
    }

    /** Opens the favourite titled title in InAppReading. */
    static InAppReading read(Favourites favourites, String title) throws Exception {
        RecyclerView list = favourites.findViewById(R.id.recycler_for_fav);
        FavouriteListAdapter adapter = (FavouriteListAdapter) list.getAdapter();
        // Waits for the first page, so the title must be among those ten items.
        await(() -> adapter.getItemCount() == 10);
        int position = 0;
        while (!title.equals(adapter.getItem(position).getBlurbTitle())) position++;
        row(list, position).findViewById(R.id.ll_content_parent).performClick();
        return SignedIn.next(favourites, InAppReading.class).get();
    }

    /** A card opens InAppReading with the stand-in's text, or the browser tab when it has none; a pinned one falls back to the app's own page. */
    @Test
    public void readsInAppOrInTheBrowser() throws Exception {
        Home home = SignedIn.home("meera.iyer@example.com", "Meera@2019").get();
        Favourites favourites = favourites(home);
        InAppReading reading = read(favourites, "Why advocacy beats ads");
        assertTrue(page(reading).contains("eight times more people"));
        // The open-in-web button starts an ACTION_VIEW intent for the blurb's own URL.
        reading.findViewById(R.id.btn_open_in_web).performClick();
        Intent browser = shadowOf(reading).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.industry.example/advocacy", browser.getDataString());
        reading.onBackPressed();

        // This favourite has no in-app text, so page returns null and a browser intent has been
        // started instead.
        reading = read(favourites, "Release notes for April");
        assertNull(page(reading));
        assertEquals("https://www.company.example/products/april", shadowOf(reading).getNextStartedActivity().getDataString());

        RecyclerView pinned = home.findViewById(R.id.pinned_blurb_recycler_view);
        // Opening the second pinned card from Home shows its text in the app and starts no
        // browser.
        row(pinned, 1).findViewById(R.id.content_parent).performClick();
        reading = SignedIn.next(home, InAppReading.class).get();
        assertTrue(page(reading).contains("Volunteer week starts Monday"));
        assertNull(shadowOf(reading).getNextStartedActivity());
    }

    /** BlurbWebView loads the URL it is given; when the page is missing there, its 404 page. */
    @Test
    public void webViewShowsThe404PageForAMissingPage() throws Exception {
        SignedIn.server();
        String url = "https://tenant.example/news/no-such-page";
        // BlurbWebView reads the URL to load from its BLURB_URL_WEB_VIEW extra.
        BlurbWebView web = Robolectric.buildActivity(BlurbWebView.class, new Intent().putExtra(BlurbWebView.BLURB_URL_WEB_VIEW, url)).setup().get();
        WebView browser = web.findViewById(R.id.webView);
        await(() -> url.equals(shadowOf(browser).getLastLoadedUrl()));
        // A minimal main-frame GET request for the same URL, enough for the client's HTTP error
        // callback.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        // Calls the WebView client's callback directly with a 404 response, as the WebView would
        // on a failed load.
        shadowOf(browser).getWebViewClient().onReceivedHttpError(browser, request, new WebResourceResponse("application/json", "utf-8", 404, "Not Found", null, null));
        // For a 404 on the main frame, the client loads the bundled not-found asset in place of
        // the page.
        assertEquals("file:///android_asset/Page_Not_found.html", shadowOf(browser).getLastLoadedUrl());
    }

    /** An image card shows its image in ImageViewerPopup; a video card plays its video in YoutubePlayerActivity. */
    @Test
    public void imageAndVideoCards() throws Exception {
        Home home = SignedIn.home("meera.iyer@example.com", "Meera@2019").get();
        RecyclerView list = home.findViewById(R.id.blurb_recycler_view);
        row(list, 0).findViewById(R.id.blurb_image).performClick(); // blurb 23
        // The image viewer is shown as a fragment under ImageViewerPopup.TAG, so the test waits
        // until the fragment manager holds it.
        await(() -> home.getFragmentManager().findFragmentByTag(ImageViewerPopup.TAG) != null);
        ImageViewerPopup popup = (ImageViewerPopup) home.getFragmentManager().findFragmentByTag(ImageViewerPopup.TAG);
        assertTrue(popup.getDialog().isShowing());
        View image = popup.getView().findViewById(R.id.image_view_popup);
        // The viewer's image controller has to reference the blurb's image URL.
        assertTrue(String.valueOf(((com.facebook.drawee.view.DraweeView<?>) image).getController()).contains("https://tenant.example/media/blurbs/23.jpg"));
        popup.dismiss();

        row(list, 4).findViewById(R.id.youtube_play_button).performClick(); // blurb 19
        YoutubePlayerActivity player = SignedIn.next(home, YoutubePlayerActivity.class).get();
        // The player screen must show the video id somewhere under youtube_view. The text helper
        // finds that view.
        assertNotNull(text(player.findViewById(R.id.youtube_view), "aaaaaaaaa19"));
    }
}
