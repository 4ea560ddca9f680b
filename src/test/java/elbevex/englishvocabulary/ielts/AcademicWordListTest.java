/*
 * Robolectric tests of the academic word list screen. They check the full list count and first
 * row, then prefix search. The search is matched without regard to case and is undone by the clear
 * button. They also check that tapping a row's card opens IeltsWordsDetailsActivity on that single
 * word. The word shows as the title and as one pager page with its part of speech and meaning, and
 * the counter is hidden.
 */
package elbevex.englishvocabulary.ielts;

import static elbevex.englishvocabulary.ielts.Screens.follow;
import static elbevex.englishvocabulary.ielts.Screens.row;
import static elbevex.englishvocabulary.ielts.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ielts.db.WordDao;
import app.ielts.model.Word;
import elbevex.englishvocabulary.ielts.activity.IeltsAcademicWordListActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsWordsDetailsActivity;

@RunWith(RobolectricTestRunner.class)
public class AcademicWordListTest {
    private IeltsAcademicWordListActivity activity;
    private ListView list;

    @Before
    public void openList() {
        // Clears the static WordDao instance left by an earlier test before the screen is set up.
        WordDao.instance = null;
        activity = Robolectric.setupActivity(IeltsAcademicWordListActivity.class);
        list = activity.findViewById(R.id.listViewSearch);
    }

    @Test
    public void typingNarrowsToWordsStartingWithTheTextAndClearingBringsAllBack() {
        // 2240 rows before typing; the same count after clearing proves the full list comes back.
        assertEquals(2240, list.getAdapter().getCount());
        assertEquals("analyse", text(row(list, 0), R.id.word_tv));
        assertEquals("verb", text(row(list, 0), R.id.type_tv));

        // Typed with a capital C while the rows start with lower-case "cons", so the filter must
        // ignore case.
        activity.searchEditText.setText("Cons");
        // 19 words start with "cons"; "unconscious" and "inconsistent" hold it but do not start with it.
        assertEquals(19, list.getAdapter().getCount());
        for (int i = 0; i < 19; i++) {
            assertTrue(text(row(list, i), R.id.word_tv).startsWith("cons"));
        }

        activity.findViewById(R.id.clear_text).performClick();
        assertEquals("", activity.searchEditText.getText().toString());
        assertEquals(2240, list.getAdapter().getCount());
    }

    @Test
    public void tappingARowOpensThatWordsDetails() {
        // "hypo" narrows the list so that row 0 is "hypothesis"; its Word is kept to compare ids
        // with the started screen.
        activity.searchEditText.setText("hypo");
        Word shown = (Word) list.getAdapter().getItem(0);
        row(list, 0).findViewById(R.id.example_card_view).performClick();

        IeltsWordsDetailsActivity details = follow(activity, IeltsWordsDetailsActivity.class);
        assertEquals(shown.id, details.getIntent().getIntExtra("id", 0));
        assertEquals("hypothesis", text(details.getWindow().getDecorView(), R.id.search_bar));
        ViewPager pager = details.findViewById(R.id.viewPager);
        // One page means the id query matched a single ielts_words row.
        assertEquals(1, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        assertEquals("hypothesis", text(page, R.id.word_tv));
        assertEquals("noun", text(page, R.id.parts_of_speech));
        assertEquals("an idea that is to be tested", text(page, R.id.meaning));
        assertEquals(View.GONE, page.findViewById(R.id.example_1).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.score_range_bar).getVisibility());
    }
}
