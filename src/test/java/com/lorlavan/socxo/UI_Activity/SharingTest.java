/*
 * Exercises sharing and blurb creation from Home and Favourites, with SocxoServer answering the
 * app's requests. Activities started for a result are not launched by Robolectric. The tests
 * therefore take the recorded intent through started, build the target with
 * Robolectric.buildActivity, and return its result code and intent with receiveResult. The static
 * helpers shows, started, install, appIntents, curate and preview are package-visible. Waiting is
 * done by polling conditions through SignedIn.await.
 */
package com.lorlavan.socxo.UI_Activity;

import static com.lorlavan.socxo.SignedIn.await;
import static com.lorlavan.socxo.UI_Activity.ReadingTest.row;
import static com.lorlavan.socxo.UI_Activity.ReadingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlavan.coremodule.model.SocialMediaScheduleModel;
import com.lorlavan.socxo.Adapters.FavouriteListAdapter;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.SignedIn;
import com.lorlavan.socxo.materialChip.ChipsInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.SocxoServer;

@RunWith(RobolectricTestRunner.class)
public class SharingTest {

    private static final String MEERA = "meera.iyer@example.com";

    /** Waits for a snackbar (or any view) showing message under root. */
    static void shows(View root, String message) throws InterruptedException {
        // Polls until text finds a view under root showing the message; it does not check that the
        // view is a snackbar.
        await(() -> text(root, message) != null);
    }

    /** The latest start of type (for a result), which the test then starts as the system does. */
    static ShadowActivity.IntentForResult started(Activity from, Class<?> type) {
        // Discards earlier starts until one whose component class is type; if none match, the
        // shadow returns null and the loop ends in a NullPointerException.
        ShadowActivity.IntentForResult started;
        do started = shadowOf(from).getNextStartedActivityForResult();
        while (!type.getName().equals(started.intent.getComponent().getClassName()));
        return started;
    }

    /** The options sheet's Edit: the typed comment goes to Twitter then LinkedIn; the shared blurb comes back to the list. */
    @Test
    public void editsTheCommentThenSharesToEachNetwork() throws Exception {
        // Waiting for all ten favourites keeps row 0 from being read before the list has loaded.
        Favourites favourites = ReadingTest.favourites();
        RecyclerView list = favourites.findViewById(R.id.recycler_for_fav);
        FavouriteListAdapter adapter = (FavouriteListAdapter) list.getAdapter();
        await(() -> adapter.getItemCount() == 10);
        row(list, 0).findViewById(R.id.edit_blurb).performClick(); // blurb 12
        ViewGroup sheet = favourites.findViewById(R.id.bottom_sheet_search);
        // The options sheet's last child holds its actions, so Edit is looked up there and not
        // across the whole sheet.
        text(sheet.getChildAt(sheet.getChildCount() - 1), "Edit").performClick();
        ShadowActivity.IntentForResult started = started(favourites, EditBlurb.class);
        // EditBlurb was only recorded as started, so it is built from that intent; its result must
        // later be fed back by hand.
        EditBlurb edit = Robolectric.buildActivity(EditBlurb.class, started.intent).setup().get();
        ((EditText) edit.findViewById(R.id.blurb_comment)).setText("Ten minutes, start to finish.");
        edit.findViewById(R.id.share_edited_blurb).performClick();
        await(edit::isFinishing);
        // Twitter is posted to before LinkedIn, so the latest toast is LinkedIn's.
        assertEquals("Successfully posted to LinkedIn", ShadowToast.getTextOfLatestToast());

        // Passing EditBlurb's own result code and intent back is what lets Favourites update item
        // 0.
        shadowOf(favourites).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        await(() -> "Ten minutes, start to finish.".equals(adapter.getItem(0).getmBlurbUserComment()));
        StringBuilder posts = new StringBuilder();
        // Each post adds "provider posted " with a trailing space, so two successful posts give
        // "twitter true linkedin true ".
        for (SocialMediaScheduleModel post : adapter.getItem(0).getmSocialMediaPost()) posts.append(post.mProvider).append(' ').append(post.mPosted).append(' ');
        assertEquals("twitter true linkedin true ", posts.toString());
        assertTrue(text(row(list, 0), "Ten minutes, start to finish.") != null);
    }

