/*
 * Shows the lessons of one general range in a ListView through GeneralLessonAdapter. The range
 * comes from the "lessonrange" extra, which IeltsHomeActivity sets to "phaseone" or "phasetwo".
 * onResume reads the position saved for that range from Prefs, scrolls to it and tells the adapter
 * which row to highlight. The adapter in turn reads the static lessonRange when a row is clicked.
 */
package elbevex.englishvocabulary.ielts.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;

import app.ielts.db.WordDao;
import app.ielts.model.Prefs;
import app.ielts.model.Word;
import app.lessons.adapter.GeneralLessonAdapter;
import elbevex.englishvocabulary.ielts.R;

/**
 * The general twin of IeltsAcademicWordLessonActivity: lists the lessons of "phaseone" or
 * "phasetwo" and restores the scroll and highlight saved for that range.
 */
public class IeltsGeneralLessonListActivity extends AppCompatActivity {

    public WordDao database;
    public ListView listView;
    public ArrayList<Word> wordList;
    public GeneralLessonAdapter adapter;
    public Prefs prefs;
    /**
     * Static, so every instance of this screen shares it. GeneralLessonAdapter reads lessonRange
     * when a row is clicked.
     */
    public static int listPosition;
    /**
     * Static and overwritten by each onCreate, so all instances see the range of the screen
     * created last.
     */
    public static String lessonRange;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        prefs = new Prefs(this);
        if (prefs.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_academic_word_lesson);
        // The screen must be started with extras that include "lessonrange"; onResume compares
        // this value with the two range names.
        lessonRange = getIntent().getExtras().getString("lessonrange");
        ImageView backArrow = findViewById(R.id.back_arrow);
        TextView title = findViewById(R.id.search_bar);
        title.setText(getResources().getString(R.string.ielts_word));
        listView = findViewById(R.id.ieltslessonLv);

        database = WordDao.getInstance(this);
        database.open();
        // The lessons are loaded once here; onResume only moves the scroll and highlight over the
        // same list.
        wordList = database.getLessonsByPhase(lessonRange);
        adapter = new GeneralLessonAdapter(this, wordList);
        listView.setAdapter(adapter);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Runs after onCreate too, and again when a study or quiz screen closes, since the adapter's
     * clicks store a new position.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Any other range leaves listPosition at the value it already held, since the field is
        // static.
        if (lessonRange.equals("phaseone")) {
            listPosition = prefs.prefs.getInt("setisLisPhase1ListPos", 0);
        } else if (lessonRange.equals("phasetwo")) {
            listPosition = prefs.prefs.getInt("setisLisPhase2ListPos", 0);
        }
        // With a saved position of 5, the list scrolls so that row 3 is at the top, and
        // selectedPosition becomes 4, two rows below it.
        listView.setSelection(listPosition - 2);
        GeneralLessonAdapter.selectedPosition = listPosition - 1;
        adapter.notifyDataSetChanged();
    }
}
