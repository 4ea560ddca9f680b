/*
 * Wires each home button to the screen it opens. openOnClick adds a "lessonrange" extra only when
 * a range is given. So the general and academic lesson lists get "phaseone" to "phasefour", and
 * the other screens get no extra at all.
 */
package elbevex.englishvocabulary.ielts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import elbevex.englishvocabulary.ielts.R;

/**
 * The launcher: one button for each entry screen, with the "lessonrange" extra that the lesson
 * lists need.
 */
public class IeltsHomeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_home);
        openOnClick(R.id.academic_words_btn, IeltsAcademicWordListActivity.class, null);
        openOnClick(R.id.general_phase_one_btn, IeltsGeneralLessonListActivity.class, "phaseone");
        openOnClick(R.id.general_phase_two_btn, IeltsGeneralLessonListActivity.class, "phasetwo");
        openOnClick(R.id.academic_phase_three_btn, IeltsAcademicWordLessonActivity.class, "phasethree");
        openOnClick(R.id.academic_phase_four_btn, IeltsAcademicWordLessonActivity.class, "phasefour");
        openOnClick(R.id.advanced_btn, IeltsAdvancedActivity.class, null);
        openOnClick(R.id.advanced_fav_btn, IeltsAdvancedFavActivity.class, null);
    }

    /**
     * screen and lessonRange are final so the anonymous listener can capture them; each click
     * builds a new intent from them.
     */
    public void openOnClick(int buttonId, final Class<?> screen, final String lessonRange) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IeltsHomeActivity.this, screen);
                // A null range adds no extra, so the started screen reads null for "lessonrange".
                if (lessonRange != null) {
                    intent.putExtra("lessonrange", lessonRange);
                }
                startActivity(intent);
            }
        });
    }
}
