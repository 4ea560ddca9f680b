/*
 * Plays whole 20-question quizzes through the academic, general and advanced screens and checks
 * that each question's meaning and choices match the lesson's word table, that the final count is
 * shown and that the score lands in the right lesson table. takeQuiz opens the quiz from the first
 * row of a list, answers a chosen number right and the rest wrong, and returns the screen so the
 * test can query the database through it. The last test seeds a higher score first to show that a
 * lower result does not replace it.
 */
package elbevex.englishvocabulary.ielts;

import static elbevex.englishvocabulary.ielts.Screens.follow;
import static elbevex.englishvocabulary.ielts.Screens.queryInt;
import static elbevex.englishvocabulary.ielts.Screens.row;
import static elbevex.englishvocabulary.ielts.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import app.ielts.db.WordDao;
import elbevex.englishvocabulary.ielts.activity.IeltsAcademicQuizActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsAcademicWordLessonActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsAdvancedActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsAdvancedQuizActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsGeneralLessonListActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsGeneralQuizActivity;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Before
    public void freshData() {
        // Clears the static WordDao instance so scores written in one test are not read back in
        // another.
        WordDao.instance = null;
    }

    private static Activity lessonList(Class<? extends Activity> screen, String lessonRange) {
        Intent intent = new Intent().putExtra("lessonrange", lessonRange);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Opens the quiz from the first lesson's quiz button and answers the first rightAnswers words
     * right and the rest wrong, checking each question against the lesson's table.
     */
    private static IeltsAcademicQuizActivity takeQuiz(Activity list, int listId, Class<? extends IeltsAcademicQuizActivity> quiz,
                                                      String wordTable, String lesson, int rightAnswers) {
        // Row 0 is the first lesson; its quiz click starts the quiz activity, which follow then
        // builds from the started intent.
        row((ListView) list.findViewById(listId), 0).findViewById(R.id.start_quiz).performClick();
        IeltsAcademicQuizActivity screen = follow(list, quiz);
        View window = screen.getWindow().getDecorView();
        assertEquals(lesson, text(window, R.id.search_bar));
        for (int i = 0; i < 20; i++) {
            assertEquals((i + 1) + " of 20", text(window, R.id.score_range_bar));
            // screen.words holds the questions in the order they are asked, so index i is the word
            // the current question is about.
            String word = screen.words.get(i).word;
            // The word must pair with the shown meaning in the table; a positive id confirms such
            // a row exists.
            int id = queryInt(screen, "SELECT id FROM " + wordTable + " WHERE word = ? AND meaning = ?",
                    word, text(window, R.id.meaning_tv));
            assertTrue(id > 0);
            Set<String> choices = new HashSet<>();
            TextView pick = null;
            for (TextView choice : screen.choiceViews) {
                choices.add(choice.getText().toString());
                // The < binds tighter than ==, so this compares two booleans: for i below
                // rightAnswers it picks the choice equal to the word, otherwise one that differs.
                // E.g. with rightAnswers 12, questions 1 to 12 are answered right and 13 to 20
                // wrong.
                if (choice.getText().toString().equals(word) == i < rightAnswers) {
                    pick = choice;
                }
            }
            assertTrue(choices.contains(word));
            // At least three distinct choices means there is always a wrong one to pick.
            assertTrue(choices.size() >= 3);
            pick.performClick();
        }
        // After the twentieth answer the meaning view shows the right answers out of 20, and the
        // choices are hidden.
        assertEquals(rightAnswers + " of 20 words", text(window, R.id.meaning_tv));
        assertEquals(View.GONE, screen.choiceViews[0].getVisibility());
        return screen;
    }

    @Test
    public void academicQuizCountsRightAnswersAndStoresTheScore() {
        Activity quiz = takeQuiz(lessonList(IeltsAcademicWordLessonActivity.class, "phasethree"), R.id.ieltslessonLv,
                IeltsAcademicQuizActivity.class, "ielts_words", "Research and Study", 12);
        assertEquals(12, queryInt(quiz, "SELECT meaningquizscore FROM ielts_academic_lesson WHERE id = 93"));
    }

    @Test
    public void generalQuizStoresItsScoreInTheGeneralLessons() {
        Activity quiz = takeQuiz(lessonList(IeltsGeneralLessonListActivity.class, "phaseone"), R.id.ieltslessonLv,
                IeltsGeneralQuizActivity.class, "ielts_words", "Everyday Life", 7);
        assertEquals(7, queryInt(quiz, "SELECT meaningquizscore FROM ielts_general_lesson WHERE id = 1"));
        // The general quiz must leave every academic score at 0.
        assertEquals(0, queryInt(quiz, "SELECT max(meaningquizscore) FROM ielts_academic_lesson"));
    }

    @Test
    public void advancedQuizAsksTheAdvancedWordsAndStoresItsScore() {
        Activity quiz = takeQuiz(Robolectric.setupActivity(IeltsAdvancedActivity.class), R.id.mostimportantWordLv,
                IeltsAdvancedQuizActivity.class, "ilsadvancedwords", "Essential Words 1", 20);
        assertEquals(20, queryInt(quiz, "SELECT meaningquizscore FROM ils_advanced_lesson WHERE id = 1"));
    }

    @Test
    public void aLowerResultKeepsTheStoredScore() {
        Activity list = lessonList(IeltsAcademicWordLessonActivity.class, "phasethree");
        // Stores 15 as the score of lesson 93, then reopens the list so it reads the stored value.
        WordDao.getInstance(list).setAcademicLessonScore(15, 93);
        list = lessonList(IeltsAcademicWordLessonActivity.class, "phasethree");
        Activity quiz = takeQuiz(list, R.id.ieltslessonLv, IeltsAcademicQuizActivity.class, "ielts_words",
                "Research and Study", 5);
        // Five right is below the stored 15, so 15 stays.
        assertEquals(15, queryInt(quiz, "SELECT meaningquizscore FROM ielts_academic_lesson WHERE id = 93"));
    }
}
