/*
 * Lists the advanced lessons, read straight from the ils_advanced_lesson table, then scrolls to
 * and highlights the one whose position is saved under the "ilswordpo" preference. onCreate builds
 * the list from a raw cursor query on WordDao's database and passes it to an
 * AdvancedLessonAdapter. onResume reads the saved position again and refreshes the highlight,
 * which is kept in a static field of the adapter.
 */
package elbevex.englishvocabulary.ielts.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;

import app.lessons.adapter.AdvancedLessonAdapter;
import app.ielts.db.WordDao;
import app.ielts.model.Prefs;
import app.ielts.model.Word;
import elbevex.englishvocabulary.ielts.R;

public class IeltsAdvancedActivity extends AppCompatActivity {
    public WordDao database;
    public ListView listView;
    public ArrayList<Word> wordList;
    public AdvancedLessonAdapter adapter;
    public static int listPosition;
    public Prefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        prefs = new Prefs(this);
        if (prefs.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            // Night mode is chosen before super.onCreate so the layout is inflated in that theme.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_advanced);
        ImageView backArrow = findViewById(R.id.back_arrow);
        TextView title = findViewById(R.id.search_bar);
        title.setText(getResources().getString(R.string.essentail_word));
        listPosition = prefs.prefs.getInt("ilswordpo", 0);

        listView = findViewById(R.id.mostimportantWordLv);

        database = WordDao.getInstance(this);
        database.open();

        ArrayList<Word> lessons = new ArrayList<>();
        // Each row becomes a Word holding only its id, meaning quiz score and lesson name. For an
        // empty table, moveToFirst leaves the cursor after the last row, so the loop is skipped
        // and the list stays empty.
        Cursor cursor = database.database.rawQuery("SELECT * FROM ils_advanced_lesson", null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                int quizScore = cursor.getInt(cursor.getColumnIndexOrThrow("meaningquizscore"));
                String lessonName = cursor.getString(cursor.getColumnIndexOrThrow("lesson_name"));
                lessons.add(new Word(id, quizScore, lessonName));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            lessons = null;
        }
        wordList = lessons;
        adapter = new AdvancedLessonAdapter(this, wordList);
        listView.setAdapter(adapter);

        try {
            // A saved value of 3 scrolls row 1 to the top and highlights row 2; the default of 0
            // gives -2 and -1. Exceptions are printed and the screen still opens.
            listView.setSelection(listPosition - 2);
            AdvancedLessonAdapter.selectedPosition = listPosition - 1;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
     @Override
    public void onResume() {
        super.onResume();
        try {
            // This is read again on every resume, so a position saved while the screen was hidden
            // is shown when it returns.
            listPosition = prefs.prefs.getInt("ilswordpo", 0);
            listView.setSelection(listPosition - 2);
            AdvancedLessonAdapter.selectedPosition = listPosition - 1;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
