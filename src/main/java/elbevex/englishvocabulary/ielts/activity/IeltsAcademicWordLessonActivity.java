/*
 * Lists the lessons of one academic phase, chosen by the "lessonrange" intent extra, then scrolls
 * to and highlights the lesson whose position is saved in preferences. onCreate applies night
 * mode, opens the shared WordDao, loads that phase's lessons into an AcademicLessonAdapter and
 * applies the saved position. onResume reads the position again and refreshes the highlight, which
 * lives in a static field of the adapter.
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

import app.lessons.adapter.AcademicLessonAdapter;
import app.ielts.db.WordDao;
import app.ielts.model.Prefs;
import app.ielts.model.Word;
import elbevex.englishvocabulary.ielts.R;

public class IeltsAcademicWordLessonActivity extends AppCompatActivity {

    public WordDao database;
    public ListView listView;
    public ArrayList<Word> wordList;
    public AcademicLessonAdapter adapter;
    public Prefs prefs;
    /**
     * Static, so the value outlives this activity and carries over to the next instance.
     */
    public static int listPosition;
    public static String lessonRange;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        prefs = new Prefs(this);
        // Night mode is set before super.onCreate so the activity is created in that theme from
        // the start.
        if (prefs.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_academic_word_lesson);
        lessonRange = getIntent().getExtras().getString("lessonrange");
        ImageView backArrow = findViewById(R.id.back_arrow);
        TextView title = findViewById(R.id.search_bar);
        title.setText(getResources().getString(R.string.ielts_word));
        // Only "phasethree" and "phasefour" have a saved key; any other range keeps the previous
        // static value.
        if (lessonRange.equals("phasethree")) {
            listPosition = prefs.prefs.getInt("setisLisPhase3ListPos", 0);
        } else if (lessonRange.equals("phasefour")) {
            listPosition = prefs.prefs.getInt("setisLisPhase4ListPos", 0);
        }
        listView = findViewById(R.id.ieltslessonLv);

        database = WordDao.getInstance(this);
        database.open();


        wordList = database.getLessonsByPhase(lessonRange);
        adapter = new AcademicLessonAdapter(this, wordList);
        listView.setAdapter(adapter);

        try {
            // A saved value of 5 scrolls row 3 to the top and highlights row 4, so the highlighted
            // lesson appears with rows above it. Any exception is printed and the screen still
            // opens.
            listView.setSelection(listPosition-2);
            AcademicLessonAdapter.selectedPosition = listPosition-1;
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
            // This runs on every return to the front, so a position saved while the screen was
            // hidden is shown.
            if (lessonRange.equals("phasethree")) {
                listPosition = prefs.prefs.getInt("setisLisPhase3ListPos", 0);
            } else if (lessonRange.equals("phasefour")) {
                listPosition = prefs.prefs.getInt("setisLisPhase4ListPos", 0);
            }
            listView.setSelection(listPosition - 2);
            AcademicLessonAdapter.selectedPosition = listPosition - 1;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
