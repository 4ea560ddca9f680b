/*
 * Robolectric test that taps each home button and checks the screen it starts and the
 * "lessonrange" extra it carries, with null rows meaning no extra.
 */
package elbevex.englishvocabulary.ielts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elbevex.englishvocabulary.ielts.activity.IeltsAcademicWordLessonActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsAcademicWordListActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsAdvancedActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsAdvancedFavActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsGeneralLessonListActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void eachButtonOpensItsScreenWithItsLessonRange() {
        IeltsHomeActivity home = Robolectric.setupActivity(IeltsHomeActivity.class);
        // Each row holds a button id, the screen it should start and the range it should pass, or
        // null for none.
        Object[][] buttons = {
                {R.id.academic_words_btn, IeltsAcademicWordListActivity.class, null},
                {R.id.general_phase_one_btn, IeltsGeneralLessonListActivity.class, "phaseone"},
                {R.id.general_phase_two_btn, IeltsGeneralLessonListActivity.class, "phasetwo"},
                {R.id.academic_phase_three_btn, IeltsAcademicWordLessonActivity.class, "phasethree"},
                {R.id.academic_phase_four_btn, IeltsAcademicWordLessonActivity.class, "phasefour"},
                {R.id.advanced_btn, IeltsAdvancedActivity.class, null},
                {R.id.advanced_fav_btn, IeltsAdvancedFavActivity.class, null},
        };
        for (Object[] button : buttons) {
            home.findViewById((Integer) button[0]).performClick();
            // getNextStartedActivity takes the intents in start order, so each one is read right
            // after its click.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
            // For the null rows this checks that no "lessonrange" extra was added.
            assertEquals(button[2], started.getStringExtra("lessonrange"));
        }
    }
}
