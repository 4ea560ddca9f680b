/*
 * Shows general lessons as list rows. Each row has the lesson name, a quiz score out of 20 with a
 * progress bar, and study and quiz buttons. getView reuses rows through a holder in the view's tag
 * and rebinds everything for the current position. On a tap, either button saves the row's 1-based
 * position for the phase named by the general lesson list activity's static lesson range. It then
 * starts the study or general quiz activity with the lesson's id and name; the quiz also gets the
 * score.
 */
package app.lessons.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import app.ielts.model.Prefs;
import app.ielts.model.Word;
import elbevex.englishvocabulary.ielts.R;
import elbevex.englishvocabulary.ielts.activity.IeltsGeneralLessonListActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsGeneralQuizActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsLessonStudyActivity;

public class GeneralLessonAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    /**
     * Static, so all instances share it; its default of 0 highlights the first row.
     */
    public static int selectedPosition;
    public List<Word> words = null;
    /**
     * Replaced on each getView call; the click handlers store the lesson position through it.
     */
    public Prefs progressStore;

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int i) {
        return words.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Returns the position itself, not a stored lesson id.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GeneralRowHolder row;
        progressStore = new Prefs(inflater.getContext());

        // Inflates and caches a row only when there is nothing to recycle; otherwise the cached
        // holder is read back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_layout_study_these_lesson, null);
            row = new GeneralRowHolder();
            row.titleView = convertView.findViewById(R.id.lesson_title_tv);
            row.scoreView = convertView.findViewById(R.id.score_tv);
            row.studyButton = convertView.findViewById(R.id.study_this_lesson);
            row.quizButton = convertView.findViewById(R.id.start_quiz);
            row.progressBar = convertView.findViewById(R.id.progress_bar);
            row.rowLayout = convertView.findViewById(R.id.linear_layout);
            convertView.setTag(row);
        }

        else
        {
            row = (GeneralRowHolder) convertView.getTag();
        }

        // highlight the currently selected lesson
        if (position == selectedPosition) {

            row.rowLayout.setBackgroundColor(convertView.getResources().getColor(R.color.topics_background));
        }
        else
        {
            row.rowLayout.setBackgroundColor(convertView.getResources().getColor(R.color.cardbackground));
        }
        row.titleView.setText(words.get(position).lessonName);
        // Example: quizScore 20 reads "20 of 20 words" and fills the whole bar.
        row.scoreView.setText(String.valueOf(words.get(position).quizScore) + " of 20 words");
        row.progressBar.setProgress(words.get(position).quizScore);
        row.progressBar.setMax(20);

        // Set again on each bind so a recycled row never keeps a listener with an older captured
        // position.
        row.studyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // remember the 1-based lesson position for the current phase
                int pos = position + 1;
                // "phaseone" and "phasetwo" each write their own key. Any other range, unknown
                // values included, falls through to setPhase3ListPos, so each tap stores exactly
                // one position. Example: range "phasetwo" on the second row stores 2 under the
                // phase-two key.
                if (IeltsGeneralLessonListActivity.lessonRange.equals("phaseone")) {
                    SharedPreferences.Editor editor = progressStore.prefs.edit();
                    editor.putInt("setisLisPhase1ListPos", pos);
                    // apply saves the value in memory at once and on disk in the background.
                    editor.apply();
                }

                else if (IeltsGeneralLessonListActivity.lessonRange.equals("phasetwo")) {
                    SharedPreferences.Editor editor = progressStore.prefs.edit();
                    editor.putInt("setisLisPhase2ListPos", pos);
                    editor.apply();
                }

                else
                {
                    progressStore.setPhase3ListPos(pos);
                }

                Intent intent = new Intent(inflater.getContext(), IeltsLessonStudyActivity.class);
                intent.putExtra("id", words.get(position).id);
                intent.putExtra("lesson", words.get(position).lessonName);
                inflater.getContext().startActivity(intent);
            }
        });

        row.quizButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int pos = position + 1;
                // Same branches as the study button, so both buttons remember the same position
                // per phase.
                if (IeltsGeneralLessonListActivity.lessonRange.equals("phaseone")) {
                    SharedPreferences.Editor editor = progressStore.prefs.edit();
                    editor.putInt("setisLisPhase1ListPos", pos);
                    editor.apply();
                }

                else if (IeltsGeneralLessonListActivity.lessonRange.equals("phasetwo")) {
                    SharedPreferences.Editor editor = progressStore.prefs.edit();
                    editor.putInt("setisLisPhase2ListPos", pos);
                    editor.apply();
                }

                else
                {
                    progressStore.setPhase3ListPos(pos);
                }

                // Unlike the study intent, this one adds the current quizScore under "score".
                Intent intent = new Intent(inflater.getContext(), IeltsGeneralQuizActivity.class);
                intent.putExtra("id", words.get(position).id);
                intent.putExtra("score", words.get(position).quizScore);
                intent.putExtra("lesson", words.get(position).lessonName);
                inflater.getContext().startActivity(intent);
            }
        });

        return convertView;
    }


    public GeneralLessonAdapter(Context context, List<Word> words) {
        // The list is kept by reference, and later changes to it show up on the next bind.
        this.words = words;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Caches a row's child views; the study and quiz controls are TextViews used as buttons.
     */
    public static class GeneralRowHolder {
        public LinearLayout rowLayout;
        public TextView titleView, scoreView, studyButton, quizButton;
        public ProgressBar progressBar;
    }
}