    /**
     * Signs in, taps the share button on Home's first blurb and returns the AppIntents activity it
     * starts.
     */
    static AppIntents appIntents() throws Exception {
        Home home = SignedIn.home(MEERA, "Meera@2019").get();
        row(home.findViewById(R.id.blurb_recycler_view), 0).findViewById(R.id.btn_more_share).performClick(); // blurb 23
        return SignedIn.next(home, AppIntents.class).get();
    }

    /** An app installed on the device, answering text shares (and launchable). */
    static void install(String packageName, String label) {
        // Registers a package with one Share activity in Robolectric's PackageManager, so that
        // queries for plain-text shares and for launcher entries both find it.
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        // The activity class is the package name plus ".Share", for example com.whatsapp.Share,
        // which later assertions compare against.
        ComponentName share = new ComponentName(packageName, packageName + ".Share");
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(packages).installPackage(info);
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = share.getClassName();
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = info.applicationInfo;
        shadowOf(packages).addOrUpdateActivity(activity);
        // A plain-text ACTION_SEND query needs the default category and the text/plain type; the
        // checked exception is rethrown unchecked since this literal type parses.
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            send.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(packages).addIntentFilterForActivity(share, send);
        // A second MAIN/LAUNCHER filter on the same activity makes the app count as launchable
        // too.
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(packages).addIntentFilterForActivity(share, main);
    }

    /** AppIntents lists the tenant's other apps; the short link goes to the picked app, to the share sheet's pick, or to the clipboard. */
    @Test
    public void sharesTheShortLinkWithOtherApps() throws Exception {
        install("com.whatsapp", "WhatsApp");
        install("org.example.notes", "Notes");
        AppIntents apps = appIntents();
        RecyclerView list = apps.findViewById(R.id.rv_app_intent);
        assertEquals(2, list.getAdapter().getItemCount());
        // The expected short link ends in 400023 written in base 36; each channel then adds one
        // letter: "w" for the WhatsApp tap, "o" for the copy and for the share sheet's pick.
        String link = "https://tenant.example/s/" + Long.toString(400023, 36);

        row(list, 0).findViewById(R.id.cv_app).performClick(); // WhatsApp
        // The start may arrive after a server round trip, so it is peeked until present before
        // being taken.
        await(() -> shadowOf(apps).peekNextStartedActivity() != null);
        Intent sent = shadowOf(apps).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(link + "w", sent.getStringExtra(Intent.EXTRA_TEXT));

        apps.findViewById(R.id.cv_copy).performClick();
        shows(apps.findViewById(R.id.cl_app_intent), "Link copied to clipboard");
        ClipboardManager clipboard = (ClipboardManager) apps.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link + "o", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        apps.findViewById(R.id.cv_share_to_other).performClick();
        // The sheet's rows may not be built at once; the wait ends when a view under it shows the
        // label Notes.
        await(() -> text(apps.findViewById(R.id.bottom_sheet), "Notes") != null);
        text(apps.findViewById(R.id.bottom_sheet), "Notes").performClick();
        sent = shadowOf(apps).getNextStartedActivity();
        assertEquals(new ComponentName("org.example.notes", "org.example.notes.Share"), sent.getComponent());
        assertEquals(link + "o", sent.getStringExtra(Intent.EXTRA_TEXT));
        await(() -> ShadowLog.getLogsForTag("RESPONSE").size() == 2); // the stand-in took both shares (POST /socialmedia/externalpost)
    }

