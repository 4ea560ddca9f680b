/*
 * Drives the three lesson-list screens (academic, advanced and general) in Robolectric and checks
 * the rows they show, which row is highlighted from a position kept in shared preferences, and
 * what the study and quiz buttons store and start. Each test seeds a position with commit() before
 * opening the screen, then checkLessonList or checkLaterPhase reads the adapter's rows and clicks
 * buttons on them. Robolectric gives each test a fresh application, so the preferences hold only
 * what the test writes and every lesson starts with a zero score.
 */
package elbevex.englishvocabulary.ielts;

import static elbevex.englishvocabulary.ielts.Screens.background;
import static elbevex.englishvocabulary.ielts.Screens.row;
import static elbevex.englishvocabulary.ielts.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ielts.db.WordDao;
import elbevex.englishvocabulary.ielts.activity.IeltsAcademicQuizActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsAcademicWordLessonActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsAdvancedActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsAdvancedLessonActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsAdvancedLessonStudyActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsAdvancedQuizActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsGeneralLessonListActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsGeneralQuizActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsLessonStudyActivity;

@RunWith(RobolectricTestRunner.class)
public class LessonListsTest {
    /**
     * Handle on the same preferences file the screens read and write their list positions to; the
     * tests seed it before opening a screen and read it after clicks.
     */
    private SharedPreferences prefs;

    @Before
    public void freshData() {
        // Clears the static WordDao instance before each test so the screens do not share the one
        // held from an earlier test.
        WordDao.instance = null;
        // Mode 0 is Context.MODE_PRIVATE; the name must match the screens' file, or the seeded
        // positions would not reach them.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("filename", 0);
    }

