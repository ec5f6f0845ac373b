/*
 * Drives the app's entry screens under Robolectric, starting each scenario at Splash, PreLogin or
 * LoginModule and following each launched activity with next(...) to reach the screen it opens.
 * The checks cover what the user sees (toasts, view text, the no-network dialog) and what the app
 * stores in shared preferences: tenant details, login state, profile name and connected networks.
 * Toasts that follow a server reply are waited for with awaitToast. Toasts from a check on the
 * form itself, such as an empty field or a weak password, are read right after the press.
 */
package com.lorlavan.socxo.UI_Activity;

import static com.lorlavan.socxo.SignedIn.await;
import static com.lorlavan.socxo.SignedIn.next;
import static com.lorlavan.socxo.SignedIn.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.lorlavan.coremodule.CoreUtility.Constants;
import com.lorlavan.coremodule.CoreUtility.CoreUtilities;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.SignedIn;
import com.lorlavan.socxo.utility.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.SocxoServer;

/** The start and account jobs, from Splash with empty preferences and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Account email shared by several tests; "Vikram@2019" signs it in and "Vikram@2018" is
     * refused.
     */
    private static final String VIKRAM = "vikram.shah@example.com";
    /**
     * The application Robolectric builds for the test, so preferences read through it are the ones
     * the activities wrote.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        SignedIn.server();
    }

    /**
     * Throws ClassCastException if the id is not an EditText, and NullPointerException if the
     * current layout lacks it; setText replaces any earlier text.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void awaitToast(String text) throws InterruptedException {
        // getTextOfLatestToast gives null before any toast, and text.equals(null) is false, so the
        // wait goes on. Only the latest toast is compared, so a match must be the newest one
        // shown.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void firstStartVerifiesTheTenantAndStoresIt() throws Exception {
        // setup() runs the whole start-up lifecycle; with empty preferences, Splash leads to
        // GetStarted.
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        Activity getStarted = next(splash, GetStarted.class).get();
        // The intro pager holds three pages.
        assertEquals(3, ((ViewPager) getStarted.findViewById(R.id.get_started_viewpager)).getAdapter().getCount());
        getStarted.findViewById(R.id.btn_get_started).performClick();
        Activity preLogin = next(getStarted, PreLogin.class).get();

        // The organisation name found in the tenant check appears on PreLogin and matches the
        // preference checked below.
        assertTrue(SignedIn.shows(preLogin.getWindow().getDecorView(), "Example Corp"));
        // The stored domain "tenant.example" is the host of both the base URL and the logo URL
        // checked here.
        assertEquals("https://tenant.example/api/2.3", CoreUtilities.getBaseUrl(app));
        assertTrue(Utilities.isTenantVerified(app));
        assertEquals("tenant.example", Utilities.getStringSharedPreference(app, Constants.SHARED_PREF_DOMAIN_NAME));
        assertEquals("https://tenant.example/media/logo.png", Utilities.getStringSharedPreference(app, Constants.SHARED_PREF_COMPANY_LOGO));
        assertEquals("Example Corp", Utilities.getStringSharedPreference(app, Constants.SHARED_PREF_ORGANISATION));
    }

    @Test
    public void signInRefusesAnEmptyFieldAndAWrongPasswordThenOpensHomeWithTheUsersOwnConnections() throws Exception {
        LoginModule login = SignedIn.loginScreen().get();
        type(login, R.id.et_email_address, VIKRAM);
        press(login, R.id.fab);
        // Email filled but password empty: the toast is asserted at once, with no wait.
        assertEquals("All fields are required!", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_login_password, "Vikram@2018");
        press(login, R.id.fab);
        awaitToast("The username or password is incorrect.");
        // A null next activity shows that the refused sign-in opened no screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        ActivityController<Home> vikram = SignedIn.home(login, VIKRAM, "Vikram@2019");
        Home home = vikram.get();
        assertTrue(SignedIn.shows(home.findViewById(R.id.blurb_recycler_view), "Clean power keeps growing."));
        assertEquals("Vikram Shah", Utilities.getStringSharedPreference(app, "profile_name"));
        // The default false means the assert passes only if "facebook" was written as true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("facebook", false));

        Utilities.doLogout(home); // Meera signs in next on this device; she has no Facebook connected
        // Taking the first Home through pause, stop and destroy keeps it from staying live while
        // the next user signs in.
        vikram.pause().stop().destroy();
        SignedIn.home(next(home, LoginModule.class).get(), "meera.iyer@example.com", "Meera@2019");
        // The default here is true, so the assert proves "facebook" was written back to false
        // after Vikram's true, not just left unset.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("facebook", true));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("twitter", false));
    }

    @Test
    public void signUpWithOtpRegistersAndSignsInThenSignsInAgainWithTheSamePassword() throws Exception {
        Activity preLogin = SignedIn.preLogin().get();
        preLogin.findViewById(R.id.btn_sign_up).performClick();
        LoginModule login = next(preLogin, LoginModule.class).get();
        type(login, R.id.et_email_address, "neha.kapoor@example.com");
        press(login, R.id.fab);
        awaitToast("Please enter the OTP you received in your mail");

        // The OTP is read from the server for this email, just as the user would copy it from the
        // mail.
        type(login, R.id.et_otp, SocxoServer.lastOtp("neha.kapoor@example.com"));
        press(login, R.id.fab);
        awaitToast("OTP verified.Please enter your profile details to complete registration.");

        type(login, R.id.et_full_name, "Neha Kapoor");
        type(login, R.id.et_phone_number, "+919845000003");
        type(login, R.id.et_login_password, "Neha1");
        press(login, R.id.fab);
        // "Neha1" breaks the password rules, and the toast is checked right away.
        assertEquals("Password does not meet the below requirements", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_login_password, "Neha&2019+ "); // form characters, and a keyboard's trailing space, which sign-in trims
        press(login, R.id.fab);
        // A new registration opens BlurbInitialize before Home, and the user is already counted as
        // logged in there.
        Activity initialize = next(login, BlurbInitialize.class).get();
        assertTrue(Utilities.isLoggedIn(app));
        Home home = next(initialize, Home.class).get();
        Utilities.doLogout(home);
        // Signs in with exactly the text typed at registration, trailing space included.
        SignedIn.home(next(home, LoginModule.class).get(), "neha.kapoor@example.com", "Neha&2019+ ");
    }

    @Test
    public void forgotPasswordAnswersKnownAndUnknownEmails() throws Exception {
        LoginModule login = SignedIn.loginScreen().get();
        login.findViewById(R.id.tv_forgot).performClick();
        type(login, R.id.et_email_address, VIKRAM);
        press(login, R.id.fab);
        // A registered email gets the reset-instructions toast; the unknown one below gets the
        // no-match toast.
        awaitToast("Password reset instructions has been sent to your registered email ID");

        login.findViewById(R.id.tv_forgot).performClick();
        type(login, R.id.et_email_address, "nobody@example.com");
        press(login, R.id.fab);
        awaitToast("Oops!! The Email id you entered did not match with our records");
    }

    @Test
    public void returningStartOpensHomeSignsOutAfterAPasswordChangeAndAsksWithoutNetwork() throws Exception {
        // Leaves a stored login behind, with Home destroyed, so the next Splash is a returning
        // start.
        SignedIn.home(VIKRAM, "Vikram@2019").pause().stop().destroy();
        // With a valid stored login, Splash goes straight to Home.
        next(Robolectric.buildActivity(Splash.class).setup().get(), Home.class);

        SocxoServer.setPassword(VIKRAM, "Vikram@2020");
        // After the password changes on the server, the stored login no longer works: Splash opens
        // LoginModule and the logged-in flag is cleared.
        next(Robolectric.buildActivity(Splash.class).setup().get(), LoginModule.class);
        assertFalse(Utilities.isLoggedIn(app));

        // A null active network makes the connectivity check see no connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The dialog Splash showed last; its message and positive button are checked below.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.noConnectionMessage), shadowOf(dialog).getMessage());
        assertEquals("Retry", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Awaited, since the negative button may finish Splash only after the click returns.
        await(splash::isFinishing);
    }
}