    /** Email in AppIntents: contacts as suggestions, typed addresses as chips (no duplicates, at most ten), then sent. */
    @Test
    public void sharesByEmail() throws Exception {
        AppIntents apps = appIntents();
        row(apps.findViewById(R.id.rv_app_intent), 1).findViewById(R.id.cv_app).performClick(); // Email
        ShareByEmail email = SignedIn.next(apps, ShareByEmail.class).get();
        View screen = email.findViewById(R.id.cl_share_by_email);
        ChipsInput chips = email.findViewById(R.id.et_email);
        EditText typed = chips.getEditText();
        // setText sits inside the polled condition, so each poll filters again with the contacts
        // loaded so far.
        await(() -> { // retyped until the contacts have come
            typed.setText("pri");
            return text(chips.mFilterableListView, "priya.menon@example.org") != null;
        });
        // Picking the suggestion adds it as a chip, so typing the same address and pressing Done
        // is refused as a duplicate.
        text(chips.mFilterableListView, "priya.menon@example.org").performClick();
        typed.setText("priya.menon@example.org");
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shows(screen, "Email already entered");
        // One chip already exists, so the first nine addresses bring the list to ten and the tenth
        // is refused with the maximum message.
        for (int i = 1; i <= 10; i++) {
            typed.setText("friend" + i + "@example.org");
            typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        shows(screen, "Maximum of 10 emails permitted.");
        assertEquals(10, chips.getSelectedChipList().size());

        shadowOf(email).clickMenuItem(R.id.send);
        // Sending finishes the screen; the success toast is checked only once it has finished.
        await(email::isFinishing);
        assertEquals("Blurb shared successfully", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps Home's create button and returns the CurateActivity it starts.
     */
    static CurateActivity curate(Home home) throws Exception {
        home.findViewById(R.id.fab_create_blurb).performClick();
        return SignedIn.next(home, CurateActivity.class).get();
    }

    /** Types the URL with Enter and waits for its preview. */
    static void preview(CurateActivity curate, String url) throws InterruptedException {
        EditText content = curate.findViewById(R.id.et_created_content);
        content.setText(url);
        // After the text is set, Enter is sent as a key event; the wait only ends on the title
        // "How AI is changing retail", so the helper suits URLs with that preview.
        content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(() -> "How AI is changing retail".equals(((TextView) curate.findViewById(R.id.blurb_title)).getText().toString()));
    }

    /** Home's create button: a URL's preview, a category from CategoryListing, Submit; the same URL again (409); suggestions stopped (1012); a link shared from another app. */
    @Test
    public void suggestsABlurb() throws Exception {
        String url = "https://www.news.example/ai-in-retail";
        Home home = SignedIn.home(MEERA, "Meera@2019").get();
        CurateActivity curate = curate(home);
        preview(curate, url);
        curate.findViewById(R.id.category).performClick();
        // CategoryListing returns its pick as an activity result, so it is built and its result
        // passed back by hand, as EditBlurb's is.
        ShadowActivity.IntentForResult started = started(curate, CategoryListing.class);
        CategoryListing categories = Robolectric.buildActivity(CategoryListing.class, started.intent).setup().get();
        RecyclerView grid = categories.findViewById(R.id.rv_category);
        row(grid, 1).findViewById(R.id.image_category).performClick(); // Industry
        shadowOf(curate).receiveResult(started.intent, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        assertEquals("Industry", ((TextView) curate.findViewById(R.id.tv_category)).getText().toString());
        curate.findViewById(R.id.curate).performClick();
        shows(curate.findViewById(R.id.root_layout), "Blurb has been successfully created!!");
        assertTrue(curate.isFinishing());

        // The same URL submitted a second time is refused with the already-exists message.
        CurateActivity again = curate(home);
        preview(again, url);
        again.findViewById(R.id.curate).performClick();
        shows(again.findViewById(R.id.root_layout), "The blurb with same url already exists");

        // From here the server refuses further suggestions for this account.
        SocxoServer.stopSuggestions(MEERA);
        Intent shared = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
        // Built from a text/plain ACTION_SEND intent, as a share from another app would start it;
        // it asks for permissions before reading the link.
        CurateActivity fromApp = Robolectric.buildActivity(CurateActivity.class, shared).setup().get();
        String[] storage = shadowOf(fromApp).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // The grant array holds two PERMISSION_GRANTED entries, which matches only if exactly two
        // permissions were requested.
        fromApp.onRequestPermissionsResult(shadowOf(fromApp).getLastRequestedPermission().requestCode, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        await(() -> "How AI is changing retail".equals(((TextView) fromApp.findViewById(R.id.blurb_title)).getText().toString()));
        ((EditText) fromApp.findViewById(R.id.et_created_content)).setText("Worth a read");
        fromApp.findViewById(R.id.curate).performClick();
        shows(fromApp.findViewById(R.id.root_layout), "Please try again!!!"); // its 1012 message is at once replaced by this one
    }
}
