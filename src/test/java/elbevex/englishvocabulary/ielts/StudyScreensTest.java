/*
 * Opens the study pager of each lesson kind from its list and checks the lesson name, page count
 * and counter, then marks and unmarks the fifth word as a favourite and has it spoken. checkStudy
 * does the whole walk; revisit forces the pager to rebuild a page so the favourite state is read
 * back from stored data rather than from the old view. The text-to-speech engine lives in the
 * screen's adapter, and engine fetches it for either study class, so the test can check that each
 * listen click replaces and shuts down the last engine and that leaving the screen shuts the
 * current one.
 */
package elbevex.englishvocabulary.ielts;

import static elbevex.englishvocabulary.ielts.Screens.pageOf;
import static elbevex.englishvocabulary.ielts.Screens.queryInt;
import static elbevex.englishvocabulary.ielts.Screens.row;
import static elbevex.englishvocabulary.ielts.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ielts.db.WordDao;
import app.ielts.model.Prefs;
import elbevex.englishvocabulary.ielts.activity.IeltsAcademicWordLessonActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsAdvancedActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsAdvancedLessonStudyActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsGeneralLessonListActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsLessonStudyActivity;

@RunWith(RobolectricTestRunner.class)
public class StudyScreensTest {

    @Before
    public void freshData() {
        // Clears the static WordDao instance so favourites set in one test do not show in another.
        WordDao.instance = null;
    }

    /** Pages far enough away that the pager drops the word's page, then back, to its rebuilt page. */
    private static View revisit(ViewPager pager, String word) {
        int current = pager.getCurrentItem();
        // ViewPager keeps only the pages next to the current one by default, so a jump of four
        // without smooth scrolling drops the word's page and going back builds it anew.
        pager.setCurrentItem(current + 4, false);
        pager.setCurrentItem(current, false);
        return pageOf(pager, word);
    }

    private static TextToSpeech engine(Activity screen) {
        // Only the two study classes are passed in; each holds the engine in its adapter's tts
        // field.
        return screen instanceof IeltsLessonStudyActivity
                ? ((IeltsLessonStudyActivity) screen).adapter.tts
                : ((IeltsAdvancedLessonStudyActivity) screen).adapter.tts;
    }

    /**
     * Opens the study screen from the first row of the lesson list, checks the pages and the
     * counter, then adds, removes and listens to the fifth word on its page, paging away and back
     * between the two, and leaves the screen.
     */
    private void checkStudy(Activity list, int listId, Class<? extends Activity> study, String table,
                            String lesson, String fifthWord, String fifthDetail) {
        row((ListView) list.findViewById(listId), 0).findViewById(R.id.study_this_lesson).performClick();
        // Builds the study screen from the intent the click started and keeps the controller so
        // the test can destroy the screen at the end.
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(study, shadowOf(list).getNextStartedActivity()).setup();
        Activity screen = controller.get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals(lesson, text(screen.getWindow().getDecorView(), R.id.search_bar));
        assertEquals(20, pager.getAdapter().getCount());
        assertEquals("1 of 20", text(screen.getWindow().getDecorView(), R.id.score_range_bar));

        // Index 4 is the fifth page, so the counter reads "5 of 20".
        pager.setCurrentItem(4);
        assertEquals("5 of 20", text(screen.getWindow().getDecorView(), R.id.score_range_bar));
        View page = pageOf(pager, fifthWord);
        // The general and academic screens show the meaning in R.id.meaning, the advanced one in
        // R.id.meaning_tv.
        assertEquals(fifthDetail, text(page, study == IeltsLessonStudyActivity.class ? R.id.meaning : R.id.meaning_tv));
        int id = queryInt(screen, "SELECT id FROM " + table + " WHERE word = ?", fifthWord);

        // Seeds the favourite counter at 7, so the click should give the word the next number, 8,
        // both in its row and in Prefs.
        new Prefs(screen).setFavId(7);
        page.findViewById(R.id.word_favourite_iv).performClick();
        assertEquals(8, queryInt(screen, "SELECT fav FROM " + table + " WHERE id = ?", id));
        assertEquals(8, new Prefs(screen).getFavId());
        // The add icon hides and the remove icon shows in its place.
        assertEquals(View.GONE, page.findViewById(R.id.word_favourite_iv).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.word_favourite_remove).getVisibility());
        // After the page is rebuilt the remove icon must still show, so the state comes from the
        // stored fav value.
        page = revisit(pager, fifthWord);
        assertEquals(View.VISIBLE, page.findViewById(R.id.word_favourite_remove).getVisibility());

        page.findViewById(R.id.word_favourite_remove).performClick();
        // Removing sets the word's fav back to 0.
        assertEquals(0, queryInt(screen, "SELECT fav FROM " + table + " WHERE id = ?", id));
        assertEquals(View.VISIBLE, page.findViewById(R.id.word_favourite_iv).getVisibility());
        page = revisit(pager, fifthWord);
        assertEquals(View.VISIBLE, page.findViewById(R.id.word_favourite_iv).getVisibility());

        // The first click creates an engine; the second replaces it, and the first must then be
        // shut down.
        page.findViewById(R.id.word_listen_icon).performClick();
        TextToSpeech first = engine(screen);
        page.findViewById(R.id.word_listen_icon).performClick();
        assertTrue(shadowOf(first).isShutdown());
        TextToSpeech tts = engine(screen);
        // The engine reports that it is ready, as a device's would.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Once the engine reports that it is ready, the word on the page is what it last spoke.
        assertEquals(fifthWord, shadowOf(tts).getLastSpokenText());
        // Destroying the screen must shut down the engine it still holds.
        controller.destroy();
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void advancedLessonStudyPagesFavouritesAndSpeaksItsWords() {
        checkStudy(Robolectric.setupActivity(IeltsAdvancedActivity.class), R.id.mostimportantWordLv,
                IeltsAdvancedLessonStudyActivity.class, "ilsadvancedwords", "Essential Words 1",
                "coherent", "logical and well organised");
    }

    @Test
    public void generalLessonStudyPagesFavouritesAndSpeaksItsWords() {
        Intent intent = new Intent().putExtra("lessonrange", "phaseone");
        checkStudy(Robolectric.buildActivity(IeltsGeneralLessonListActivity.class, intent).setup().get(),
                R.id.ieltslessonLv, IeltsLessonStudyActivity.class, "ielts_words", "Everyday Life",
                "convenient", "easy to use or reach");
    }

    @Test
    public void academicLessonStudyPagesFavouritesAndSpeaksItsWords() {
        Intent intent = new Intent().putExtra("lessonrange", "phasethree");
        checkStudy(Robolectric.buildActivity(IeltsAcademicWordLessonActivity.class, intent).setup().get(),
                R.id.ieltslessonLv, IeltsLessonStudyActivity.class, "ielts_words", "Research and Study",
                "assume", "to accept something as true without proof");
    }
}
