/*
 * Supplies ViewPager pages, one per word; each page has up to four text fields, a favourite toggle
 * and a listen icon. Text fields whose value is null are hidden. Adding a favourite takes the next
 * number from a counter kept in Prefs and stores it against the word's id in WordDao and on the
 * in-memory Word. Removing a favourite clears both, and a custom snackbar confirms either change.
 * Tapping the listen icon replaces the adapter's single TextToSpeech engine and speaks the word
 * once the new engine is ready.
 */
package app.lessons.adapter;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import java.util.Locale;

import app.ielts.db.WordDao;
import app.ielts.model.Prefs;
import app.ielts.model.Word;
import elbevex.englishvocabulary.ielts.R;

public class WordPagerAdapter extends PagerAdapter {


    public List<Word> words;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Working copy of the favourite counter. Each add reloads it from prefs first, so prefs holds
     * the value that counts.
     */
    public int favouriteCount;
    public WordDao favouriteStore;
    /**
     * One engine serves the whole adapter; SpeakClickListener shuts it down and replaces it on
     * every tap.
     */
    public TextToSpeech tts;
    public Prefs prefs;

    public WordPagerAdapter(List<Word> words, Context context) {
        this.words = words;
        this.context = context;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so a page matches its
        // key only when they are the same view.
        return view.equals(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Pages are built fresh on every call and never reused. Each call overwrites the shared
        // inflater, prefs and favouriteStore fields.
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.custom_layout_ilsadvanced_word_details, container, false);
        TextView wordTV = view.findViewById(R.id.word_tv);
        TextView wordType = view.findViewById(R.id.word_type);
        TextView meaning = view.findViewById(R.id.meaning_tv);
        TextView example = view.findViewById(R.id.example_tv);
        prefs = new Prefs(context);

        favouriteStore = WordDao.getInstance(context);
        favouriteStore.open();
        ImageView wordListen = view.findViewById(R.id.word_listen_icon);
        final ImageView wordFavIv = view.findViewById(R.id.word_favourite_iv);
        final ImageView wordFavRemIv = view.findViewById(R.id.word_favourite_remove);

        // Mapping as coded: wordTV shows word, wordType shows definition, meaning shows example
        // and example shows typeWord. Each is set to GONE when null, so it takes no space.
        if (words.get(position).word != null) {
            wordTV.setVisibility(View.VISIBLE);
            wordTV.setText(words.get(position).word);
        } else {
            wordTV.setVisibility(View.GONE);
        }

        if (words.get(position).definition != null) {
            wordType.setVisibility(View.VISIBLE);
            wordType.setText(words.get(position).definition);
        } else {
            wordType.setVisibility(View.GONE);
        }

        if (words.get(position).example != null) {
            meaning.setVisibility(View.VISIBLE);
            meaning.setText(words.get(position).example);
        } else {
            meaning.setVisibility(View.GONE);
        }

        if (words.get(position).typeWord != null) {
            example.setVisibility(View.VISIBLE);
            example.setText(words.get(position).typeWord);
        } else {
            example.setVisibility(View.GONE);
        }


        // show either the "add" or the "remove" favourite icon
        if (words.get(position).favorite == 0) {
            wordFavRemIv.setVisibility(View.GONE);
            wordFavIv.setVisibility(View.VISIBLE);
        } else {
            wordFavIv.setVisibility(View.GONE);
            wordFavRemIv.setVisibility(View.VISIBLE);
        }

        wordFavIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a stored counter of 4 becomes 5, which is saved to prefs, to the
                // database and to the word, and the next add gives 6. This code only increments
                // the counter, so numbers are not reused after a removal.
                favouriteCount = prefs.getFavId();
                favouriteCount++;
                prefs.setFavId(favouriteCount);
                favouriteStore.setAdvancedFav(words.get(position).id, favouriteCount);
                // The Word in the list follows, so a rebuilt page shows the same icon.
                words.get(position).favorite = favouriteCount;
                wordFavIv.setVisibility(View.GONE);
                wordFavRemIv.setVisibility(View.VISIBLE);
                // Created with empty text. The custom view inserted at index 0 carries the
                // message, and removing the padding lets it fill the bar.
                Snackbar snackbar = Snackbar.make(wordFavRemIv,"",Snackbar.LENGTH_SHORT);
                View snackView = inflater.inflate(R.layout.custom_toast_snackbar_exit, null);
                TextView tv_text = snackView.findViewById(R.id.text_view);
                tv_text.setText(words.get(position).word+" "+context.getResources().getString(R.string.favorite_added));
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                snackbarLayout.setPadding(0, 0, 0, 0);
                snackbarLayout.addView(snackView, 0);

                snackbar.show();
            }
        });

        wordFavRemIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resetting favorite to 0 makes a rebuilt page show the add icon again.
                favouriteStore.clearAdvancedFav(words.get(position).id);
                words.get(position).favorite = 0;
                wordFavRemIv.setVisibility(View.GONE);
                wordFavIv.setVisibility(View.VISIBLE);
                Snackbar snackbar = Snackbar.make(wordFavRemIv,"",Snackbar.LENGTH_SHORT);
                View snackView = inflater.inflate(R.layout.custom_toast_snackbar_exit, null);
                TextView tv_text = snackView.findViewById(R.id.text_view);
                tv_text.setText(words.get(position).word+" "+context.getResources().getString(R.string.favorite_removed));
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                snackbarLayout.setPadding(0, 0, 0, 0);
                snackbarLayout.addView(snackView, 0);
                snackbar.show();
            }
        });

        // Taken when the page is built; the listen icon speaks this value.
        String word = words.get(position).word;
        wordListen.setOnClickListener(new SpeakClickListener(this, word));
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so this removes exactly that page.
        container.removeView((View) object);
    }


    /**
     * Keeps the adapter so it can replace the shared tts field and reach its context.
     */
    public static class SpeakClickListener implements View.OnClickListener {

        private final WordPagerAdapter pager;
        private final String wordText;

        public SpeakClickListener(WordPagerAdapter adapter, String word) {
            this.pager = adapter;
            this.wordText = word;
        }

        /**
         * Runs after the new engine starts and speaks only on success. It reaches the engine
         * through pager.tts, which is the one just created unless a later tap has replaced it.
         */
        public static class SpeechInitListener implements TextToSpeech.OnInitListener {

            private final SpeakClickListener listener;

            public SpeechInitListener(SpeakClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    listener.pager.tts.setLanguage(Locale.US);
                    // 0.8 is slower than the normal rate of 1.0, and QUEUE_FLUSH drops any speech
                    // still queued before saying the word.
                    listener.pager.tts.setSpeechRate(0.8f);
                    listener.pager.tts.speak(listener.wordText, TextToSpeech.QUEUE_FLUSH, null);
                } else {
                    // Any status other than SUCCESS shows this toast and speaks nothing.
                    Toast.makeText(listener.pager.context, "Language is not available on your device", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onClick(View v) {
            // a new engine is created per click, after the previous one is released; the word is
            // spoken once it is ready
            if (pager.tts != null) {
                pager.tts.shutdown();
            }
            pager.tts = new TextToSpeech(pager.context, new SpeechInitListener(this));
        }
    }


}
