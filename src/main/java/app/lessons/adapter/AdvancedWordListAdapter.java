/*
 * Feeds a list view with one recycled row per advanced word, showing its text, a favourite toggle
 * and a listen icon. getView reuses a row and its AdvancedListViewHolder through the view tag and
 * refills the text. It picks which favourite icon shows from the word's favorite value and sets
 * fresh click listeners bound to that position. Adding a favourite takes the next number from
 * Prefs and saves it in WordDao and on the Word; removing resets it to 0; each shows a custom
 * Snackbar. Listening goes through AdvancedListenClickListener, which keeps the engine in the
 * shared tts field.
 */
package app.lessons.adapter;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import app.ielts.db.WordDao;
import app.ielts.model.Prefs;
import app.ielts.model.Word;
import elbevex.englishvocabulary.ielts.R;

public class AdvancedWordListAdapter extends BaseAdapter {

    public WordDao favorites;
    public Prefs prefs;
    public TextToSpeech tts;
    public LayoutInflater inflater;
    /**
     * getCount and getView read this list directly, so the list passed to the constructor must not
     * be null.
     */
    public List<Word> words = null;
    /**
     * Holds the last favourite number handed out; it is only written in the add handler.
     */
    public int favoriteId;


    public AdvancedWordListAdapter(Context context, List<Word> words) {
        this.words = words;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return words.size();
    }

    @Override
    public Object getItem(int position) {

        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index itself, so it names a slot rather than a word: after the list
        // changes, one id can refer to a different word.
        return position;
    }


    @Override
    public View getView(final int position, View view, final ViewGroup parent) {

        AdvancedListViewHolder holder;

        // prefs and favorites are replaced on every bind, and the click listeners read these
        // fields at click time.
        prefs = new Prefs(inflater.getContext());
        favorites = WordDao.getInstance(inflater.getContext());
        favorites.open();
        // A null view means a new row: its holder is built and kept in the tag. A reused row reads
        // the holder back and skips the findViewById lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.custom_layout_ilsadvanced_word_details, null);
            holder = new AdvancedListViewHolder();
            holder.wordText = view.findViewById(R.id.word_tv);
            holder.meaningText = view.findViewById(R.id.meaning_tv);
            holder.exampleText = view.findViewById(R.id.example_tv);
            holder.typeText = view.findViewById(R.id.word_type);
            holder.listenIcon = view.findViewById(R.id.word_listen_icon);
            holder.favouriteIcon = view.findViewById(R.id.word_favourite_iv);
            holder.favouriteRemoveIcon = view.findViewById(R.id.word_favourite_remove);
            view.setTag(holder);
        } else {
            holder = (AdvancedListViewHolder) view.getTag();
        }
        /* set title */
        holder.wordText.setText(words.get(position).word);
        holder.meaningText.setText(words.get(position).definition);
        holder.exampleText.setText(words.get(position).example);
        holder.typeText.setText(words.get(position).typeWord);
        // favorite 0 means not a favourite; any other value is the number given when it was added.
        // Both branches set both icons because a reused row may still show the other state.
        if (words.get(position).favorite == 0) {
            holder.favouriteRemoveIcon.setVisibility(View.GONE);
            holder.favouriteIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.favouriteIcon.setVisibility(View.GONE);
            holder.favouriteRemoveIcon.setVisibility(View.VISIBLE);
        }

        /* listen icon listener */
        String word = words.get(position).word;
        // The word is captured at bind time; a reused row gets a new listener on its next bind, so
        // it never speaks a stale word.
        holder.listenIcon.setOnClickListener(new AdvancedListenClickListener(this, parent, word));
        // Anonymous listeners may only capture effectively final locals, and holder is assigned in
        // two branches, so this final copy is needed.
        final AdvancedListViewHolder finalHolder = holder;

        /* favourite click listener */
        finalHolder.favouriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Takes the next favourite number, e.g. with 7 stored in prefs this word gets 8
                // and prefs then holds 8 for the next add. position is the value captured when
                // this row was last bound.
                favoriteId = prefs.getFavId();
                favoriteId++;
                prefs.setFavId(favoriteId);
                favorites.setAdvancedFav(words.get(position).id, favoriteId);
                // Storing the number on the Word too means a later getView for this row picks the
                // remove icon without reloading from the database.
                words.get(position).favorite = favoriteId;
                finalHolder.favouriteIcon.setVisibility(View.GONE);
                finalHolder.favouriteRemoveIcon.setVisibility(View.VISIBLE);

                Snackbar snackbar = Snackbar
                        .make(finalHolder.favouriteRemoveIcon, "", Snackbar.LENGTH_SHORT);

                // The Snackbar is made with empty text; a custom view carrying the message is put
                // at index 0 of its layout, with padding removed so it fills the bar.
                View sbView = inflater.inflate(R.layout.custom_toast_snackbar_exit, null);
                TextView textView = sbView.findViewById(R.id.text_view);
                textView.setText(words.get(position).word + " " + inflater.getContext().getResources().getString(R.string.favorite_added));
                Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
                layout.setPadding(0, 0, 0, 0);
                layout.addView(sbView, 0);
                snackbar.show();
            }
        });

        /* favourite remove click listener */
        finalHolder.favouriteRemoveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code here executes on main thread after user presses button

                favorites.clearAdvancedFav(words.get(position).id);
                // Resetting to 0 matches the favorite == 0 test in getView, so a rebound row shows
                // the add icon again.
                words.get(position).favorite = 0;
                finalHolder.favouriteRemoveIcon.setVisibility(View.GONE);
                finalHolder.favouriteIcon.setVisibility(View.VISIBLE);

                Snackbar snackbar = Snackbar
                        .make(finalHolder.favouriteRemoveIcon, "", Snackbar.LENGTH_SHORT);
                View sbView = inflater.inflate(R.layout.custom_toast_snackbar_exit, null);
                TextView textView = sbView.findViewById(R.id.text_view);
                textView.setText(words.get(position).word + " " + inflater.getContext().getResources().getString(R.string.favorite_removed));
                Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
                layout.setPadding(0, 0, 0, 0);
                layout.addView(sbView, 0);
                snackbar.show();

            }
        });
        return view;

    }

    public static class AdvancedListViewHolder {
        public TextView wordText, typeText, meaningText, exampleText;
        public ImageView listenIcon, favouriteIcon, favouriteRemoveIcon;
    }
}
