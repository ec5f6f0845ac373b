/*
 * Checks Home's account work end to end: each test signs in through the real screens with
 * SignedIn, sets SocxoServer's state (a new release, an expired password) before or after, then
 * polls with SignedIn.await until a dialog, toast, stored preference or server record shows the
 * result. The update dialog is found among the framework AlertDialogs Robolectric has shown, while
 * the password and log-out dialogs are the latest support AlertDialog; blurb views are counted
 * from analytics log lines.
 */
package com.lorlavan.socxo.UI_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.coremodule.model.ProfileModel;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.SignedIn;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.blurb_tracker.VisibilityTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import stubs.server.SocxoServer;

/** Home's account jobs (app version, password expiry, log out, push token) and its blurb-view count. */
@RunWith(RobolectricTestRunner.class)
public class HomeAccountTest {

    /**
     * The account every test here signs in with; SocxoServer's push handles are looked up under it
     * too.
     */
    private static final String EMAIL = "vikram.shah@example.com";

    /** The app's update dialog now showing, or null. */
    private static android.app.AlertDialog updateDialog() {
        // Only framework AlertDialogs match, so the support-library dialogs Home uses for
        // passwords and log out are skipped; a dismissed one is passed over and the first still
        // showing wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof android.app.AlertDialog && dialog.isShowing()) return (android.app.AlertDialog) dialog;
        return null;
    }

    /**
     * Polls until the update dialog shows (SignedIn.await fails after about 20 s), then checks its
     * message before returning it.
     */
    private static android.app.AlertDialog awaitUpdateDialog() throws InterruptedException {
        SignedIn.await(() -> updateDialog() != null);
        android.app.AlertDialog dialog = updateDialog();
        assertEquals("A new version of the app is available. Please update.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    /**
     * Three Home screens in turn: with the server's version equal to the app's no dialog shows, a
     * newer optional release gives a dialog that can be dismissed, and a forced one hides that
     * choice, so its update button opens the store page and finishes Home.
     */
    @Test
    public void newerVersionShowsTheUpdateDialogForcedWhenTheServerSays() throws Exception {
        Home first = SignedIn.home(EMAIL, "Vikram@2019").get();
        // A second of looper time for the version check to answer before asserting that no dialog
        // came.
        SignedIn.idle(1000);
        assertNull(updateDialog()); // the server's version is this one
        first.finish();

        SocxoServer.releaseApp("19.4.10", false);
        Robolectric.buildActivity(Home.class).setup();
        android.app.AlertDialog dialog = awaitUpdateDialog();
        // The short idle lets the dismissal run before isShowing is checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        SignedIn.idle(100);
        assertFalse(dialog.isShowing());

        SocxoServer.releaseApp("19.5.0", true);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        dialog = awaitUpdateDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.idle(100);
        assertEquals("market://details?id=com.lorlavan.socxo", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(home.isFinishing());
    }

    /**
     * The expiry flag is set after LoginModule is reached but before the sign-in, so that
     * sign-in's answer carries it and Home shows the change form; after the change the app signs
     * in again, so the token differs, AccountManager holds the new password and USER_PWD is
     * cleared.
     */
    @Test
    public void expiredPasswordIsChangedAndTheAppSignsInAgain() throws Exception {
        LoginModule login = SignedIn.loginScreen().get();
        SocxoServer.passwordExpiry(true);
        Home home = SignedIn.home(login, EMAIL, "Vikram@2019").get();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your SOCXO password has expired.Please update to continue.", ((TextView) dialog.findViewById(R.id.tv_password_change_message)).getText().toString());
        // Read before the change, so a fresh sign-in shows as a different token.
        String token = ProfileModel.getAccessToken(home);
        ((EditText) dialog.findViewById(R.id.et_current_password)).setText("Vikram@2019");
        ((EditText) dialog.findViewById(R.id.et_new_password)).setText("Vikram@2027");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.await(() -> !dialog.isShowing());
        assertEquals("Password has been successfully changed.", ShadowToast.getTextOfLatestToast());
        assertNotEquals(token, ProfileModel.getAccessToken(home)); // a new sign-in, with the new password
        assertEquals("Vikram@2027", AccountManager.get(home).getPassword(new Account(home.getString(R.string.app_name), home.getString(R.string.sync_account_type))));
        assertEquals("", Utilities.getStringSharedPreference(home, "USER_PWD"));
    }

    /**
     * The is_fcm_registered preference is polled as the sign that registration is done; the
     * server's first handle for the account must then equal the Firebase token.
     */
    @Test
    public void homeRegistersThePushToken() throws Exception {
        Home home = SignedIn.home(EMAIL, "Vikram@2019").get();
        SignedIn.await(() -> Utilities.getBooleanSharedPreference(home, "is_fcm_registered"));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), SocxoServer.pushHandles(EMAIL).get(0));
    }

    @Test
    public void logOutFromTheDrawerClearsTheStoredDataAndOpensLoginModule() throws Exception {
        Home home = SignedIn.home(EMAIL, "Vikram@2019").get();
        // Waits for the handle to reach the server, so its removal by log out can be asserted
        // below.
        SignedIn.await(() -> !SocxoServer.pushHandles(EMAIL).isEmpty());
        String token = ProfileModel.getAccessToken(home);
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.logout, 0);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to log out?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        while (shadowOf(home).getNextStartedActivity() != null) ; // the screens opened on the way here
        SignedIn.next(home, LoginModule.class);
        assertTrue(home.isFinishing());
        assertEquals(0, ProfileModel.getCount(home));
        assertNull(BlurbModel.getBlurb(home, "23").getmBlurbId());
        assertTrue(SocxoServer.pushHandles(EMAIL).isEmpty());
        // A direct request with the old token shows the server ended the session too, not only the
        // app.
        HttpURLConnection profile = (HttpURLConnection) new URL("https://tenant.example/api/2.3/user/profile").openConnection();
        profile.setRequestProperty("Authorization", "Bearer " + token);
        assertEquals(401, profile.getResponseCode()); // the server forgot the token
    }

    /**
     * Counts blurb_viewed analytics lines for blurbId; the word boundary after the id keeps a
     * shorter id from matching a longer one, so for "2" a line with blurb_id=23 is not counted.
     */
    private static int views(String blurbId) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics"))
            if (item.msg.startsWith("event blurb_viewed") && item.msg.matches(".*blurb_id=" + blurbId + "\\b.*")) count++;
        return count;
    }

    /**
     * A card is counted the first time it comes on screen and not again: 23 at sign-in, 21 only
     * after scrolling to it, and scrolling back leaves 23 at one.
     */
    @Test
    public void aCardShownOnScreenIsCountedOnce() throws Exception {
        VisibilityTracker.mBlurbIdList.clear(); // a fresh process: the screens of earlier tests in this JVM saw these cards
        Home home = SignedIn.home(EMAIL, "Vikram@2019").get();
        RecyclerView list = home.findViewById(R.id.blurb_recycler_view);
        SignedIn.await(() -> views("23") == 1);
        assertEquals(0, views("21")); // the third card, not yet shown
        list.scrollToPosition(2);
        SignedIn.await(() -> views("21") == 1);
        list.scrollToPosition(0);
        // Half a second for any repeat event to be logged before asserting none came.
        SignedIn.idle(500);
        assertEquals(1, views("23"));
    }
}
