/*
 * Builds one ViewPager page per word: it fills a details layout with the word's text fields, shows
 * only the non-null ones, and adds a favourite toggle and a listen icon. Each page's View is its
 * own key: instantiateItem adds and returns it, isViewFromObject compares against it, and
 * destroyItem removes it. Adding a favourite takes the next number from Prefs and saves it through
 * WordDao and on the Word; removing resets it to 0; both show a custom Snackbar. Listening goes
 * through ListenClickListener, which keeps the engine in the shared tts field that TtsInitListener
 * then speaks through.
 */
package app.lessons.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import app.ielts.db.WordDao;
import app.ielts.model.Prefs;
import app.ielts.model.Word;
import elbevex.englishvocabulary.ielts.R;

public class WordDetailsPagerAdapter extends PagerAdapter
{
    /**
     * Used to inflate pages and open Prefs and WordDao; ListenClickListener also builds the speech
     * engine with it, and TtsInitListener shows its toast with it.
     */
    public Context context;
    public List<Word> words;

    /* for text speech */
    public TextToSpeech tts;

    public Prefs prefs;
    public WordDao favorites;
    /**
     * Last favourite number handed out; it is only written in the add handler, right after reading
     * prefs.
     */
    public int favoriteId;
    /**
     * Reassigned on every page build; the click handlers inflate their Snackbar content through
     * it.
     */
    public LayoutInflater inflater;

    public WordDetailsPagerAdapter(List<Word> words, Context context)
    {
        this.words = words;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count follows the list's current size.
        return words.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own View: instantiateItem() returns the view it adds, so this
        // equality check matches a page to its key.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because the key handed back here is the View that instantiateItem
        // returned.
        container.removeView((View) object);
    }



    @SuppressLint("InflateParams")
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
         final View view;
        inflater = LayoutInflater.from(context);
        // attachToRoot is false because the page is added by hand at the end; container is passed
        // only so the layout's own params are kept.
        view = inflater.inflate(R.layout.custom_layout_ielts_word_details, container, false);


        // Filled below as: wordTv with word, partofspeech with definition, meaning with example,
        // and example1 to example9 with typeWord, partOfSpeech, meaning, usageNote, collocation,
        // pronunciation, etymology, audioUrl and imageUrl, in that order.
        TextView wordTv = view.findViewById(R.id.word_tv);
        TextView partofspeech= view.findViewById(R.id.parts_of_speech);
        TextView meaning = view.findViewById(R.id.meaning);
        TextView example1 = view.findViewById(R.id.example_1);
        TextView example2 = view.findViewById(R.id.example_2);
        TextView example3 = view.findViewById(R.id.example_3);
        TextView example4 = view.findViewById(R.id.example_4);
        TextView example5 = view.findViewById(R.id.example_5);
        TextView example6 = view.findViewById(R.id.example_6);
        TextView example7 = view.findViewById(R.id.example_7);
        TextView example8 = view.findViewById(R.id.example_8);
        TextView example9 = view.findViewById(R.id.example_9);

        // prefs and favorites are fields replaced on every page build, and the click listeners
        // read the fields at click time, so they see the latest instances.
        prefs = new Prefs(context);
        favorites = WordDao.getInstance(context);
        favorites.open();

        ImageView listenIcon = view.findViewById(R.id.word_listen_icon);
        final ImageView favouriteIcon = view.findViewById(R.id.word_favourite_iv);
        final ImageView favouriteRemoveIcon = view.findViewById(R.id.word_favourite_remove);



        // Each field follows the same rule: null hides its view with GONE so it takes no space,
        // and non-null sets VISIBLE as well as the text.
        if(words.get(position).word != null) {
            wordTv.setVisibility(View.VISIBLE);
            wordTv.setText(words.get(position).word);
        }
        else{
            wordTv.setVisibility(View.GONE);
        }
        if(words.get(position).definition != null) {
            partofspeech.setVisibility(View.VISIBLE);
            partofspeech.setText(words.get(position).definition);
        }
        else{
            partofspeech.setVisibility(View.GONE);
        }
        if(words.get(position).example != null) {
            meaning.setVisibility(View.VISIBLE);
            meaning.setText(words.get(position).example);
        }
        else{
            meaning.setVisibility(View.GONE);
        }
        if(words.get(position).typeWord != null) {
            example1.setVisibility(View.VISIBLE);
            example1.setText(words.get(position).typeWord);
        }
        else{
            example1.setVisibility(View.GONE);
        }
        if(words.get(position).partOfSpeech != null) {
            example2.setVisibility(View.VISIBLE);
            example2.setText(words.get(position).partOfSpeech);
        }
        else{
            example2.setVisibility(View.GONE);
        }
        if (words.get(position).meaning != null) {
            example3.setVisibility(View.VISIBLE);
            example3.setText(words.get(position).meaning);
        }
        else {
            example3.setVisibility(View.GONE);
        }
        if(words.get(position).usageNote != null) {
            example4.setVisibility(View.VISIBLE);
            example4.setText(words.get(position).usageNote);
        }
        else{
            example4.setVisibility(View.GONE);
        }

