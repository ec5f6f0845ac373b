package com.lorlavan.socxo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlavan.socxo.UI_Activity.BlurbInitialize;
import com.lorlavan.socxo.UI_Activity.GetStarted;
import com.lorlavan.socxo.UI_Activity.Home;
import com.lorlavan.socxo.UI_Activity.LoginModule;
import com.lorlavan.socxo.UI_Activity.PreLogin;
import com.lorlavan.socxo.UI_Activity.Splash;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.SocxoServer;

/** Drives the real screens from Splash, with the stand-in server, for tests that start signed in. */
public final class SignedIn {

    /** Starts the stand-in server (once per JVM) and reloads its data. */
    public static void server() throws Exception {
        SocxoServer.start();
        SocxoServer.reset();
    }

    /** Frames follow the looper's clock (an endless animation would never let an idle end). */
    private static void frames(Duration time) {
        ShadowChoreographer.setPaused(true);
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Runs the main looper, its clock no faster than the wall clock, until done holds; fails after about 20 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            frames(Duration.ofMillis(25));
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Runs the main looper for millis of wall time, as await does. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end);
    }

    /**
     * Clicks the view and lets 200 ms of screen time pass before any answer comes: LoginModule's
     * progress arc starts 150 ms after a click and only a running arc can finish (on a device the
     * network takes longer than that).
     */
    public static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        frames(Duration.ofMillis(200));
    }

    /** Whether a TextView under root shows text. */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
            if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    /** Waits for the activity that from starts, checks its class and builds it with that intent. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) throws InterruptedException {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> next = Robolectric.buildActivity(type, intent).setup();
        frames(Duration.ofMillis(100)); // its first layout
        return next;
    }

    /** A fresh install: Splash, GetStarted's button (the tenant is checked), PreLogin. */
    public static ActivityController<PreLogin> preLogin() throws Exception {
        server();
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        Activity getStarted = next(splash, GetStarted.class).get();
        getStarted.findViewById(R.id.btn_get_started).performClick();
        return next(getStarted, PreLogin.class);
    }

    /** PreLogin's Sign In button: LoginModule's sign-in form. */
    public static ActivityController<LoginModule> loginScreen() throws Exception {
        Activity preLogin = preLogin().get();
        preLogin.findViewById(R.id.btn_sign_in).performClick();
        return next(preLogin, LoginModule.class);
    }

    /** Types email and password into LoginModule, clicks its button, and follows BlurbInitialize to Home's first blurbs. */
    public static ActivityController<Home> home(LoginModule login, String email, String password) throws Exception {
        ((EditText) login.findViewById(R.id.et_email_address)).setText(email);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        press(login, R.id.fab);
        Activity initialize = next(login, BlurbInitialize.class).get();
        ActivityController<Home> home = next(initialize, Home.class);
        await(() -> {
            RecyclerView list = home.get().findViewById(R.id.blurb_recycler_view);
            return list != null && list.getChildCount() > 0;
        });
        return home;
    }

    /** Signs email in from a fresh install through the real screens; returns Home showing its first blurbs. */
    public static ActivityController<Home> home(String email, String password) throws Exception {
        return home(loginScreen().get(), email, password);
    }
}
