/*
 * Runs a multiple-choice quiz over one lesson's words, which loadWords returns in order.
 * showQuestion either shows the word at currentPosition or, past the end, the final score. A
 * single click listener shared by the four choice views scores the tap, advances currentPosition
 * and calls showQuestion again. Subclasses change only loadWords, randomWords and saveScore, so
 * the question flow and scoring stay here.
 */
package elbevex.englishvocabulary.ielts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;
import java.util.Collections;

import app.ielts.db.WordDao;
import app.ielts.model.Prefs;
import app.ielts.model.Word;
import elbevex.englishvocabulary.ielts.R;

/**
 * Meaning quiz for one lesson: for each word in turn it shows the meaning and four choices, the
 * word and three random words. At the end it shows "X of 20 words" and stores X when it beats the
 * "score" the quiz was opened with. The general and advanced quizzes change only the word source
 * and the score store.
 */
public class IeltsAcademicQuizActivity extends AppCompatActivity {

    public WordDao database;
    public ArrayList<Word> words;
    public TextView meaningView;
    public TextView scoreRangeBar;
    public TextView[] choiceViews;
    public int lessonId;
    /**
     * The best score passed in through the "score" extra, or 0 when the extra is missing; a new
     * score is saved only when it is higher.
     */
    public int storedScore;
    /**
     * The index in words of the word now asked.
     */
    public int currentPosition;
    /**
     * Right answers so far; it only grows, by one for each correct tap.
     */
    public int score;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (new Prefs(this).isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_quiz);
        database = WordDao.getInstance(this);
        database.open();
        Intent intent = getIntent();
        lessonId = intent.getIntExtra("id", 0);
        storedScore = intent.getIntExtra("score", 0);
        TextView title = findViewById(R.id.search_bar);
        title.setText(intent.getStringExtra("lesson"));
        scoreRangeBar = findViewById(R.id.score_range_bar);
        meaningView = findViewById(R.id.meaning_tv);
        choiceViews = new TextView[]{findViewById(R.id.choice_1), findViewById(R.id.choice_2),
                findViewById(R.id.choice_3), findViewById(R.id.choice_4)};
        // The tapped text is compared with the asked word's word field, and the quiz advances
        // whether or not it matched. For example, with words "adapt" and "alter", tapping "adapt"
        // on the first question makes score 1 and currentPosition 1.
        View.OnClickListener answer = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((TextView) v).getText().toString().equals(words.get(currentPosition).word)) {
                    score++;
                }
                currentPosition++;
                showQuestion();
            }
        };
        for (TextView choice : choiceViews) {
            choice.setOnClickListener(answer);
        }
        findViewById(R.id.back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Loaded after the listeners are set but before the first showQuestion, which reads words.
        words = loadWords(lessonId);
        showQuestion();
    }

    /**
     * Shows the word at currentPosition, or the result once every word has been asked.
     */
    public void showQuestion() {
        // With an empty word list this branch runs at once: it shows "0 of 20 words", and 0 never
        // beats a stored score, so nothing is saved.
        if (currentPosition >= words.size()) {
            meaningView.setText(score + " of 20 words");
            // Hiding the choices stops further taps, so currentPosition cannot move past
            // words.size().
            for (TextView choice : choiceViews) {
                choice.setVisibility(View.GONE);
            }
            // The comparison is strict: with a stored score of 12, a new 12 is not saved but 13
            // is.
            if (score > storedScore) {
                saveScore(score, lessonId);
            }
            return;
        }
        // currentPosition counts from 0, so the first question reads "1 of 20".
        scoreRangeBar.setText((currentPosition + 1) + " of 20");
        Word question = words.get(currentPosition);
        // getWordsBySublevel keeps the meaning in lessonName.
        meaningView.setText(question.lessonName);
        // The right answer is the question's word field and the wrong ones are headword fields;
        // randomWords must give at least three words, since four entries are read below.
        ArrayList<String> choices = new ArrayList<>();
        choices.add(question.word);
        for (Word other : randomWords()) {
            choices.add(other.headword);
        }
        // Shuffling puts the right answer in a random one of the four views instead of always the
        // first.
        Collections.shuffle(choices);
        for (int i = 0; i < choiceViews.length; i++) {
            choiceViews[i].setText(choices.get(i));
        }
    }

    /**
     * Each word with its meaning in lessonName, as getWordsBySublevel gives them.
     */
    public ArrayList<Word> loadWords(int id) {
        return database.getWordsBySublevel(id);
    }

    public ArrayList<Word> randomWords() {
        return database.getRandomWords();
    }

    public void saveScore(int score, int id) {
        database.setAcademicLessonScore(score, id);
    }
}
