/*
 * Shows a RecyclerView list of advanced words whose rows all start in the favourite state. Tapping
 * a row's remove icon clears that word's favourite mark in WordDao and drops the row. Tapping the
 * listen icon speaks the word. onBindViewHolder fills each row's four text views from the shared
 * words list and tags the row with the word's id. The WordDao in the favorites field is fetched
 * and opened by every new holder, and the click handlers read the adapter's fields, so favorites
 * and tts are shared by all rows.
 */
package app.lessons.adapter;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import app.ielts.db.WordDao;
import app.ielts.model.Word;
import elbevex.englishvocabulary.ielts.R;

/**
 * Raw RecyclerView.Adapter, so onBindViewHolder receives the base holder type and casts it;
 * onCreateViewHolder only ever builds AdvancedWordViewHolder, so the cast holds.
 */
public class AdvancedWordAdapter extends RecyclerView.Adapter {
    public final ArrayList<Word> words;
    public Activity activity;
    /**
     * Assigned in each holder's constructor, not in the adapter's, so it stays null until the
     * first holder exists; remove taps read it at click time.
     */
    public WordDao favorites;
    public TextToSpeech tts;


    public AdvancedWordAdapter(Activity activity, ArrayList<Word> words) {

        this.words = words;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout's own size params are kept.
        return new AdvancedWordViewHolder(LayoutInflater.from(activity).inflate(R.layout.custom_layout_ilsadvanced_word_details, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        AdvancedWordViewHolder wordViewHolder = (AdvancedWordViewHolder) holder;
        Word singleWord = words.get(position);

        wordViewHolder.wordText.setText(singleWord.word);
        wordViewHolder.meaningText.setText(singleWord.definition);
        wordViewHolder.exampleText.setText(singleWord.example);
        wordViewHolder.typeText.setText(singleWord.typeWord);
        // The tag holds the id as a boxed Long, so code reading it back must cast to Long, not
        // Integer.
        long wordId = singleWord.id;
        wordViewHolder.itemView.setTag(wordId);
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    public class AdvancedWordViewHolder extends RecyclerView.ViewHolder {
        public TextView wordText, typeText, meaningText, exampleText;

        public ImageView listenIcon, favouriteIcon, favouriteRemoveIcon;

        public AdvancedWordViewHolder(View view) {

            super(view);
            favorites= WordDao.getInstance(activity);
            favorites.open();
            wordText = view.findViewById(R.id.word_tv);
            meaningText = view.findViewById(R.id.meaning_tv);
            exampleText = view.findViewById(R.id.example_tv);
            typeText = view.findViewById(R.id.word_type);
            listenIcon=view.findViewById(R.id.word_listen_icon);
            favouriteIcon= view.findViewById(R.id.word_favourite_iv);
            favouriteRemoveIcon = view.findViewById(R.id.word_favourite_remove);

    /* hide the favourite icon and show the alternate icon */

            favouriteIcon.setVisibility(View.GONE);
            // Visibility is set once per holder here, not in onBindViewHolder, so every row,
            // recycled or new, shows the remove icon.
            favouriteRemoveIcon.setVisibility(View.VISIBLE);

            /*favorite remove icon listener*/
            favouriteRemoveIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code here executes on main thread after user presses button. The position is
                    // read once: after the removal notice the holder has none, as it has on a
                    // second tap while the row goes.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The order matters: the id is read while the word is still in the list, and
                    // notifyItemRemoved comes after the removal so RecyclerView sees a count one
                    // lower. The range change then rebinds the rows that moved up, refreshing
                    // their text and id tags; e.g. removing index 1 of five words leaves four and
                    // rebinds from index 1 on.
                    favorites.clearAdvancedFav(words.get(position).id);
                    words.remove(position);
                    AdvancedWordAdapter.this.notifyItemRemoved(position);
                    AdvancedWordAdapter.this.notifyItemRangeChanged(position, words.size());
                }
            });

        /* listen icon listener */
            listenIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click releases tts and replaces it with a new engine. The word is
                    // looked up when init finishes, not at click time, so it is whatever then sits
                    // at getAdapterPosition().
                    if (tts != null) {
                        tts.shutdown();
                    }
                    tts = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {

                            // onInit reads the tts field, not the engine built in this tap, so if
                            // a later tap replaced the field before this init finished, the newer
                            // engine is the one set up and spoken through.
                            if (status == TextToSpeech.SUCCESS) {
                                tts.setLanguage(Locale.US);
                                tts.setSpeechRate(0.8f);
                                tts.speak(words.get(getAdapterPosition()).word, TextToSpeech.QUEUE_FLUSH, null);
                            }
                            else{
                                Toast.makeText(activity, "Language is not available on your device", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }
    }
}