    /**
     * Puts the phase name under "lessonrange" and runs the activity through setup(), that is
     * create, start and resume, so the list is filled before the test reads it.
     */
    private static <T extends Activity> T open(Class<T> screen, String lessonRange) {
        Intent intent = new Intent().putExtra("lessonrange", lessonRange);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Checks the rows of a lesson list whose stored position is 2, then clicks study on the first
     * row and quiz on the second, and checks the position stored under the key and the screens
     * opened.
     */
    private void checkLessonList(Activity list, int listId, int count, String key, String firstLesson, int firstId,
                                 Class<?> study, Class<?> quiz) {
        ListView lessons = list.findViewById(listId);
        assertEquals(count, lessons.getAdapter().getCount());
        View first = row(lessons, 0);
        View second = row(lessons, 1);
        assertEquals(firstLesson, text(first, R.id.lesson_title_tv));
        // Fresh data holds no quiz scores, so every row starts at zero out of its 20 words.
        assertEquals("0 of 20 words", text(first, R.id.score_tv));
        int card = list.getResources().getColor(R.color.cardbackground);
        int highlight = list.getResources().getColor(R.color.topics_background);
        // The stored position counts rows from 1: a value of 2 highlights the row at index 1,
        // while the row at index 0 keeps the card colour.
        assertEquals(card, background(first.findViewById(R.id.linear_layout)));
        assertEquals(highlight, background(second.findViewById(R.id.linear_layout)));

        first.findViewById(R.id.study_this_lesson).performClick();
        // Clicking a row stores its index plus one, so row 0 writes 1 here and the quiz click on
        // row 1 below writes 2.
        assertEquals(1, prefs.getInt(key, 0));
        // getNextStartedActivity removes the intent it returns, so the later call at the quiz step
        // sees the quiz intent rather than this one again.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(study.getName(), started.getComponent().getClassName());
        assertEquals(firstId, started.getIntExtra("id", 0));
        assertEquals(firstLesson, started.getStringExtra("lesson"));

        second.findViewById(R.id.start_quiz).performClick();
        assertEquals(2, prefs.getInt(key, 0));
        started = shadowOf(list).getNextStartedActivity();
        assertEquals(quiz.getName(), started.getComponent().getClassName());
        // Row ids run in order here, so the second row's lesson id is firstId + 1, e.g. 94 after
        // 93.
        assertEquals(firstId + 1, started.getIntExtra("id", 0));
        // The default of -1 tells a missing score extra apart from a passed 0.
        assertEquals(0, started.getIntExtra("score", -1));
    }

    @Test
    public void academicListShowsItsPhaseHighlightsTheStoredRowAndOpensStudyAndQuiz() {
        // commit() writes at once, so the position is in place when the screen reads it during
        // setup.
        prefs.edit().putInt("setisLisPhase3ListPos", 2).commit();
        checkLessonList(open(IeltsAcademicWordLessonActivity.class, "phasethree"), R.id.ieltslessonLv, 110,
                "setisLisPhase3ListPos", "Research and Study", 93,
                IeltsLessonStudyActivity.class, IeltsAcademicQuizActivity.class);
    }

    @Test
    public void advancedListDoesTheSameUnderIlswordpo() {
        prefs.edit().putInt("ilswordpo", 2).commit();
        checkLessonList(Robolectric.setupActivity(IeltsAdvancedActivity.class), R.id.mostimportantWordLv, 2,
                "ilswordpo", "Essential Words 1", 1,
                IeltsAdvancedLessonStudyActivity.class,
                IeltsAdvancedQuizActivity.class);
    }

    @Test
    public void generalPhaseOneListDoesTheSameAndLeavesThePhaseThreePositionAlone() {
        // Phase three is seeded with 5 as well, to show that working in phase one changes only its
        // own key.
        prefs.edit().putInt("setisLisPhase1ListPos", 2).putInt("setisLisPhase3ListPos", 5).commit();
        checkLessonList(open(IeltsGeneralLessonListActivity.class, "phaseone"), R.id.ieltslessonLv, 90,
                "setisLisPhase1ListPos", "Everyday Life", 1,
                IeltsLessonStudyActivity.class, IeltsGeneralQuizActivity.class);
        assertEquals(5, prefs.getInt("setisLisPhase3ListPos", 0));
    }

    /** A later phase lists the last two rows of its table and stores its own position only. */
    private void checkLaterPhase(Class<? extends Activity> screen, String phase, String key, String earlierKey,
                                 String firstLesson) {
        prefs.edit().putInt(earlierKey, 5).putInt(key, 2).commit();
        ListView lessons = open(screen, phase).findViewById(R.id.ieltslessonLv);
        // A later phase shows only two rows, the ones its table holds after the earlier phase's
        // rows.
        assertEquals(2, lessons.getAdapter().getCount());
        assertEquals(firstLesson, text(row(lessons, 0), R.id.lesson_title_tv));
        int highlight = lessons.getResources().getColor(R.color.topics_background);
        // The key holds 2, so the row at index 1 is the highlighted one.
        assertEquals(highlight, background(row(lessons, 1).findViewById(R.id.linear_layout)));
        row(lessons, 0).findViewById(R.id.study_this_lesson).performClick();
        assertEquals(1, prefs.getInt(key, 0));
        // The earlier phase's 5 must survive the click on the later list.
        assertEquals(5, prefs.getInt(earlierKey, 0));
    }

    @Test
    public void laterPhasesListFromGeneralRow91AndAcademicRow111() {
        // General phase one lists 90 rows, so phase two starts at the 91st, titled "General Lesson
        // 91".
        checkLaterPhase(IeltsGeneralLessonListActivity.class, "phasetwo", "setisLisPhase2ListPos",
                "setisLisPhase1ListPos", "General Lesson 91");
        // Academic phase three lists 110 rows from id 93, so phase four starts at its 111th row,
        // whose title is "Academic Lesson 203" (93 + 110).
        checkLaterPhase(IeltsAcademicWordLessonActivity.class, "phasefour", "setisLisPhase4ListPos",
                "setisLisPhase3ListPos", "Academic Lesson 203");
    }

    @Test
    public void advancedLessonScreenOpens() {
        // Opening the screen with no extras must not make it finish itself during setup.
        assertFalse(Robolectric.setupActivity(IeltsAdvancedLessonActivity.class).isFinishing());
    }
}
