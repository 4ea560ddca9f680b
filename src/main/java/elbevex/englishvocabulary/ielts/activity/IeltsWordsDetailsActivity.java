/*
 * Reuses the study screen to show the single ielts_words row whose id is in the "id" extra, which
 * WordListViewAdapter sends. The base onCreate builds the pager from this loadWords override. This
 * class then replaces the "lesson" title with the "word" extra and hides the counter.
 */
package elbevex.englishvocabulary.ielts.activity;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import app.ielts.model.Word;

/**
 * Shows the one word whose ielts_words id is in the "id" extra, on the same page as the lesson
 * study screen, with the "word" extra as its title and no counter.
 */
public class IeltsWordsDetailsActivity extends IeltsLessonStudyActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate has already set the title from the "lesson" extra, so this runs after
        // it to put the word in its place.
        title.setText(getIntent().getStringExtra("word"));
        scoreRangeBar.setVisibility(View.GONE);
    }

    @Override
    public ArrayList<Word> loadWords() {
        return queryWords("id", getIntent().getIntExtra("id", 0));
    }
}
