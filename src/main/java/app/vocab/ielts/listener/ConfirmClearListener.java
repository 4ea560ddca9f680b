/*
 * Clears the advanced favourites that IeltsAdvancedFavActivity lists, by calling clearAdvancedFav
 * on the activity's database for each listed word's id. It then empties the activity's
 * favoriteWords list and refreshes its adapter. Both the list and the adapter are the activity's
 * own fields.
 */
package app.vocab.ielts.listener;

import android.app.AlertDialog;
import android.view.View;

import app.ielts.model.Word;
import elbevex.englishvocabulary.ielts.activity.IeltsAdvancedFavActivity;

/**
 * The clear button of the favourites' clear dialog: clears every advanced favourite shown, in the
 * database and on screen, then closes the dialog.
 */
public class ConfirmClearListener implements View.OnClickListener {
    public final IeltsAdvancedFavActivity activity;
    public final AlertDialog dialog;

    public ConfirmClearListener(IeltsAdvancedFavActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The database loop must run before favoriteWords is cleared, because it walks that list;
        // clearing first would leave every favourite in the database.
        for (Word word : activity.favoriteWords) {
            activity.database.clearAdvancedFav(word.id);
        }
        activity.favoriteWords.clear();
        // No adapter is attached when the screen opened without favourites.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
        dialog.dismiss();
    }
}
