/*
 * Reuses the academic quiz flow for advanced lessons and overrides only its three hooks. loadWords
 * reads the word and meaning of each ilsadvancedwords row in the sublevel. The wrong choices come
 * from getRandomAdvancedWords, and the score is saved with setAdvancedLessonScore.
 */
package elbevex.englishvocabulary.ielts.activity;

import android.database.Cursor;

import java.util.ArrayList;

import app.ielts.model.Word;

/**
 * The meaning quiz of an advanced lesson: words from ilsadvancedwords, wrong choices from
 * getRandomAdvancedWords, and the score stored in ils_advanced_lesson.
 */
public class IeltsAdvancedQuizActivity extends IeltsAcademicQuizActivity {

    @Override
    public ArrayList<Word> loadWords(int id) {
        ArrayList<Word> result = new ArrayList<>();
        // The lesson id from the "id" extra is bound as the sublevel, so the rows are that
        // lesson's words.
        Cursor cursor = database.database.rawQuery("SELECT word, meaning FROM ilsadvancedwords WHERE sublevel = ?",
                new String[]{String.valueOf(id)});
        // On an empty cursor moveToFirst leaves it after the last row, so the loop body never runs
        // and an empty list is returned.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            // The two-string constructor keeps the meaning in lessonName, as getWordsBySublevel does.
            result.add(new Word(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return result;
    }

    @Override
    public ArrayList<Word> randomWords() {
        return database.getRandomAdvancedWords();
    }

    @Override
    public void saveScore(int score, int id) {
        database.setAdvancedLessonScore(score, id);
    }
}
