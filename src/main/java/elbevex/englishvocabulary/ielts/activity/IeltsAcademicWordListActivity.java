/*
 * Shows every word of the "academic" module in a list and filters it as the user types. A
 * TextWatcher calls WordDao.searchWords on each text change and installs a new WordListViewAdapter
 * built on the results. When the text is empty it falls back to the full list, which onCreate
 * loads once. The clear button empties the field, which fires the same watcher and restores the
 * full list.
 */
package elbevex.englishvocabulary.ielts.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;

import app.lessons.adapter.WordListViewAdapter;
import app.ielts.db.WordDao;
import app.ielts.model.Prefs;
import app.ielts.model.Word;
import elbevex.englishvocabulary.ielts.R;

public class IeltsAcademicWordListActivity extends AppCompatActivity {
    public ListView listView;
    public EditText searchEditText;
    public WordDao database;
    /**
     * Loaded once in onCreate and reused whenever the search text becomes empty, so the full list
     * is never queried again.
     */
    public ArrayList<Word> allWords;
    public ArrayList<Word> searchResults;
    public ImageView backButton,clearButton;
    public WordListViewAdapter adapter;
    public Prefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        prefs = new Prefs(this);
        // Night mode is applied before super.onCreate so the layout is inflated in that theme.
        if (prefs.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_academic_word_list);

        listView = findViewById(R.id.listViewSearch);
        searchEditText = findViewById(R.id.etSearch);
        database = WordDao.getInstance(this);
        database.open();
        allWords = database.getWordsByModule("academic");
        adapter = new WordListViewAdapter(this, allWords);
        listView.setAdapter(adapter);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke runs a new query and builds a new adapter rather than updating
                // the old one. Typing "ab" queries "a" and then "ab".
                String searchText = s.toString();
                if (!searchText.isEmpty()) {
                    searchResults = database.searchWords(searchText,"academic");
                    adapter = new WordListViewAdapter(IeltsAcademicWordListActivity.this, searchResults);
                } else {
                    adapter = new WordListViewAdapter(IeltsAcademicWordListActivity.this, allWords);
                }
                // Show either the search results or the full list
                listView.setAdapter(adapter);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        backButton = findViewById(R.id.ibBackFromSearch);
        clearButton = findViewById(R.id.clear_text);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, and its empty branch brings back
                // allWords.
                searchEditText.setText("");
            }
        });

    }
}
