/*
 * Shows the favorited advanced words in a vertical RecyclerView. The user can remove them one at a
 * time by swiping, or all at once through a confirmation dialog. The list comes from
 * WordDao.getFavAdvancedWords, and the adapter is created only when that list has entries, so an
 * empty list leaves no adapter and onDestroy skips the speech shutdown. A swipe clears the
 * favorite in the database, removes the row from favoriteWords and notifies the adapter, which
 * keeps the list and the display in step.
 */
package elbevex.englishvocabulary.ielts.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.lessons.adapter.AdvancedWordAdapter;
import app.ielts.db.WordDao;
import app.vocab.ielts.listener.ConfirmClearListener;
import app.vocab.ielts.listener.DismissDialogListener;
import app.ielts.model.Word;

import java.util.ArrayList;

import elbevex.englishvocabulary.ielts.R;

public class IeltsAdvancedFavActivity extends AppCompatActivity {
    public ImageView  backButton, clearButton;
    public WordDao database;
    public ArrayList<Word> favoriteWords;
    public RecyclerView recyclerView;
    public AdvancedWordAdapter adapter;
    public TextView title;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Night mode is read straight from the "filename" preferences, key "night_mode", before
        // super.onCreate so the theme applies from the start.
        if (getSharedPreferences("filename", MODE_PRIVATE).getBoolean("night_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_advanced_fav);
        database = WordDao.getInstance(this);
        database.open();
        // Initialize RecyclerView
        recyclerView = findViewById(R.id.list_view);
        backButton = findViewById(R.id.back_arrow);
        clearButton = findViewById(R.id.clear_btn);

        title = findViewById(R.id.search_bar);
        title.setText(getResources().getString(R.string.favorite));

        // Use LinearLayoutManager for vertical layout
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Get favorite words from the database
        favoriteWords = database.getFavAdvancedWords();

        // A null or empty result leaves the RecyclerView without an adapter, so it shows no rows.
        if (favoriteWords != null && favoriteWords.size() != 0) {
            adapter = new AdvancedWordAdapter(this, favoriteWords);
            recyclerView.setAdapter(adapter);
        }

        // Swiping an item left or right removes it from the favorites
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                // The row view's tag must hold a Long, which is passed to clearAdvancedFav; a tag
                // of any other type makes the cast throw.
                database.clearAdvancedFav((Long) viewHolder.itemView.getTag());
                // getAdapterPosition still returns the swiped row here because the adapter has not
                // been notified yet, so both lines use the same index. Removing index 2 from five
                // words leaves four and animates row 2 out.
                favoriteWords.remove(viewHolder.getAdapterPosition());
                adapter.notifyItemRemoved(viewHolder.getAdapterPosition());

            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created before its view is set. That lets the same instance go to
                // DismissDialogListener for cancel and to ConfirmClearListener for clear.
                AlertDialog.Builder builder = new AlertDialog.Builder(IeltsAdvancedFavActivity.this);
                AlertDialog dialog = builder.create();
                LayoutInflater inflater = LayoutInflater.from(IeltsAdvancedFavActivity.this);
                View v1 = inflater.inflate(R.layout.history_fav_del_dialog, null);
                TextView tvDeleteAll = v1.findViewById(R.id.all_delete_tv);
                tvDeleteAll.setText(getResources().getString(R.string.clear_favorite));
                TextView tvCancel = v1.findViewById(R.id.cancel_tv);
                TextView tvClear = v1.findViewById(R.id.clear_tv);
                tvCancel.setOnClickListener(new DismissDialogListener(IeltsAdvancedFavActivity.this, dialog));
                tvClear.setOnClickListener(new ConfirmClearListener(IeltsAdvancedFavActivity.this, dialog));
                dialog.setView(v1);
                dialog.show();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Releases the speech engine of the last listen tap.
     */
    @Override
    public void onDestroy() {
        // adapter is null when the favorites list was empty, hence the check before reaching its
        // tts field.
        if (adapter != null && adapter.tts != null) {
            adapter.tts.shutdown();
        }
        super.onDestroy();
    }
}
