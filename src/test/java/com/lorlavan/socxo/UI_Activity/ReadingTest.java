package com.lorlavan.socxo.UI_Activity;

import static com.lorlavan.socxo.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlavan.socxo.Adapters.FavouriteListAdapter;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /** The first view under root showing text. */
    static View text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Scrolls list to the item at position and returns its view. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Favourites favourites() throws Exception {
        Home home = SignedIn.home("meera.iyer@example.com", "Meera@2019").get();
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.favourites, 0);
        return SignedIn.next(home, Favourites.class).get();
    }

    /** The drawer's Favourites: the user's starred blurbs, ten a page; removing a star there removes its row. */
    @Test
    public void favouritesPageAndLoseTheirStar() throws Exception {
        Favourites favourites = favourites();
        RecyclerView list = favourites.findViewById(R.id.recycler_for_fav);
        FavouriteListAdapter adapter = (FavouriteListAdapter) list.getAdapter();
        await(() -> adapter.getItemCount() == 10);
        row(list, 9);
        await(() -> adapter.getItemCount() == 11);
        assertEquals("Quarterly results are out", adapter.getItem(10).getBlurbTitle()); // the oldest, on the second page

        row(list, 0).findViewById(R.id.edit_blurb).performClick();
        assertEquals("Setting up in ten minutes", adapter.getItem(0).getBlurbTitle());
        text(favourites.findViewById(R.id.bottom_sheet_search), "Remove from Favourites").performClick();
        await(() -> adapter.getItemCount() == 10);
        assertFalse("Setting up in ten minutes".equals(adapter.getItem(0).getBlurbTitle()));
    }
}
