/*
 * Small helpers the screen tests share: follow builds the activity that a click started, row, text
 * and background read list rows and views, pageOf finds the pager page that shows a word, and
 * queryInt reads one number through WordDao's database.
 */
package elbevex.englishvocabulary.ielts;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import app.ielts.db.WordDao;

/**
 * Helpers shared by the screen tests.
 */
final class Screens {

    /**
     * Starts the activity that the given activity last started, with its intent, as Android would.
     */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Takes the intent off the shadow's queue, so each started activity can be followed only
        // once.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static View row(ListView list, int position) {
        // Passing null as convertView makes the adapter inflate a new row, apart from the rows the
        // ListView has laid out.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int background(View view) {
        // Works only on views whose background is a plain colour; any other drawable fails the
        // cast.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * The page of a pager (or row of a list) whose word_tv shows the word.
     */
    static View pageOf(ViewGroup pager, String word) {
        // Only pages the pager keeps as children are searched, so the word's page must be near the
        // current item.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (word.equals(text(page, R.id.word_tv))) {
                return page;
            }
        }
        throw new AssertionError("no page shows " + word);
    }

    /**
     * The first column of the first row that the query returns, as an int.
     */
    static int queryInt(Activity activity, String sql, Object... args) {
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            // rawQuery takes selection arguments as strings, so values such as int ids are turned
            // into their text.
            values[i] = String.valueOf(args[i]);
        }
        Cursor cursor = WordDao.getInstance(activity).database.rawQuery(sql, values);
        try {
            // Only the first row's first column is read; close runs even if reading throws.
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }
}
