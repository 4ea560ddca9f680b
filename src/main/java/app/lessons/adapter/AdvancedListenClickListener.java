package app.lessons.adapter;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;

/**
 * Speaks word through a new text-to-speech engine on each click, using the list parent's context.
 */
public class AdvancedListenClickListener implements View.OnClickListener {
    public final AdvancedWordListAdapter adapter;
    public final ViewGroup parent;
    public final String word;

    public AdvancedListenClickListener(AdvancedWordListAdapter advancedWordListAdapter, ViewGroup parent, String word) {
        this.adapter = advancedWordListAdapter;
        this.parent = parent;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        // AdvancedTtsInitListener reaches the engine only through adapter.tts, so the engine must
        // be stored there; a later click releases and replaces it.
        if (adapter.tts != null) {
            adapter.tts.shutdown();
        }
        adapter.tts = new TextToSpeech(parent.getContext(), new AdvancedTtsInitListener(this));
    }
}
