package app.vocab.ielts.listener;

import android.app.AlertDialog;
import android.view.View;

import elbevex.englishvocabulary.ielts.activity.IeltsAdvancedFavActivity;

/**
 * The cancel button of the favourites' clear dialog: closes the dialog and changes nothing.
 */
public class DismissDialogListener implements View.OnClickListener {
    public final IeltsAdvancedFavActivity activity;
    public final AlertDialog dialog;

    public DismissDialogListener(IeltsAdvancedFavActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
