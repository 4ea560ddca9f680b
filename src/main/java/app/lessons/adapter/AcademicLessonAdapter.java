/*
 * Shows academic lessons as list rows. Each row has the lesson name, its quiz score out of 20 with
 * a matching progress bar, and study and quiz buttons. getView reuses row views through a holder
 * kept in the view's tag, then rebinds the highlight, text and click handlers for the current
 * position. Before opening the study or quiz screen with the lesson's id and name, either button
 * saves the tapped row's 1-based position. The preference it uses depends on the static lesson
 * range in the academic word lesson activity.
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
import elbevex.englishvocabulary.ielts.activity.IeltsAcademicQuizActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsAcademicWordLessonActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsLessonStudyActivity;

public class AcademicLessonAdapter extends BaseAdapter {


    public LayoutInflater inflater;
    /**
     * Static, so every instance of this adapter shares one value. It defaults to 0, which
     * highlights the first row until something changes it.
     */
    public static int selectedPosition;
    public List<Word> words = null;
    /**
     * Rebuilt from the inflater's context on each getView call. The click handlers read it when
     * they save the tapped position.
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
        // The id is only the position, so it does not stay with a lesson if the list order
        // changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AcademicRowHolder row;

        progressStore = new Prefs(inflater.getContext());

        // A null convertView means there is no recycled row. A new row is inflated, and its child
        // views are looked up once and cached in the tag for later reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_layout_study_these_lesson, null);
            row = new AcademicRowHolder();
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
            row = (AcademicRowHolder) convertView.getTag();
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
        // Example: a lesson with quizScore 12 reads "12 of 20 words" and fills 12 of the bar's 20
        // steps.
        row.scoreView.setText(String.valueOf(words.get(position).quizScore) + " of 20 words");
        row.progressBar.setProgress(words.get(position).quizScore);
        row.progressBar.setMax(20);

        // Handlers are set again on every bind. Otherwise a recycled row would keep a listener
        // that captured the position of the row it showed before.
        row.studyButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // remember the 1-based lesson position for the current phase
                int pos = position + 1;

                // A position is saved only for "phasethree" and "phasefour"; any other range
                // starts the activity without saving. Example: tapping the third row (position 2)
                // with range "phasefour" stores 3.
                if (IeltsAcademicWordLessonActivity.lessonRange.equals("phasethree")) {
                    progressStore.setPhase3ListPos(pos);
                }
                else if (IeltsAcademicWordLessonActivity.lessonRange.equals("phasefour")) {

                    SharedPreferences.Editor editor = progressStore.prefs.edit();
                    editor.putInt("setisLisPhase4ListPos", pos);
                    editor.apply();}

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
                // Uses the same branches as the study button, so both buttons keep the same
                // remembered position per phase.
                if (IeltsAcademicWordLessonActivity.lessonRange.equals("phasethree")) {

                    progressStore.setPhase3ListPos(pos);
                }

                else if (IeltsAcademicWordLessonActivity.lessonRange.equals("phasefour")) {

                    SharedPreferences.Editor editor = progressStore.prefs.edit();
                    editor.putInt("setisLisPhase4ListPos", pos);
                    editor.apply();}


                // Besides the id and name, the quiz gets the current score under "score".
                Intent intent = new Intent(inflater.getContext(), IeltsAcademicQuizActivity.class);
                intent.putExtra("id", words.get(position).id);
                intent.putExtra("score", words.get(position).quizScore);
                intent.putExtra("lesson", words.get(position).lessonName);
                inflater.getContext().startActivity(intent);
            }
        });

        return convertView;
    }


    public AcademicLessonAdapter(Context context, List<Word> words) {
        // The list is kept by reference; getCount and getView read it on every call.
        this.words = words;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Caches one row's child views. The study and quiz controls are TextViews that act as buttons.
     */
    public static class AcademicRowHolder {
        public LinearLayout rowLayout;
        public TextView titleView, scoreView, studyButton, quizButton;
        public ProgressBar progressBar;
    }
}
