/*
 * Robolectric tests that sign one user in, open a screen from Home's navigation drawer and check
 * what it shows once its asynchronous loads settle. The open helper drives the drawer and hands
 * the started screen to SignedIn.next. The list and row helpers wait until a RecyclerView holds a
 * given count and a position has a bound view holder. The snack helper walks the view tree for
 * snackbar text, and dialog advances the main looper before returning the latest dialog. The main
 * looper is advanced by hand with idleFor, so any step that posts work needs an idle or an await
 * before its result is checked. Every asserted count and string must match the fixed data the app
 * is served.
 */
package com.lorlavan.socxo.UI_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lorlavan.socxo.R;
import com.lorlavan.socxo.SignedIn;
import com.lorlavan.socxo.utility.Utilities;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;
import java.util.function.Function;

/** Profile and the drawer's advocate screens, as Meera (the stand-in's user with posts, badges, rewards and schedules). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Serves as the image content in both upload paths: the resolver returns it for the picked
     * document, and the camera answer writes it to the capture file.
     */
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9};

    /** Signs Meera in from Splash and opens a screen from Home's drawer. */
    private static <T extends Activity> ActivityController<T> open(int item, Class<T> type) throws Exception {
        // Signs in with the test user's credentials and gets the Home activity. Going through the
        // menu's performIdentifierAction runs the drawer's selection handling without a touch
        // event.
        Home home = SignedIn.home("meera.iyer@example.com", "Meera@2019").get();
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        // The tests use SignedIn.next to get a controller, typed as T, for the screen that Home
        // started.
        return SignedIn.next(home, type);
    }

    private static View root(Activity activity) {
        // The decor view is the window's top view, so searches from it reach the content views and
        // any snackbar attached inside the window.
        return activity.getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        // The cast fails with ClassCastException on a non-text view, and a missing id gives
        // NullPointerException, so either one fails the test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the list holds count rows. */
    private static RecyclerView list(View root, int id, int count) throws InterruptedException {
        // The count must match exactly and the list must be shown with an adapter set, so a list
        // that is hidden, unbound or part-way through loading pages keeps the wait going.
        SignedIn.await(() -> {
            RecyclerView list = root.findViewById(id);
            return list != null && list.isShown() && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        // Looks the list up again after the wait, because the one found inside the lambda is out
        // of scope here.
        return root.findViewById(id);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling only requests a layout, and the view holder for the position exists only after
        // that layout has run.
        list.scrollToPosition(position);
        for (int i = 0; i < 200 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            try {
                Thread.sleep(25); // a page asked for by the scroll may land meanwhile
            } catch (InterruptedException e) {
                // Rethrows the interruption as AssertionError so the helper needs no throws clause
                // and the run is reported as a failed test.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the newest snackbar under root, or "". */
    private static String snack(View root) {
        // Depth-first walk in which a later non-empty match replaces an earlier one, so the match
        // last in child order wins. For example, if the first and third children of a layout each
        // hold a snackbar, the third child's text is returned.
        String found = root.getId() == R.id.snackbar_text ? ((TextView) root).getText().toString() : "";
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            String inner = snack(((ViewGroup) root).getChildAt(i));
            if (!inner.isEmpty()) found = inner;
        }
        return found;
    }

    private static void awaitSnack(View root, String message) throws InterruptedException {
        // Compares the full text exactly, so a snackbar that shows a different or longer message
        // keeps the wait going.
        SignedIn.await(() -> snack(root).equals(message));
    }

    private static Dialog dialog() {
        // Idles the main looper first, so a dialog shown from posted work exists before
        // ShadowDialog is asked for the latest one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void ownProfileShowsStatsAndTopBadges() throws Exception {
        Profile profile = open(R.id.profile, Profile.class).get();
        View p = root(profile);
        // The "more" badge frame becomes visible only after the profile data is bound, so the
        // checks below wait for it.
        SignedIn.await(() -> p.findViewById(R.id.fl_badge_more).isShown());
        assertEquals("Meera Iyer", text(p, R.id.tv_profile_name));
        assertEquals("144", text(p, R.id.tv_profile_points));
        assertEquals("1", text(p, R.id.tv_profile_rank_value));
        assertEquals("7", text(p, R.id.tv_profile_shares));
        assertEquals("33", text(p, R.id.tv_profile_engagements));
        assertEquals("5", text(p, R.id.tv_profile_badge_count));
        assertTrue(p.findViewById(R.id.fl_badge_three).isShown());
        // Profile.imgProfile is a static field, and its controller's string form includes the
        // image URI it loaded.
        assertTrue(Profile.imgProfile.getController().toString().contains("media/users/4.png"));
        p.findViewById(R.id.tv_badge_more).performClick();
        // Clicking "more" has to start Badges. SignedIn.next is where that hand-off is taken.
        SignedIn.next(profile, Badges.class);
    }

    @Test
    public void changeUserName() throws Exception {
        Profile profile = open(R.id.profile, Profile.class).get();
        View p = root(profile);
        SignedIn.await(() -> text(p, R.id.tv_profile_points).equals("144"));
        // The first name contains only spaces and must be rejected, and the second must be
        // accepted. The dialog is opened fresh for each name.
        for (String name : new String[]{"  ", "Meera R. Iyer"}) {
            p.findViewById(R.id.edit_name).performClick();
            AlertDialog dialog = (AlertDialog) dialog();
            ((EditText) dialog.findViewById(R.id.edit_username)).setText(name);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the work the positive button posted before the next iteration clicks edit
            // again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Only the blank attempt produces a toast, because the accepted name reports through a
        // snackbar, so the latest toast still holds the rejection.
        assertEquals("Advocate name cannot be blank", ShadowToast.getTextOfLatestToast());
        SignedIn.await(() -> text(p, R.id.tv_profile_name).equals("Meera R. Iyer"));
        awaitSnack(p, "Your advocate name has been updated");
    }

    /** Picks an image through the dialog's button, answering the picker or camera with answer and running the cropper. */
    private static String upload(Profile profile, int button, Function<Intent, Intent> answer) throws Exception {
        ShadowActivity shadow = shadowOf(profile);
        String before = Utilities.getStringSharedPreference(profile, "profile_url");
        while (shadow.getNextStartedActivityForResult() != null) ; // what came before (this screen's own start)
        root(profile).findViewById(R.id.profile_image).performClick();
        ((AlertDialog) dialog()).getButton(button).performClick();
        // The return value is ignored. The call only idles the looper so the button's
        // start-for-result gets queued.
        dialog(); // the button's listener runs from the looper
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // Hands the picker's own intent to answer, which returns the result data. The camera's
        // answer returns null because it writes the image to the output URI instead.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, answer.apply(pick.intent));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Runs the real crop activity on the crop intent, then feeds the result code and data that
        // activity set back to Profile as its result.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The stored profile_url changes only once the cropped image has been handled, so this
        // wait marks the end of the upload.
        SignedIn.await(() -> !before.equals(Utilities.getStringSharedPreference(profile, "profile_url")));
        awaitSnack(root(profile), "Your profile image has been updated");
        String url = Utilities.getStringSharedPreference(profile, "profile_url");
        // The new URL must also reach the on-screen image, not just the preferences.
        assertTrue(Profile.imgProfile.getController().toString().contains(url));
        return url;
    }

    @Test
    public void changeProfileImageFromGalleryAndCamera() throws Exception {
        Field paths = FileProvider.class.getDeclaredField("sCache"); // paths kept from an earlier test's storage; a device's process starts without them
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        Profile profile = open(R.id.profile, Profile.class).get();
        // Grants the permissions up front, so permission checks pass and no permission prompt
        // interrupts the flow.
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        // Registers a camera activity with a default-category ACTION_IMAGE_CAPTURE filter, so the
        // capture intent resolves to a handler.
        shadowOf(profile.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(profile.getPackageManager()).addIntentFilterForActivity(camera, filter);
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        // Registers a stream for this URI, so when the app opens the picked document the resolver
        // returns these bytes.
        shadowOf(profile.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(JPEG));

        // The positive button takes the gallery path, and the answer asserts that the picker uses
        // ACTION_OPEN_DOCUMENT.
        String fromGallery = upload(profile, DialogInterface.BUTTON_POSITIVE, pick -> {
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
            return new Intent().setData(picked).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        });
        // The negative button takes the camera path, and the answer checks that the capture target
        // comes from the app's FileProvider authority.
        String fromCamera = upload(profile, DialogInterface.BUTTON_NEGATIVE, capture -> {
            Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // the FileProvider's "external" path: external storage's top
            assertEquals(profile.getString(R.string.file_provider_authority), output.getAuthority());
            try {
                // Writes the image where the capture URI points: the external storage root plus
                // the URI's last segment.
                Files.write(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()).toPath(), JPEG);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            return null;
        });
        // Each upload must give a .jpg URL, and the two must differ, so the second upload is not
        // reusing the first one's result.
        assertTrue(fromGallery.endsWith(".jpg") && fromCamera.endsWith(".jpg"));
        assertNotEquals(fromGallery, fromCamera);
    }

    @Test
    public void leaderboardSearchOpensOtherProfileWithBadges() throws Exception {
        Profile profile = open(R.id.profile, Profile.class).get();
        View p = root(profile);
        // The full board holds three rows, with the signed-in user's row first.
        RecyclerView board = list(p, R.id.leaderboard, 3);
        assertEquals("Meera Iyer", text(row(board, 0), R.id.tv_topadvocate_name));
        assertEquals("144", text(row(board, 0), R.id.tv_topadvocate_point));
        assertEquals("3", text(row(board, 2), R.id.tv_topadvocate_rank));
        ((EditText) p.findViewById(R.id.leaderboard_search)).setText("vik");
        board = list(p, R.id.leaderboard, 1);
        assertEquals("2", text(row(board, 0), R.id.tv_topadvocate_rank));
        // Clicking a board row opens that user's profile, where the earned badges load into their
        // own list.
        row(board, 0).performClick();
        OtherUserProfile other = SignedIn.next(profile, OtherUserProfile.class).get();
        assertEquals("Vikram Shah", text(root(other), R.id.tv_profile_name));
        RecyclerView badges = list(root(other), R.id.rv_my_badges, 1);
        assertEquals("Starter", text(row(badges, 0), R.id.badge_name));
    }

    @Test
    public void pointsHistoryPagesByActionType() throws Exception {
        View p = root(open(R.id.profile, Profile.class).get());
        ((ViewPager) p.findViewById(R.id.container)).setCurrentItem(1);
        // The first page of history holds ten rows.
        RecyclerView history = list(p, R.id.rv_user_activity, 10);
        assertEquals("Posted to twitter", text(row(history, 0), R.id.blurb_title));
        assertEquals("10 Point", text(row(history, 0), R.id.tv_alloted_points));
        assertEquals("2 Retweets, 4 favourites from Twitter", text(row(history, 1), R.id.blurb_title));
        assertEquals("Blurb Approved", text(row(history, 2), R.id.blurb_title));
        assertEquals("Recap of our customer webinar", text(row(history, 2), R.id.blurb_description));
        // Scrolling to the last loaded row makes the list ask for the next page. The total then
        // becomes 16, so the second page adds six rows.
        row(history, 9);
        history = list(p, R.id.rv_user_activity, 16);
        assertEquals("Connected to twitter", text(row(history, 15), R.id.blurb_title));
        assertEquals("5 Point", text(row(history, 15), R.id.tv_alloted_points));
    }

    @Test
    public void myBlurbsEditAndDeletePending() throws Exception {
        ActivityController<Profile> controller = open(R.id.profile, Profile.class);
        View p = root(controller.get());
        ((ViewPager) p.findViewById(R.id.container)).setCurrentItem(2);
        RecyclerView mine = list(p, R.id.recycler_view, 4);
        assertEquals("Off topic for this quarter", text(row(mine, 2), R.id.tv_rejected_comment));
        // A rejected blurb shows the reviewer's comment and hides its edit button.
        assertFalse(row(mine, 2).findViewById(R.id.edit).isShown());
        row(mine, 0).findViewById(R.id.edit).performClick();
        MyBlurbEdit edit = SignedIn.next(controller.get(), MyBlurbEdit.class).get();
        // Pauses Profile while MyBlurbEdit is in front and resumes it after the edit finishes,
        // matching the lifecycle on a device. The edited text is only expected after the resume.
        controller.pause();
        ((EditText) edit.findViewById(R.id.blurb_comment)).setText("Six tips for better posts");
        edit.findViewById(R.id.share_edited_blurb).performClick();
        // Sharing the edited blurb makes MyBlurbEdit finish itself.
        SignedIn.await(edit::isFinishing);
        controller.resume();
        SignedIn.await(() -> text(row(mine, 0), R.id.expandable_text).equals("Six tips for better posts"));

        // Deletion needs the confirm dialog's positive button.
        row(mine, 1).findViewById(R.id.delete).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitSnack(p, "Blurb deleted");
        // The count drops from 4 to 3, and the row that was third moves up to position 1.
        assertEquals(3, mine.getAdapter().getItemCount());
        assertEquals("Weekend hackathon photos", text(row(mine, 1), R.id.expandable_text));
    }

    @Test
    public void badgesEarnedAndAvailableWithProgress() throws Exception {
        ActivityController<Badges> badges = open(R.id.badges, Badges.class);
        View b = root(badges.get());
        // Five earned badges and two available ones load into separate lists.
        RecyclerView earned = list(b, R.id.rv_my_badges, 5);
        assertEquals("Century", text(row(earned, 4), R.id.badge_name));
        RecyclerView available = list(b, R.id.rv_available_badges, 2);
        assertEquals("Get 200 Points, 5 TwitterReTweets to earn this badge.", text(row(available, 0), R.id.badge_criteria));
        // Tapping an available badge opens a dialog that lists its requirements.
        row(available, 0).findViewById(R.id.rl_available_badges).performClick();
        Dialog dialog = dialog();
        assertEquals("Century", ((TextView) dialog.findViewById(R.id.criteria_name)).getText().toString());
        RecyclerView criteria = dialog.findViewById(R.id.rv_criteria_requirement);
        // Each entry holds the requirement name, its progress text and the border colour expected
        // for it. In this data the met 5/5 gets green and the unmet 144/200 gets red.
        String[][] expected = {{"Points", "144/200", "red"}, {"Twitter ReTweets", "5/5", "green"}};
        for (int i = 0; i < 2; i++) {
            View cell = row(criteria, i);
            assertEquals(expected[i][0], text(cell, R.id.criteria_name));
            assertEquals(expected[i][1], text(cell, R.id.criteria_value));
            int border = expected[i][2].equals("green") ? R.drawable.circle_border_green : R.drawable.circle_border_red;
            // createdFromResId tells which drawable resource the value's background was inflated
            // from.
            assertEquals(border, ((ShadowDrawable) shadowOf(cell.findViewById(R.id.criteria_value).getBackground())).getCreatedFromResId());
        }
        dialog.dismiss();
        Bundle state = new Bundle(); // the screen comes back from its saved state, and so do the pager's pages
        // Saves the state and then tears the screen down completely, so the rebuild below starts
        // from the Bundle alone.
        badges.saveInstanceState(state).pause().stop().destroy();
        // setup(state) runs create, start, restore and resume on a new instance built from the
        // same intent.
        View again = root(Robolectric.buildActivity(Badges.class, badges.getIntent()).setup(state).get());
        list(again, R.id.rv_my_badges, 5);
        list(again, R.id.rv_available_badges, 2);
    }

    /**
     * Opens the date dialog, sets the date, confirms it and idles the looper. The dialog is
     * returned so the caller can check whether it closed or read a snackbar shown inside it.
     * Months are zero-based Calendar constants.
     */
    private static Dialog pickDate(View clicked, int year, int month, int day) {
        clicked.performClick();
        Dialog dialog = dialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(year, month, day);
        dialog.findViewById(R.id.date_set).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return dialog;
    }

    @Test
    public void analyticsByRange() throws Exception {
        Analytics analytics = open(R.id.analytics, Analytics.class).get();
        View a = root(analytics);
        SimpleDateFormat shown = new SimpleDateFormat("dd/MM/yyyy");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        // The default range starts yesterday, in dd/MM/yyyy form.
        assertEquals(shown.format(day.getTime()), text(a, R.id.tv_start_date));
        SignedIn.await(() -> text(a, R.id.tv_total_share).equals("0"));
        // A valid start date closes the dialog.
        assertFalse(pickDate(a.findViewById(R.id.btn_custom), 2019, Calendar.MARCH, 1).isShowing());
        assertEquals("01/03/2019", text(a, R.id.tv_start_date)); // Meera's zone is ahead of the device's
        // Submitting loads the totals for the custom range: 7 shares in all.
        a.findViewById(R.id.btn_date_submit).performClick();
        SignedIn.await(() -> text(a, R.id.tv_total_share).equals("7"));
        // The two arrays run in parallel, so the view at ids[i] must show values[i].
        int[] ids = {R.id.tv_fb_shar_main_val, R.id.tv_tw_shar_main_val, R.id.tv_ln_shar_main_val, R.id.tv_tw_rtw_val, R.id.tv_tw_fav_val, R.id.tv_ln_like_val, R.id.tv_ln_cmnt_val};
        String[] values = {"0", "4", "3", "6", "11", "12", "3"};
        for (int i = 0; i < ids.length; i++) assertEquals(values[i], text(a, ids[i]));

        // An end date of 1 February comes before the chosen start of 1 March. The warning snackbar
        // appears in the dialog's own window, and the end date keeps its previous value.
        awaitSnack(pickDate(a.findViewById(R.id.tv_end_date), 2019, Calendar.FEBRUARY, 1).getWindow().getDecorView(), "The current date you have set is before the start date");
        assertEquals(shown.format(day.getTime()), text(a, R.id.tv_end_date));
        // The week preset gives zero shares.
        a.findViewById(R.id.btn_week).performClick();
        SignedIn.await(() -> text(a, R.id.tv_total_share).equals("0"));
        a.findViewById(R.id.btn_month).performClick();
        // The month preset starts on the first day of the current month.
        day = Calendar.getInstance();
        day.set(Calendar.DATE, 1);
        assertEquals(shown.format(day.getTime()), text(a, R.id.tv_start_date));
        SignedIn.await(() -> text(a, R.id.tv_total_share).equals("0"));
    }

    @Test
    public void rewardsRedeemCancelAndDetails() throws Exception {
        Rewards rewards = open(R.id.rewards, Rewards.class).get();
        View r = root(rewards);
        RecyclerView list = list(r, R.id.rv_rewards, 3);
        // The user starts with 94 points. Only the first reward's redeem button is enabled.
        assertEquals("You have 94 points to redeem.", text(r, R.id.tv_rewards_point));
        assertEquals("Coffee Mug", text(row(list, 0), R.id.reward_name));
        assertFalse(row(list, 1).findViewById(R.id.btn_redeem).isEnabled());
        assertFalse(row(list, 2).findViewById(R.id.btn_redeem).isEnabled());
        assertTrue(row(list, 0).findViewById(R.id.btn_redeem).isEnabled());
        row(list, 0).findViewById(R.id.btn_redeem).performClick();
        awaitSnack(r, "Reward redeemed successfully");
        // Redeeming takes the balance from 94 to 44, so the mug costs 50 points in this data.
        assertEquals("You have 44 points to redeem.", text(r, R.id.tv_rewards_point));
        // The reward's remaining count drops to 3, and its button is now disabled.
        SignedIn.await(() -> text(row(list, 0), R.id.tv_remaining_rewards).equals("3"));
        assertFalse(row(list, 0).findViewById(R.id.btn_redeem).isEnabled());

        // The redemption history holds two rows. The pending one at position 1 offers CANCEL.
        RecyclerView redemptions = list(r, R.id.rv_redemption, 2);
        assertEquals("Pending", text(row(redemptions, 1), R.id.tv_status));
        assertEquals("CANCEL", text(row(redemptions, 1), R.id.btn_cancel));
        row(redemptions, 1).findViewById(R.id.btn_cancel).performClick();
        awaitSnack(r, "Redemption cancelled");
        // Cancelling puts the 50 points back, returning the balance to 94.
        assertEquals("You have 94 points to redeem.", text(r, R.id.tv_rewards_point));
        SignedIn.await(() -> text(row(redemptions, 1), R.id.tv_status).equals("Cancelled"));
        // A row that cannot be cancelled uses the same button as DETAILS.
        assertEquals("DETAILS", text(row(redemptions, 0), R.id.btn_cancel));
        row(redemptions, 0).findViewById(R.id.btn_cancel).performClick();
        // The details open in a framework android.app.AlertDialog, not the support one, so the
        // message is read through its shadow.
        assertEquals("Delivered to the Pune office on 12 March.", shadowOf((android.app.AlertDialog) dialog()).getMessage().toString());
    }

    @Test
    public void pollVoteShowsResults() throws Exception {
        Polls polls = open(R.id.polls, Polls.class).get();
        View v = root(polls);
        RecyclerView list = list(v, R.id.rv_polls, 2);
        // The details text is split on " | ", and its first part is the vote count.
        assertEquals("2 Vote(s)", text(row(list, 0), R.id.tv_poll_details).split(" \\| ")[0]);
        row(list, 0).findViewById(R.id.rl_poll_overview).performClick();
        RecyclerView options = list(v, R.id.rv_poll_options, 3);
        // Voting before choosing an option only shows a warning.
        v.findViewById(R.id.btn_vote).performClick();
        awaitSnack(v, "Please choose an option to vote");
        row(options, 0).findViewById(R.id.rb_option).performClick();
        v.findViewById(R.id.btn_vote).performClick();
        // After a vote the results list replaces the options.
        RecyclerView results = list(v, R.id.rv_poll_results, 3);
        awaitSnack(v, "Thank you for voting");
        // Percentages are out of the new total of 3 votes: 66.67% is 2 votes, 33.33% is 1 and 0%
        // is none.
        String[] shares = {"66.67%", "33.33%", "0%"};
        for (int i = 0; i < 3; i++) assertEquals(shares[i], text(row(results, i), R.id.tv_option_percentage));
        assertEquals("3 Vote(s)", text(v, R.id.tv_poll_details).split(" \\| ")[0]);
    }

    @Test
    public void inviteUser() throws Exception {
        InviteUser invite = open(R.id.invite, InviteUser.class).get();
        // Each case pairs an input email with its expected toast: a malformed address, an address
        // already invited, and a new address that succeeds.
        String[][] cases = {{"ravi@", "Please enter a valid email id"}, {"neha.kapoor@example.com", "This user is already invited"},
                {"ravi.menon@example.com", "Successfully suggested to admin."}};
        for (String[] c : cases) {
            ((EditText) invite.findViewById(R.id.et_invite_email)).setText(c[0]);
            ((EditText) invite.findViewById(R.id.et_invite_text)).setText("Great at events");
            invite.findViewById(R.id.btn_invite).performClick();
            // Waits for the case's own toast, so each case's check is tied to its own submit.
            SignedIn.await(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // Only the successful invite has closed the screen.
        assertTrue(invite.isFinishing());
    }

    @Test
    public void scheduleListRescheduleShareAndUnschedule() throws Exception {
        ScheduleList schedules = open(R.id.schedule, ScheduleList.class).get();
        View s = root(schedules);
        RecyclerView list = list(s, R.id.schedule_list, 2);
        assertEquals("Scheduled to Twitter on 01 Feb 2030, 03:30 PM", text(row(list, 0), R.id.tv_schedule_text));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The first attempt sets today at 00:00, which is already past, and must be refused. The
        // second sets tomorrow at 12:00 and is accepted.
        for (Calendar day : new Calendar[]{Calendar.getInstance(), tomorrow}) {
            row(list, 0).findViewById(R.id.reschedule).performClick();
            Dialog dialog = dialog();
            ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
            ((TimePicker) dialog.findViewById(R.id.time_picker)).setHour(day == tomorrow ? 12 : 0);
            ((TimePicker) dialog.findViewById(R.id.time_picker)).setMinute(0);
            dialog.findViewById(R.id.date_time_set).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The refusal snackbar appears in the dialog's window, not the screen's.
            if (day != tomorrow) awaitSnack(dialog.getWindow().getDecorView(), "Rescheduled time must be greater than current time");
        }
        awaitSnack(s, "Post rescheduled");
        // Only the date part is checked, so the time's display format does not matter to the
        // assertion.
        String date = new SimpleDateFormat("dd MMM yyyy").format(tomorrow.getTime());
        assertTrue(text(row(list, 0), R.id.tv_schedule_text).startsWith("Scheduled to Twitter on " + date));

        // Sharing now removes the post from the schedule, leaving one row.
        row(list, 0).findViewById(R.id.share_now).performClick();
        awaitSnack(s, "Post shared");
        assertEquals(1, list.getAdapter().getItemCount());
        // Unscheduling needs confirmation. It empties the list and shows the empty message.
        row(list, 0).findViewById(R.id.unschedule).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitSnack(s, "Post unscheduled");
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(s.findViewById(R.id.blurbs_error_message).isShown());
    }

    @Test
    public void aboutUsShowsTheOrganisationAndOpensPrivacyAndTerms() throws Exception {
        AboutUs about = open(R.id.about, AboutUs.class).get();
        // The organisation name comes from the loaded data. Each link button starts an activity
        // whose data is the matching page URL.
        assertEquals("Example Corp", text(root(about), R.id.indst_name));
        about.findViewById(R.id.privacy_policy).performClick();
        assertEquals("https://www.brandapp.example/privacy-policy", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.terms_and_conditions).performClick();
        assertEquals("https://www.brandapp.example/terms-condition", shadowOf(about).getNextStartedActivity().getDataString());
    }
}
