package app.lessons.adapter;

import android.speech.tts.TextToSpeech;
import android.view.View;

/**
 * Creates a new text-to-speech engine on each click and speaks word once the engine is ready.
 */
public class ListenClickListener implements View.OnClickListener {
    public final String word;
    public final WordDetailsPagerAdapter adapter;

    public ListenClickListener(WordDetailsPagerAdapter wordDetailsPagerAdapter, String word) {
        this.adapter = wordDetailsPagerAdapter;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        // TtsInitListener reaches the engine only through adapter.tts, so the engine must be
        // stored there; each click releases and replaces it.
        if (adapter.tts != null) {
            adapter.tts.shutdown();
        }
        adapter.tts = new TextToSpeech(adapter.context, new TtsInitListener(this));
    }
}
