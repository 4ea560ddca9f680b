/*
 * Binds words to RecyclerView cards showing the word text from typeWord, the part of speech and
 * the meaning. Tapping a card opens that word's detail screen through WordDetailsClickListener.
 * WordViewHolder is an inner class, so it reaches the adapter's activity and favouriteStore
 * directly.
 */
package app.lessons.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ielts.db.WordDao;
import app.ielts.model.Word;
import elbevex.englishvocabulary.ielts.R;

/**
 * Declared with the raw adapter type, so binding receives the base ViewHolder and must cast.
 */
public class WordListAdapter extends RecyclerView.Adapter {

    public final ArrayList<Word> words;
    public Activity activity;
    public WordDao favouriteStore;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates WordViewHolder.
        WordViewHolder holder = (WordViewHolder) viewHolder;
        Word currentWord = words.get(position);
        holder.wordView.setText(currentWord.typeWord);
        holder.typeView.setText(currentWord.partOfSpeech);
        holder.meaningView.setText(currentWord.meaning);
        // A new listener is made on every bind so a recycled card opens the word it now shows.
        holder.exampleCardView.setOnClickListener(new WordDetailsClickListener(holder, currentWord));
        long id = currentWord.id;
        // The tag carries the word's id, boxed as a Long.
        holder.itemView.setTag(id);


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Passing parent with attachToRoot false gives the card its layout params, while
        // RecyclerView attaches the view itself.
        View itemView = inflater.inflate(
                R.layout.custom_layout_ils_word_list, parent, false);
        return new WordViewHolder(itemView);
    }


    public WordListAdapter(Activity activity, ArrayList<Word> words) {
        this.words = words;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return words.size();
    }


    public class WordViewHolder extends RecyclerView.ViewHolder {

        public TextView wordView;
        public TextView typeView;
        public TextView meaningView;

        public CardView exampleCardView;

        public WordViewHolder(View itemView) {
            super(itemView);
            // Each holder created fetches the shared store instance, opens it and assigns it to
            // the adapter's field.
            favouriteStore = WordDao.getInstance(activity);
            favouriteStore.open();
            wordView = itemView.findViewById(R.id.word_tv);
            typeView = itemView.findViewById(R.id.type_tv);
            meaningView = itemView.findViewById(R.id.meaning);
            exampleCardView = itemView.findViewById(R.id.example_card_view);

        }

        public Activity getActivity() {
            return activity;
        }

    }

}
