/*
 * Closes the favourites' clear dialog without touching the database or the list.
 */
package app.vocab.ielts.listener;

import android.app.AlertDialog;
import android.view.View;

import elbevex.englishvocabulary.ielts.activity.IeltsAdvancedFavActivity;

/**
 * The cancel button of the favourites' clear dialog: closes the dialog and changes nothing.
 */
public class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    /**
     * The activity is not needed to close the dialog; it is taken as the fav screen hands it.
     */
    public DismissDialogListener(IeltsAdvancedFavActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog is closed, so favoriteWords and the stored favourites keep their state.
        dialog.dismiss();
    }
}
