/*
 * Robolectric tests of the advanced favourites screen. Setup marks three words as favourites with
 * setAdvancedFav and lays out the RecyclerView so its rows exist. The tests check the listing
 * order, removal through the icon and through a swipe, and both buttons of the clear dialog. The
 * database is read through queryInt as well as the list, so each change is checked in both places.
 */
package elbevex.englishvocabulary.ielts;

import static elbevex.englishvocabulary.ielts.Screens.pageOf;
import static elbevex.englishvocabulary.ielts.Screens.queryInt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import app.ielts.db.WordDao;
import elbevex.englishvocabulary.ielts.activity.IeltsAdvancedFavActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class AdvancedFavActivityTest {
    private IeltsAdvancedFavActivity activity;
    private RecyclerView list;

    /**
     * Marks abundant, adverse and coherent as favourites, with coherent added last, and opens the
     * favourites.
     */
    @Before
    public void openFavourites() {
        // Clears the static WordDao instance before a fresh database is opened for this test's
        // setup.
        WordDao.instance = null;
        WordDao database = WordDao.getInstance(Robolectric.setupActivity(IeltsHomeActivity.class));
        database.open();
        // The first arguments 1, 3 and 5 are the ids that the later queries check: 3 for adverse
        // and 5 for coherent.
        database.setAdvancedFav(1, 2);
        database.setAdvancedFav(3, 3);
        database.setAdvancedFav(5, 9);
        activity = Robolectric.setupActivity(IeltsAdvancedFavActivity.class);
        list = activity.findViewById(R.id.list_view);
        // Without a measure and layout the RecyclerView has no child views, so rows could not be
        // found or swiped.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
    }

    private int favouriteCount() {
        // Counts across the whole table, so it shows what is stored rather than what the list
        // shows.
        return queryInt(activity, "SELECT count(*) FROM ilsadvancedwords WHERE fav != 0");
    }

    @Test
    public void listsFavouritesLatestFirstAndTheRemoveIconClearsOneEvenTappedTwice() {
        assertEquals(3, list.getAdapter().getItemCount());
        // Latest first: coherent, added last, comes before adverse and abundant.
        assertEquals("coherent", activity.favoriteWords.get(0).word);
        assertEquals("adverse", activity.favoriteWords.get(1).word);
        assertEquals("abundant", activity.favoriteWords.get(2).word);

        View remove = pageOf(list, "adverse").findViewById(R.id.word_favourite_remove);
        remove.performClick();
        // A second tap while the row is still going leaves the rest alone.
        remove.performClick();
        // Only adverse, id 3, is cleared, and abundant moves up from index 2 to index 1.
        assertEquals(0, queryInt(activity, "SELECT fav FROM ilsadvancedwords WHERE id = 3"));
        assertEquals(2, favouriteCount());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("abundant", activity.favoriteWords.get(1).word);
    }

    @Test
    public void aSwipeClearsTheSwipedFavourite() throws Exception {
        // ItemTouchHelper attaches itself as an item decoration, so it is found at index 0.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        // The callback is a private field of ItemTouchHelper, so it is read by reflection to call
        // onSwiped without a touch gesture.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(holder, ItemTouchHelper.LEFT);

        // Row 0 is coherent, id 5, because the list shows the latest first.
        assertEquals(0, queryInt(activity, "SELECT fav FROM ilsadvancedwords WHERE id = 5"));
        assertEquals(2, favouriteCount());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /**
     * Taps the clear button and returns the dialog it showed, failing if no dialog is showing.
     */
    private AlertDialog openClearDialog() {
        activity.findViewById(R.id.clear_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void confirmingTheClearDialogEmptiesTheFavourites() {
        AlertDialog dialog = openClearDialog();
        dialog.findViewById(R.id.clear_tv).performClick();
        assertFalse(dialog.isShowing());
        // Both the stored favourites and the shown rows drop to 0 once the clear is confirmed.
        assertEquals(0, favouriteCount());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void cancellingTheClearDialogChangesNothing() {
        AlertDialog dialog = openClearDialog();
        dialog.findViewById(R.id.cancel_tv).performClick();
        assertFalse(dialog.isShowing());
        // All three favourites stay, in the database and in the list.
        assertEquals(3, favouriteCount());
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
