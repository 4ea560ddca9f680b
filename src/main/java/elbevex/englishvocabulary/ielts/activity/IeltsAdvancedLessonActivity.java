/*
 * Only inflates the advanced lesson layout; it sets no night mode, data or listeners.
 */
package elbevex.englishvocabulary.ielts.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import elbevex.englishvocabulary.ielts.R;

public class IeltsAdvancedLessonActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_advanced_lesson);
    }
}
