/*
 * Pages through words with a ViewPager and a WordDetailsPagerAdapter. onCreate calls loadWords,
 * which subclasses override, to get the words, and loadWords goes through queryWords, which reads
 * ielts_words rows. A page listener keeps the "N of 20" counter in step with the shown page, and
 * onDestroy shuts down the adapter's speech engine. Because loadWords runs inside onCreate, an
 * override must rely only on the intent and not on fields set in a subclass's own onCreate.
 */
package elbevex.englishvocabulary.ielts.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.ielts.db.WordDao;
import app.ielts.model.Prefs;
import app.ielts.model.Word;
import app.lessons.adapter.WordDetailsPagerAdapter;
import elbevex.englishvocabulary.ielts.R;

/**
 * The twin of IeltsAdvancedLessonStudyActivity for ielts_words: pages through the words of the
 * lesson whose id ("id" extra) is their sublevel, with an "N of 20" counter.
 */
public class IeltsLessonStudyActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public WordDao database;
    public WordDetailsPagerAdapter adapter;
    public ArrayList<Word> words;
    public TextView title;
    public TextView scoreRangeBar;
    /**
     * Starts at 1 so the counter reads "1 of 20" before any page change.
     */
    public int currentPosition = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (new Prefs(this).isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_advanced_lesson_study);
        database = WordDao.getInstance(this);
        database.open();
        viewPager = findViewById(R.id.viewPager);
        // Padding in pixels on the left and right of the pager.
        viewPager.setPadding(10, 0, 10, 0);
        // loadWords is called before the adapter is built, since the adapter takes the list in its
        // constructor.
        words = loadWords();
        adapter = new WordDetailsPagerAdapter(words, this);
        viewPager.setAdapter(adapter);
        ImageView backArrow = findViewById(R.id.back_arrow);
        scoreRangeBar = findViewById(R.id.score_range_bar);
        title = findViewById(R.id.search_bar);
        title.setText(getIntent().getStringExtra("lesson"));
        // The title is set from the "lesson" extra and the counter is filled before any page
        // change, from currentPosition's start value of 1.
        scoreRangeBar.setText(currentPosition + " of 20");
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // i counts from 0, so selecting the third page shows "3 of 20".
                currentPosition = i + 1;
                scoreRangeBar.setText(currentPosition + " of 20");
            }
        });
    }

    /**
     * The lesson's words. A missing "id" extra defaults to 0, which queries sublevel 0.
     */
    public ArrayList<Word> loadWords() {
        return queryWords("sublevel", getIntent().getIntExtra("id", 0));
    }

    /**
     * Reads the ielts_words rows whose column equals value. The part of speech goes into
     * definition and the meaning into example, which WordDetailsPagerAdapter shows in its
     * parts_of_speech and meaning views.
     */
    public ArrayList<Word> queryWords(String column, int value) {
        ArrayList<Word> result = new ArrayList<>();
        // The column name is joined into the SQL text because placeholders bind only values; the
        // value is bound as a string.
        Cursor cursor = database.database.rawQuery("SELECT * FROM ielts_words WHERE " + column + " = ?",
                new String[]{String.valueOf(value)});
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            int fav = cursor.getInt(cursor.getColumnIndexOrThrow("fav"));
            String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
            String partOfSpeech = cursor.getString(cursor.getColumnIndexOrThrow("part_of_speech"));
            String meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
            // An empty result gives the pager no pages.
            result.add(new Word(id, fav, word, partOfSpeech, meaning, null));
        }
        cursor.close();
        return result;
    }

    /**
     * Releases the speech engine of the last listen tap.
     */
    @Override
    public void onDestroy() {
        // tts is read from the adapter, which onCreate always sets, and is null until a listen tap
        // creates the engine.
        if (adapter.tts != null) {
            adapter.tts.shutdown();
        }
        super.onDestroy();
    }
}
