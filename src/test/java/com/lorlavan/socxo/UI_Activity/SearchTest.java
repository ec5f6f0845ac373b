/*
 * Drives Home's search screen for one signed-in account. It opens SearchAndCategory from Home's
 * search menu item, hands back a voice-recognition result, types queries and picks a category.
 * After each step it asserts how many blurbs the list shows, always counting through shown so
 * loading has finished first.
 */
package com.lorlavan.socxo.UI_Activity;

import static com.lorlavan.socxo.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlavan.socxo.R;
import com.lorlavan.socxo.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Waits until the shimmer placeholder is no longer visible, then counts; a hidden list counts
     * as 0 whatever its adapter holds.
     */
    private static int shown(Activity search) throws InterruptedException {
        await(() -> search.findViewById(R.id.shimmer_view_container).getVisibility() != View.VISIBLE);
        RecyclerView list = search.findViewById(R.id.blurb_recycler_view);
        return list.getVisibility() == View.VISIBLE ? list.getAdapter().getItemCount() : 0;
    }

    /** Home's search item: the category grid; the voice button's answer and typed text search; a category's blurbs, filtered by typed text. */
    @Test
    public void searchesByVoiceTextAndCategory() throws Exception {
        Home home = SignedIn.home("meera.iyer@example.com", "Meera@2019").get();
        shadowOf(home).clickMenuItem(R.id.search);
        SearchAndCategory search = SignedIn.next(home, SearchAndCategory.class).get();
        RecyclerView grid = search.findViewById(R.id.rv_category);
        assertEquals(3, grid.getAdapter().getItemCount());

        search.findViewById(R.id.speak_icon).performClick();
        // The speak icon must have started a speech-recognition activity for a result; the test
        // answers it itself with RESULT_OK and a one-phrase result list, as a recognizer would.
        ShadowActivity.IntentForResult speech = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.getAction());
        Intent said = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("video")));
        shadowOf(search).receiveResult(speech.intent, Activity.RESULT_OK, said);
        // The voice result swaps the category grid for the blurb list, so the list view may not
        // exist yet.
        await(() -> search.findViewById(R.id.blurb_recycler_view) != null);
        assertEquals(3, shown(search)); // blurbs 19, 12 and 3 are tagged video

        EditText text = search.findViewById(R.id.et_search);
        text.setText("nothing like this");
        assertEquals(0, shown(search));
        assertEquals("No results found !! Please try again with different keywords", ((TextView) search.findViewById(R.id.tv_blurbs_error_message)).getText().toString());

        search.onBackPressed();
        // Waiting for three laid-out children means findViewHolderForAdapterPosition(2) finds a
        // holder instead of returning null.
        await(() -> search.findViewById(R.id.rv_category) != null && ((RecyclerView) search.findViewById(R.id.rv_category)).getChildCount() == 3);
        grid = search.findViewById(R.id.rv_category);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image_category).performClick(); // Products
        await(() -> search.findViewById(R.id.blurb_recycler_view) != null);
        assertEquals(7, shown(search)); // its eight blurbs but the pinned one
        // Typed text filters within the chosen category: 2 of its 7 shown blurbs match.
        text.setText("video");
        assertEquals(2, shown(search));
    }
}