        if(words.get(position).collocation != null) {
            example5.setVisibility(View.VISIBLE);
            example5.setText(words.get(position).collocation);
        }
        else{
            example5.setVisibility(View.GONE);
        }
        if(words.get(position).pronunciation != null) {
            example6.setVisibility(View.VISIBLE);
            example6.setText(words.get(position).pronunciation);
        }
        else{
            example6.setVisibility(View.GONE);
        }
        if(words.get(position).etymology != null) {
            example7.setVisibility(View.VISIBLE);
            example7.setText(words.get(position).etymology);
        }
        else{
            example7.setVisibility(View.GONE);
        }
        if(words.get(position).audioUrl != null) {
            example8.setVisibility(View.VISIBLE);
            example8.setText(words.get(position).audioUrl);
        }
        else{
            example8.setVisibility(View.GONE);
        }
        if(words.get(position).imageUrl != null) {
            example9.setVisibility(View.VISIBLE);
            example9.setText(words.get(position).imageUrl);
        }
        else{
            example9.setVisibility(View.GONE);
        }

        // favorite 0 means not a favourite; any other value is the number it got when added.
        // Exactly one of the two icons is left visible.
        if (words.get(position).favorite == 0) {
            favouriteRemoveIcon.setVisibility(View.GONE);
            favouriteIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            favouriteIcon.setVisibility(View.GONE);
            favouriteRemoveIcon.setVisibility(View.VISIBLE);
        }
        /* favourite click listener */
        favouriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the next favourite number, e.g. with 7 stored in prefs this word gets 8
                // and prefs holds 8 for the next add. position is the one this page was built for.
                favoriteId = prefs.getFavId();
                favoriteId++;
                prefs.setFavId(favoriteId);
                favorites.setWordFav(words.get(position).id, favoriteId);
                // Keeping the number on the Word as well means a page rebuilt later for this
                // position shows the remove icon without a reload.
                words.get(position).favorite = favoriteId;
                favouriteIcon.setVisibility(View.GONE);
                favouriteRemoveIcon.setVisibility(View.VISIBLE);

                Snackbar snackbar = Snackbar
                        .make(favouriteRemoveIcon, "", Snackbar.LENGTH_SHORT);
                // The Snackbar itself has empty text; a custom view with the message is put at
                // index 0 of its layout, with padding removed so it fills the bar.
                View sbView = inflater.inflate(R.layout.custom_toast_snackbar_exit, null);
                TextView textView = sbView.findViewById(R.id.text_view);
                textView.setText(words.get(position).word + " " + context.getResources().getString(R.string.favorite_added));
                Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
                layout.setPadding(0, 0, 0, 0);
                layout.addView(sbView, 0);
                snackbar.show();
            }
        });

        /* favourite remove click listener */
        favouriteRemoveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code here executes on main thread after user presses button

                favorites.clearWordFav(words.get(position).id);
                // Setting 0 matches the favorite == 0 test above, so a page rebuilt for this word
                // shows the add icon again.
                words.get(position).favorite = 0;
                favouriteRemoveIcon.setVisibility(View.GONE);
                favouriteIcon.setVisibility(View.VISIBLE);

                Snackbar snackbar = Snackbar
                        .make(favouriteRemoveIcon, "", Snackbar.LENGTH_SHORT);
                View sbView = inflater.inflate(R.layout.custom_toast_snackbar_exit, null);
                TextView textView = sbView.findViewById(R.id.text_view);
                textView.setText(words.get(position).word + " " + context.getResources().getString(R.string.favorite_removed));
                Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
                layout.setPadding(0, 0, 0, 0);
                layout.addView(sbView, 0);
                snackbar.show();

            }
        });

        /* listen icon listener */
        listenIcon.setOnClickListener(new ListenClickListener(this, words.get(position).word));

        // The returned view is the key that isViewFromObject matches and that destroyItem later
        // gets back; index 0 puts it first among the container's children.
        container.addView(view,0);
        return view;
    }
}
