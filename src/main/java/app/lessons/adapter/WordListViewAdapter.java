/*
 * Binds a list of Word objects to inflated rows that show the word, its part of speech and its
 * meaning, and reuses each row's looked-up views through a holder kept in the row's tag. Every
 * bind also sets a click listener on the row's card. The listener starts IeltsWordsDetailsActivity
 * with the word's id and typeWord as extras, and that screen uses them to load and title a single
 * word.
 */
package app.lessons.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.List;

import app.ielts.db.WordDao;
import app.ielts.model.Word;
import elbevex.englishvocabulary.ielts.R;
import elbevex.englishvocabulary.ielts.activity.IeltsWordsDetailsActivity;

/**
 * List adapter for word rows; tapping a row's card opens IeltsWordsDetailsActivity for that word.
 */
public class WordListViewAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public List<Word> words = null;
    public WordDao favorites;

    /**
     * The list is kept as given, so getCount and getItem read the caller's list at call time; the
     * context is used only through the inflater.
     */
    public WordListViewAdapter(Context context, List<Word> words) {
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

        // The id is the position, so it does not follow a word if the list is reordered.
        return position;
    }



    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        WordListViewHolder holder;
        favorites = WordDao.getInstance(inflater.getContext());
        favorites.open();

        // A new row is inflated and its child views are looked up once; a recycled row brings its
        // holder back through its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.custom_layout_ils_word_list, null);
            holder = new WordListViewHolder();
            holder.wordText = view.findViewById(R.id.word_tv);
            holder.typeText = view.findViewById(R.id.type_tv);
            holder.meaningText = view.findViewById(R.id.meaning);
            holder.exampleCard = view.findViewById(R.id.example_card_view);
            view.setTag(holder);
        } else {
            holder = (WordListViewHolder) view.getTag();
        }
        /* set title */
        holder.wordText.setText(words.get(position).typeWord);
        holder.typeText.setText(words.get(position).partOfSpeech);
        holder.meaningText.setText(words.get(position).meaning);

        // The listener is set again on every bind because a recycled row may now show a different
        // position.
        holder.exampleCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inflater's context is the one passed to the constructor, and it both builds
                // and starts the intent.
                Intent intent = new Intent(inflater.getContext(), IeltsWordsDetailsActivity.class);
                // The receiving activity must read these extras under the keys "id" and "word".
                intent.putExtra("id", words.get(position).id);
                intent.putExtra("word", words.get(position).typeWord);
                inflater.getContext().startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Holds the four child views found once per inflated row, so a recycled row skips findViewById
     * on every bind.
     */
    public static class WordListViewHolder {
         public TextView wordText, typeText, meaningText;
        public CardView exampleCard;
    }
}
