/*
 * Exercises Home's blurb feed after a sign-in through the real screens: each test changes
 * SocxoServer's data (approving, unpublishing, scheduling, posting from outside the app) and polls
 * with SignedIn.await until the list, a snackbar or the stored blurb shows the change. The home
 * and list fields are set by signIn and reassigned when a test rebuilds Home or switches tab, and
 * the helpers read them. Where Robolectric draws no frames the code steps in: pullToRefresh ends
 * the spinner's animation itself, and the Twitter test draws the window so the drawer slides open.
 */
package com.lorlavan.socxo.UI_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SyncResult;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.internal.NativeProtocol;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.coremodule.model.ProfileModel;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.SignedIn;
import com.lorlavan.socxo.UI_Fragment.BlurbsListFragment;
import com.lorlavan.socxo.sync.SocxoSyncAdapter;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder.Re_MiniImageViewHolder;
import com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder.Re_NormalImageViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import stubs.server.SocxoServer;

/** Home's blurb feed and sharing from it, each job from a sign-in through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * Reassigned whenever a test builds a new Home, so message, selectTab and
     * chooseFromOptionsSheet act on the screen now shown.
     */
    private Home home;
    /**
     * Replaced by selectTab's result where a test switches tab or rebuilds Home; card and star
     * read it.
     */
    private RecyclerView list; // the "All" tab's list

    /**
     * After signing in, every activity started on the way, for a result or not, is drained, so a
     * test's own peek or get sees only what it started.
     */
    private void signIn(String email, String password) throws Exception {
        // a device grants the manifest's normal permissions at install (the Facebook SDK checks INTERNET)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        home = SignedIn.home(email, password).get();
        list = home.findViewById(R.id.blurb_recycler_view);
        while (shadowOf(home).getNextStartedActivity() != null || shadowOf(home).getNextStartedActivityForResult() != null) ; // the screens opened on the way here
    }

    private void signIn() throws Exception {
        signIn("vikram.shah@example.com", "Vikram@2019");
    }

    /** The text of view id in the card at position (scrolled into view), or null while it is not laid out. */
    private String text(RecyclerView list, int position, int id) {
        // A card not yet laid out gives null plus a scroll request; the looper run by the next
        // SignedIn.await poll lays it out, so callers keep polling until the text is readable.
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(position);
        if (card == null) list.scrollToPosition(position);
        return card == null ? null : ((TextView) card.itemView.findViewById(id)).getText().toString();
    }

    private String awaitText(RecyclerView list, int position, int id) throws InterruptedException {
        SignedIn.await(() -> text(list, position, id) != null);
        return text(list, position, id);
    }

    /**
     * tv_created_date only proves the card is laid out; the whole card view is returned for clicks
     * and checks.
     */
    private View card(int position) throws InterruptedException {
        awaitText(list, position, R.id.tv_created_date);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The snackbar Home showed last. */
    private String message() {
        // Snackbar adds its view as the coordinator's last child, so that child is read; when the
        // last child is something else the empty result keeps awaitMessage polling.
        ViewGroup screen = home.findViewById(R.id.root_coordinator);
        TextView text = screen.getChildAt(screen.getChildCount() - 1).findViewById(R.id.snackbar_text);
        return text == null ? "" : text.getText().toString();
    }

    private void awaitMessage(String message) throws InterruptedException {
        SignedIn.await(() -> message().equals(message));
    }

    /** A finger pulls the list down from its top: SwipeRefreshLayout's refresh. */
    private void pullToRefresh(RecyclerView list) throws InterruptedException {
        // SwipeRefreshLayout takes a pull only while the list is at its top, hence the scroll and
        // 300 ms to settle.
        list.scrollToPosition(0);
        SignedIn.idle(300);
        ViewGroup swipe = (ViewGroup) list.getParent();
        long down = SystemClock.uptimeMillis();
        // One gesture: down at y 20, fifteen moves 40 px apart to y 600, then up there 700 ms
        // after the down, a 580 px drag.
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 600; y += 40)
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        SignedIn.idle(500);
        // Robolectric draws no frames, so the spinner's view animation never reports its end (the call
        // that starts the refresh): end it as the frame that draws it last would
        try {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            // The spinner is whichever of the layout's first two children is not the list.
            end.invoke(swipe.getChildAt(swipe.getChildAt(0) == list ? 1 : 0)); // the spinner
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The list of the tab now selected. */
    private RecyclerView selectTab(int position) throws InterruptedException {
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(position).select();
        // Half a second for the pager to show the tab's fragment before the visible one is looked
        // up by its user-visible hint.
        SignedIn.idle(500);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments())
            if (fragment instanceof BlurbsListFragment && fragment.getUserVisibleHint()) return ((BlurbsListFragment) fragment).rvBlurbsList;
        throw new AssertionError("no tab shown");
    }

    /**
     * Twenty cards on the first page plus the next page's two make 22; approving blurb 25 and
     * refreshing gives 23, with the new blurb's text on top.
     */
    @Test
    public void feedPagesAtTheEndAndRefreshes() throws Exception {
        signIn();
        list.scrollBy(0, 100000); // to the last card: the next page (the two oldest blurbs)
        SignedIn.await(() -> list.getAdapter().getItemCount() == 22);
        SocxoServer.approve(25);
        pullToRefresh(list);
        SignedIn.await(() -> list.getAdapter().getItemCount() == 23);
        assertEquals("Send in your questions", awaitText(list, 0, R.id.expandable_text));
    }

    @Test
    public void categoryTabsShowTheirOwnBlurbs() throws Exception {
        signIn();
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount()); // the archived category has none
        String[] titles = {"All", "Company News", "Industry", "Products"};
        String[] newest = {"Apr 4, 2019", "Apr 2, 2019", "Apr 4, 2019", "Apr 1, 2019"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
            // Each tab's first card must carry its newest date; the title is the assert's message,
            // so a failure names the tab.
            assertEquals(titles[i], newest[i], awaitText(selectTab(i), 0, R.id.tv_created_date));
        }
        assertEquals(7, selectTab(2).getAdapter().getItemCount()); // Industry's seven in the first page
    }

    /**
     * The strip starts with two pinned blurbs; once blurbs 24 and 10 are unpublished a new Home
     * hides it. A set adapter is the sign the strip has loaded.
     */
    @Test
    public void pinnedStripShowsPinnedBlurbsAndHidesWhenNone() throws Exception {
        signIn();
        RecyclerView strip = home.findViewById(R.id.pinned_blurb_recycler_view);
        SignedIn.await(() -> strip.getAdapter() != null);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(2, strip.getAdapter().getItemCount());
        SignedIn.await(() -> strip.getChildCount() > 0);
        assertEquals("Version 5 is here, take a look", ((TextView) strip.getChildAt(0).findViewById(R.id.pinned_blurb_comment)).getText().toString());

        SocxoServer.unpublish(24);
        SocxoServer.unpublish(10);
        home.finish();
        Home again = Robolectric.buildActivity(Home.class).setup().get();
        RecyclerView none = again.findViewById(R.id.pinned_blurb_recycler_view);
        SignedIn.await(() -> none.getAdapter() != null);
        assertEquals(View.GONE, none.getVisibility());
    }

    /**
     * Choosing the mini layout from the toolbar swaps card 0's view holder, and a new Home keeps
     * the choice: its menu then offers the normal layout and hides the mini one.
     */
    @Test
    public void menuSwitchesNormalAndMiniCardsAndKeepsTheChoice() throws Exception {
        signIn();
        assertTrue(list.getChildViewHolder(card(0)) instanceof Re_NormalImageViewHolder);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.mini_blurb).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.mini_blurb, 0);
        list = selectTab(0);
        assertTrue(list.getChildViewHolder(card(0)) instanceof Re_MiniImageViewHolder);

        home.finish();
        home = Robolectric.buildActivity(Home.class).setup().get();
        // The new Home's list may appear after setup, so the wait comes before selectTab.
        SignedIn.await(() -> home.findViewById(R.id.blurb_recycler_view) != null);
        list = selectTab(0);
        assertTrue(list.getChildViewHolder(card(0)) instanceof Re_MiniImageViewHolder);
        toolbar = home.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.normal_blurb).isVisible());
        assertFalse(toolbar.getMenu().findItem(R.id.mini_blurb).isVisible());
    }

    /**
     * Opens card 0's options sheet and clicks the entry labelled option; entries are the TextViews
     * in the sheet's last child, and an unmatched label clicks nothing.
     */
    private void chooseFromOptionsSheet(String option) throws InterruptedException {
        card(0).findViewById(R.id.edit_blurb).performClick();
        SignedIn.idle(200);
        ViewGroup sheet = home.findViewById(R.id.bottom_sheet);
        ViewGroup menu = (ViewGroup) sheet.getChildAt(sheet.getChildCount() - 1);
        for (int i = 0; i < menu.getChildCount(); i++)
            if (((TextView) menu.getChildAt(i)).getText().toString().equals(option)) menu.getChildAt(i).performClick();
    }

    /**
     * False while card 0 is not laid out, so a polling caller waits instead of failing.
     */
    private boolean star(int visibility) {
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(0);
        return card != null && card.itemView.findViewById(R.id.iv_bookmark).getVisibility() == visibility;
    }

    /**
     * Blurb 23 is the first card: marking it shows the star and sets its stored bookmark; removing
     * it reverses both.
     */
    @Test
    public void favouriteIsMarkedAndUnmarkedFromTheOptionsSheet() throws Exception {
        signIn();
        assertEquals(View.GONE, card(0).findViewById(R.id.iv_bookmark).getVisibility());
        chooseFromOptionsSheet("Mark as Favourite");
        awaitMessage("This Blurb has been successfully added to your favourite list");
        SignedIn.await(() -> star(View.VISIBLE));
        assertTrue(BlurbModel.getBlurb(home, "23").getBookMarked());

        chooseFromOptionsSheet("Remove from Favourites");
        awaitMessage("This Blurb has been successfully removed from your favourite list");
        SignedIn.await(() -> star(View.GONE));
        assertFalse(BlurbModel.getBlurb(home, "23").getBookMarked());
    }

    /**
     * Card 0's Facebook button starts FacebookActivity for a result with a share link on the
     * tenant's host; the test answers as the SDK's dialog would, with a post id, then expects the
     * success snackbar, the Posted label, and a second tap refused.
     */
    @Test
    public void facebookShareGoesThroughTheShareDialogAndIsSaved() throws Exception {
        signIn();
        card(0).findViewById(R.id.fb_share_parent).performClick();
        SignedIn.await(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult dialog = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", dialog.intent.getComponent().getClassName());
        String link = NativeProtocol.getMethodArgumentsFromIntent(dialog.intent).getBundle("params").getString("link");
        assertTrue(link, link.startsWith("https://tenant.example/s/"));
        // the SDK's dialog reports a published post
        Bundle post = new Bundle();
        post.putString("post_id", "2002_1");
        // NativeProtocol builds the result intent the SDK reads back, and receiveResult hands it
        // to Home's onActivityResult with RESULT_OK.
        shadowOf(home).receiveResult(dialog.intent, Activity.RESULT_OK, NativeProtocol.createProtocolResultIntent(dialog.intent, post, null));
        awaitMessage("Successfully posted to Facebook");
        SignedIn.await(() -> "Posted".equals(text(list, 0, R.id.tv_fb_share_detail)));

        card(0).findViewById(R.id.fb_share_parent).performClick();
        awaitMessage("This blurb is already posted in Facebook");
    }

    /**
     * This account has no Facebook connected: the tap shows only the snackbar and starts no
     * activity.
     */
    @Test
    public void facebookShareNeedsAConnectedAccount() throws Exception {
        signIn("asha.rao@example.com", "Asha@2019");
        card(0).findViewById(R.id.fb_share_parent).performClick();
        awaitMessage("Facebook account is not connected yet. Please connect your social media channels in \"Settings\"to share /schedule blurbs");
        assertEquals(null, shadowOf(home).peekNextStartedActivityForResult());
    }

    /**
     * Twitter's tap schedules the post, so its label becomes a two-line date and time; LinkedIn's
     * posts at once and reads Shared. The drawer's schedule count then includes the new schedule.
     */
    @Test
    public void twitterIsScheduledAndLinkedInPostedByTheirShareModes() throws Exception {
        signIn(); // Twitter's instant share is off, LinkedIn's on
        card(0).findViewById(R.id.tw_share_parent).performClick();
        awaitMessage("Your blurb has been scheduled to Twitter. Check \"Schedules\" to view all");
        SignedIn.await(() -> String.valueOf(text(list, 0, R.id.tv_tw_share_detail)).contains("\n")); // its date and time
        card(0).findViewById(R.id.ln_share_parent).performClick();
        awaitMessage("Successfully posted to LinkedIn");
        SignedIn.await(() -> "Shared".equals(text(list, 0, R.id.tv_ln_share_detail)));

        ViewGroup toolbar = home.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick(); // the drawer button
        // Robolectric draws no frames: draw the screen as frames would, so the drawer slides open
        View screen = home.getWindow().getDecorView();
        // A window-sized bitmap to draw into; twenty draws with 50 ms idles give the drawer about
        // a second of frames.
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            screen.draw(frame);
            SignedIn.idle(50);
        }
        View counts = ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().findItem(R.id.schedule).getActionView();
        assertEquals("2", ((TextView) counts.findViewById(R.id.schedule_counts)).getText().toString()); // the stand-in's one and this

        // blurb 21 is tweeted from elsewhere (the web app) while the app's copy still says not posted
        HttpURLConnection web = (HttpURLConnection) new URL("https://tenant.example/api/2.3/socialmedia/Twitter/post").openConnection();
        // A POST straight to SocxoServer with the app's own token records blurb 21's tweet outside
        // the app.
        web.setRequestMethod("POST");
        web.setDoOutput(true);
        web.setRequestProperty("Authorization", "Bearer " + ProfileModel.getAccessToken(home));
        web.getOutputStream().write("{\"UserBlurbId\": \"200021\"}".getBytes("UTF-8"));
        assertEquals(200, web.getResponseCode());
        // Card 2 is blurb 21; its tap learns from the server that it is posted, shows the snackbar
        // and turns the label to Tweeted.
        card(2).findViewById(R.id.tw_share_parent).performClick();
        awaitMessage("This blurb is already posted");
        SignedIn.await(() -> "Tweeted".equals(text(list, 2, R.id.tv_tw_share_detail)));
    }

    /**
     * runScheduler sends blurb 22's due tweet on the server; the app must already have asked for a
     * sync, and running the adapter by hand brings the Tweeted label. Unpublishing seven Industry
     * blurbs and refreshing then drops exactly those seven.
     */
    @Test
    public void syncRefreshesPostStatusAndRefreshDropsUnpublishedBlurbs() throws Exception {
        signIn();
        assertTrue(awaitText(list, 1, R.id.tv_tw_share_detail).contains("\n")); // blurb 22's tweet: due, not yet sent
        SocxoServer.runScheduler();
        Account account = SocxoSyncAdapter.getSyncAccount(home);
        String authority = home.getString(R.string.content_authority);
        // ShadowContentResolver keeps sync requests per account and authority; a count above zero
        // shows the app asked for one.
        assertTrue(ShadowContentResolver.getStatus(account, authority).syncRequests > 0);
        // the system's sync manager runs the app's sync adapter
        new SocxoSyncAdapter(home.getApplicationContext(), true).onPerformSync(account, new Bundle(), authority, null, new SyncResult());
        SignedIn.await(() -> "Tweeted".equals(text(list, 1, R.id.tv_tw_share_detail)));

        int before = list.getAdapter().getItemCount();
        for (int id : new int[]{23, 20, 17, 14, 11, 8, 5}) SocxoServer.unpublish(id); // every Industry blurb but the oldest
        pullToRefresh(list);
        SignedIn.await(() -> list.getAdapter().getItemCount() == before - 7);
        assertEquals("Apr 2, 2019", awaitText(list, 0, R.id.tv_created_date)); // blurb 22 now leads
        // the emptied Industry tab asks for its blurbs and gets the one it never had
        RecyclerView industry = selectTab(2);
        SignedIn.await(() -> industry.getAdapter().getItemCount() == 1);
        SignedIn.await(() -> "Mar 2, 2019".equals(text(industry, 0, R.id.tv_created_date)));
    }

    /**
     * The header shows the profile's name, email and company; each drawer item starts the screen
     * at the same index, and Contact Us starts a mailto intent whose recipient comes as
     * EXTRA_EMAIL.
     */
    @Test
    public void drawerShowsTheProfileAndOpensEachScreen() throws Exception {
        signIn();
        View header = ((NavigationView) home.findViewById(R.id.navigation_view)).getHeaderView(0);
        assertEquals("Vikram Shah", ((TextView) header.findViewById(R.id.username)).getText().toString());
        assertEquals("vikram.shah@example.com", ((TextView) header.findViewById(R.id.email)).getText().toString());
        assertEquals("Example Corp", ((TextView) header.findViewById(R.id.company)).getText().toString());

        Menu menu = ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu();
        int[] items = {R.id.profile, R.id.favourites, R.id.polls, R.id.analytics, R.id.rewards, R.id.badges, R.id.invite, R.id.schedule, R.id.settings, R.id.about};
        Class<?>[] screens = {Profile.class, Favourites.class, Polls.class, Analytics.class, Rewards.class, Badges.class, InviteUser.class, ScheduleList.class, SettingsPreferenceActivity.class, AboutUs.class};
        // items and screens pair up by index, ten each; getNextStartedActivity consumes each
        // start, so the next item's is the one read.
        for (int i = 0; i < items.length; i++) {
            menu.performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        menu.performIdentifierAction(R.id.contact_us, 0);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals("mailto:?subject=Support For SoCXO&body=", mail.getDataString());
        assertEquals("support@tenant.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /**
     * The second account gets the GDPR notice; its neutral button accepts it and sets
     * SHRD_PREF_IS_GDPR_UPDATE_SHOWN, after which a new Home shows no further notice.
     */
    @Test
    public void gdprNoticeIsAskedUntilAccepted() throws Exception {
        signIn("asha.rao@example.com", "Asha@2019");
        SignedIn.await(() -> gdprNotices().size() == 1);
        AlertDialog notice = gdprNotices().get(0);
        assertTrue(notice.isShowing());
        notice.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        SignedIn.await(() -> Utilities.getBooleanSharedPreference(home, "SHRD_PREF_IS_GDPR_UPDATE_SHOWN"));

        home.finish();
        Home again = Robolectric.buildActivity(Home.class).setup().get();
        // The pinned strip's adapter marks that the new Home has loaded; one more second lets any
        // notice appear.
        SignedIn.await(() -> ((RecyclerView) again.findViewById(R.id.pinned_blurb_recycler_view)).getAdapter() != null);
        SignedIn.idle(1000);
        assertEquals(1, gdprNotices().size());
    }

    /**
     * Counts every support AlertDialog shown in the test, showing or dismissed, so any notice from
     * the new Home would push the count above one.
     */
    private static List<AlertDialog> gdprNotices() {
        List<AlertDialog> notices = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof AlertDialog) notices.add((AlertDialog) dialog);
        return notices;
    }
}
