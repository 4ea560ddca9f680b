/*
 * Pages through the words of one advanced sublevel, one word per page, under an "n of 20" counter.
 * onCreate reads the sublevel id and lesson title from the intent, queries ilsadvancedwords
 * directly through WordDao's database, and passes the words to a WordPagerAdapter. A page change
 * listener keeps the counter in step with the visible page, and onDestroy shuts down the adapter's
 * speech engine.
 */
package elbevex.englishvocabulary.ielts.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;

import app.lessons.adapter.WordPagerAdapter;
import app.ielts.db.WordDao;
import app.ielts.model.Word;
import elbevex.englishvocabulary.ielts.R;

public class IeltsAdvancedLessonStudyActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public WordDao database;
    public WordPagerAdapter adapter;
    public ArrayList<Word> words;
    /**
     * One-based page number shown in the counter; it starts at 1 to match the first page, index 0.
     */
    public int currentPosition = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean isNightMode = getSharedPreferences("filename", MODE_PRIVATE).getBoolean("night_mode", false);
        if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_advanced_lesson_study);
        database = WordDao.getInstance(this);
        database.open();
        viewPager = findViewById(R.id.viewPager);
        // Padding is in pixels, 10 on the left and right, which insets the pages from the screen
        // edges.
        viewPager.setPadding(10, 0, 10, 0);
        Intent intent = getIntent();
        // A missing "id" extra gives sublevel 0, which is queried like any other value.
        int subLevel = intent.getIntExtra("id", 0);
        String lessonTitle = intent.getStringExtra("lesson");
        ArrayList<Word> lessonWords = new ArrayList<>();
        // subLevel is an int, so it is concatenated directly into the WHERE clause. An empty
        // result skips the loop and leaves lessonWords empty.
        Cursor cursor = database.database.rawQuery("SELECT * FROM ilsadvancedwords WHERE sublevel=" + subLevel, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                int fav = cursor.getInt(cursor.getColumnIndexOrThrow("fav"));
                String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                String wordType = cursor.getString(cursor.getColumnIndexOrThrow("type_word"));
                String meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
                String example = cursor.getString(cursor.getColumnIndexOrThrow("example"));
                lessonWords.add(new Word(id, fav, word, wordType, meaning, example));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            lessonWords = null;
        }
        words = lessonWords;
        adapter = new WordPagerAdapter(words, IeltsAdvancedLessonStudyActivity.this);
        viewPager.setAdapter(adapter);
        ImageView backArrow = findViewById(R.id.back_arrow);
        TextView scoreRangeBar = findViewById(R.id.score_range_bar);
        TextView title = findViewById(R.id.search_bar);
        title.setText(lessonTitle);
        // The total is the fixed text 20, not the number of loaded words.
        scoreRangeBar.setText(currentPosition + " of 20");
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // ViewPager pages are zero-based, so selecting page 4 shows "5 of 20".
                currentPosition = i + 1;

                scoreRangeBar.setText(currentPosition + " of 20");
            }
        });
    }

    /**
     * Releases the speech engine of the last listen tap.
     */
    @Override
    public void onDestroy() {
        // adapter is assigned in onCreate, so only its tts field is checked here.
        if (adapter.tts != null) {
            adapter.tts.shutdown();
        }
        super.onDestroy();
    }
}
