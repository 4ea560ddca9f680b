/*
 * Speaks the word held by its ListenClickListener through the engine stored in the pager adapter's
 * tts field once that engine has started, in US English at 0.8 speed replacing queued speech; a
 * failed start shows a toast instead.
 */
package app.lessons.adapter;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

public class TtsInitListener implements TextToSpeech.OnInitListener {
    public final ListenClickListener listener;

    public TtsInitListener(ListenClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {
            listener.adapter.tts.setLanguage(Locale.US);
            listener.adapter.tts.setSpeechRate(0.8f);
            listener.adapter.tts.speak(listener.word, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            Toast.makeText(listener.adapter.context, "Language is not available on your device", Toast.LENGTH_SHORT).show();
        }
    }
}
