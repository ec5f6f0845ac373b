package com.lorlavan.socxo.UI_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.ListView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.SignedIn;
import com.lorlavan.socxo.utility.Utilities;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;



/** The Settings screen (drawer Settings), each job from a sign-in through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Home home;
    private SettingsPreferenceActivity settings;
    private ActivityController<SettingsPreferenceActivity> screen;

    /** Signs Vikram in (once) and opens Settings from the drawer, giving GET /user/settings time to fill it. */
    private void open() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        if (home == null) home = SignedIn.home("vikram.shah@example.com", "Vikram@2019").get();
        while (shadowOf(home).getNextStartedActivity() != null || shadowOf(home).getNextStartedActivityForResult() != null) ;
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.settings, 0);
        screen = SignedIn.next(home, SettingsPreferenceActivity.class);
        settings = screen.get();
        SignedIn.idle(2000); // the stand-in answers in milliseconds
    }

    private PreferenceFragment prefs() {
        return (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.preference);
    }

    private Preference pref(String key) {
        return prefs().findPreference(key);
    }

    private String summary(String key) {
        return String.valueOf(pref(key).getSummary());
    }

    /** Taps the preference's row in the screen's list. */
    private void tap(String key) throws InterruptedException {
        ListView list = prefs().getView().findViewById(android.R.id.list);
        SignedIn.await(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) == pref(key)) list.performItemClick(null, i, i);
        // a dialog's show listener: its message waits behind the window's first frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void awaitToast(String text) throws InterruptedException {
        SignedIn.await(() -> ShadowToast.showedToast(text));
    }

    /** Picks entry of the list preference key in the dialog its row opens. */
    private void choose(String key, String entry) throws InterruptedException {
        tap(key);
        int index = java.util.Arrays.asList(((ListPreference) pref(key)).getEntries()).indexOf(entry);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, index, index);
        dialog.dismiss(); // what ListPreference posts to the dialog's window, which is never attached here
    }

    /** The dialog last shown. */
    private static android.support.v7.app.AlertDialog dialog() {
        return (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsStoredSettingsDisconnectsExpiredTokensAndRates() throws Exception {
        open();
        SignedIn.await(() -> summary("twitter").startsWith("Connected as"));
        assertEquals("(UTC+00:00) Dublin, Edinburgh, Lisbon, London", ((ListPreference) pref("timezone")).getEntry());
        assertEquals("30 minutes", ((ListPreference) pref("mAutoTimeCurrent")).getEntry());
        assertFalse(((SwitchPreference) pref("newsletter")).isChecked());
        assertEquals("Schedule Mode", summary("twitter_schedule_mode"));
        assertEquals("Instant Share Mode", summary("linkedin_schedule_mode"));
        assertEquals("Connected as vikram_s", summary("twitter"));
        // the Facebook and LinkedIn tokens (made in 2019) are past their 60 days: both are disconnected
        awaitToast("Successfully disconnected from LinkedIn . ");
        assertFalse(((SwitchPreference) pref("facebook")).isChecked());
        open(); // the stand-in no longer holds them
        assertFalse(((SwitchPreference) pref("facebook")).isChecked() || ((SwitchPreference) pref("linkedin")).isChecked());

        tap("rateIt");
        assertEquals("market://details?id=com.lorlavan.socxo", shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void changesTimeZoneIntervalDigestAndShareMode() throws Exception {
        open();
        choose("timezone", "(UTC+09:00) Osaka, Sapporo, Tokyo");
        awaitToast("Time zone updated");
        choose("mAutoTimeCurrent", "2 hours");
        awaitToast("Schedule interval updated");
        tap("newsletter");
        awaitToast("Daily newsletter settings enabled");
        tap("twitter_schedule_mode");
        awaitToast("Share mode has been successfully changed.");
        open(); // read back from the stand-in
        assertEquals("(UTC+09:00) Osaka, Sapporo, Tokyo", ((ListPreference) pref("timezone")).getEntry());
        assertEquals("2 hours", ((ListPreference) pref("mAutoTimeCurrent")).getEntry());
        assertTrue(((SwitchPreference) pref("newsletter")).isChecked());
        assertEquals("Instant Share Mode", summary("twitter_schedule_mode"));
    }

    /** Taps LinkedIn's switch; LinkedIn's page signs the person in and redirects with a code. */
    private void linkedIn(String id, String name) throws Exception {
        while (shadowOf(settings).getNextStartedActivity() != null) ;
        tap("linkedin");
        LinkedINAuthorisation linkedIn = SignedIn.next(settings, LinkedINAuthorisation.class).get();
        android.webkit.WebView web = linkedIn.findViewById(R.id.main_activity_web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("&scope=r_liteprofile%20w_member_social")); // the tenant's comma-separated scope
        String code = stubs.server.SocxoServer.signIn("linkedin", id, name);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://tenant.example/oauth/linkedin?code=" + code + "&state=li-state");
    }

    /** What Facebook's login screen hands back to the SDK: a token with the permissions the app asked for. */
    private static Intent facebookLogin(Intent login, String token) throws Exception {
        Parcelable request = login.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), "fb-vikram",
                java.util.Arrays.asList("email", "user_friends", "public_profile"), null, AccessTokenSource.WEB_VIEW, null, null, null);
        Method result = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        result.setAccessible(true);
        return new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, accessToken));
    }

    @Test
    public void connectsAndDisconnectsSocialAccounts() throws Exception {
        open();
        awaitToast("Successfully disconnected from LinkedIn . "); // the expired ones
        assertEquals(1, Utilities.getINtSharedPreference(settings, "BLURB_SCHEDULE_COUNTS"));

        tap("twitter"); // disconnect: its scheduled blurb goes and the count is read again
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("Successfully disconnected from Twitter . ");
        SignedIn.await(() -> Utilities.getINtSharedPreference(settings, "BLURB_SCHEDULE_COUNTS") == 0);
        tap("twitter"); // Twitter's sign-in page (not rebuilt) is left: no session
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        awaitToast("Failed to connect to Twitter. Please try again after some time");
        screen.pause().resume(); // back from it, the switch is off again
        tap("twitter"); // and then hands back Vikram's session
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra(TwitterAuthClient.EXTRA_TOKEN, stubs.server.SocxoServer.signIn("twitter-token", "2001", "vikram_s"))
                .putExtra(TwitterAuthClient.EXTRA_TOKEN_SECRET, "secret").putExtra(TwitterAuthClient.EXTRA_USER_ID, 2001L)
                .putExtra(TwitterAuthClient.EXTRA_SCREEN_NAME, "vikram_s"));
        SignedIn.await(() -> summary("twitter").equals("Connected as vikram_s"));

        tap("facebook"); // Facebook's login screen (not rebuilt) hands the SDK a token for Vikram
        SignedIn.await(() -> shadowOf(settings).peekNextStartedActivityForResult() != null);
        Intent login = shadowOf(settings).getNextStartedActivityForResult().intent;
        shadowOf(settings).receiveResult(login, Activity.RESULT_OK, facebookLogin(login, stubs.server.SocxoServer.signIn("facebook-token", "fb-vikram", "Vikram Shah")));
        SignedIn.await(() -> summary("facebook").equals("Connected as Vikram Shah"));

        linkedIn("li-4001", "Meera Iyer"); // Meera's account: refused, and the switch goes back off
        awaitToast("This LinkedIn account is already connected to another account... please connect with another account");
        screen.pause().resume(); // back from LinkedIn's page
        assertFalse(((SwitchPreference) pref("linkedin")).isChecked());
        linkedIn("li-vikram", "Vikram Shah");
        awaitToast("Successfully connected to LinkedIn");

        open(); // read back from the stand-in
        assertEquals("Connected as vikram_s", summary("twitter"));
        assertEquals("Connected as Vikram Shah", summary("facebook"));
        assertEquals("Connected as Vikram Shah", summary("linkedin"));
    }

    @Test
    public void changesAndForgetsPasswordFromSettings() throws Exception {
        open();
        tap("resetPassword");
        android.support.v7.app.AlertDialog change = dialog();
        ((EditText) change.findViewById(R.id.et_current_password)).setText("Vikram@2019");
        ((EditText) change.findViewById(R.id.et_new_password)).setText("Vikram@2020");
        change.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.await(() -> !change.isShowing()); // changed, signed in again with it and stored
        assertEquals("Vikram@2020", AccountManager.get(settings).getPassword(new Account(settings.getString(R.string.app_name), settings.getString(R.string.sync_account_type))));
        assertEquals("", Utilities.getStringSharedPreference(settings, "USER_PWD"));

        tap("resetPassword");
        android.support.v7.app.AlertDialog forgot = dialog();
        forgot.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        awaitToast("Password reset instructions has been sent to your registered email ID");
        assertFalse(forgot.isShowing());
    }

    @Test
    public void warnsOfATokenNearItsExpiry() throws Exception {
        home = SignedIn.home("asha.rao@example.com", "Asha@2019").get(); // her LinkedIn was connected 55 days ago
        open();
        assertEquals("Authorization expires in 5 days, please reconnect.", summary("linkedin"));
    }
}
