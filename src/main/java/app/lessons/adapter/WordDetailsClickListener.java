/*
 * Opens the word details activity when a word card is tapped. It passes the word's id as "id" and
 * its typeWord text as "word". The holder supplies the activity that builds and starts the intent.
 */
package app.lessons.adapter;

import android.content.Intent;
import android.view.View;

import app.ielts.model.Word;
import elbevex.englishvocabulary.ielts.activity.IeltsWordsDetailsActivity;

public class WordDetailsClickListener implements View.OnClickListener {

    public final WordListAdapter.WordViewHolder holder;
    public final Word word;


    public WordDetailsClickListener(WordListAdapter.WordViewHolder holder, Word word) {
        this.holder = holder;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.getActivity(), IeltsWordsDetailsActivity.class);
        intent.putExtra("id", word.id);
        intent.putExtra("word", word.typeWord);
        holder.getActivity().startActivity(intent);
    }
}
