/*
 * Shows advanced lessons as list rows. Each row has the lesson name, its quiz score out of 20 with
 * a progress bar, and study and quiz buttons. Row views are reused through a holder stored in the
 * view's tag, and text, highlight and handlers are rebound on every getView. Either button saves
 * the tapped row's 1-based position under the fixed key "ilswordpo", with no phase check. It then
 * opens the advanced study or quiz activity with the lesson's id and name; the quiz also gets the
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
import elbevex.englishvocabulary.ielts.activity.IeltsAdvancedLessonStudyActivity;
import elbevex.englishvocabulary.ielts.activity.IeltsAdvancedQuizActivity;

public class AdvancedLessonAdapter extends BaseAdapter {


    public LayoutInflater inflater;
    public List<Word> words = null;
    /**
     * Static and shared by every instance; it defaults to 0, so the first row is highlighted until
     * it changes.
     */
    public static int selectedPosition;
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
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AdvancedRowHolder row;
        // Recreated on each bind; the button handlers use its preferences to save the position.
        progressStore = new Prefs(inflater.getContext());

        // With no recycled view, the row is inflated and its children are found once, then cached
        // in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_layout_study_these_lesson, null);
            row = new AdvancedRowHolder();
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
            row = (AdvancedRowHolder) convertView.getTag();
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
        // Example: quizScore 7 shows "7 of 20 words" and a bar filled to 7 of 20.
        row.scoreView.setText(String.valueOf(words.get(position).quizScore) + " of 20 words");
        row.progressBar.setProgress(words.get(position).quizScore);
        row.progressBar.setMax(20);

        // Reassigned on every bind so a recycled row's handler uses the position it shows now.
        row.studyButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // remember the 1-based lesson position
                int pos = position + 1;
                // apply updates the in-memory preferences at once and writes to disk in the
                // background. The activity started next can already read the new position.
                SharedPreferences.Editor editor = progressStore.prefs.edit();
                editor.putInt("ilswordpo", pos);
                editor.apply();
                Intent intent = new Intent(inflater.getContext(), IeltsAdvancedLessonStudyActivity.class);
                intent.putExtra("id", words.get(position).id);
                intent.putExtra("lesson", words.get(position).lessonName);
                inflater.getContext().startActivity(intent);
            }
        });

        row.quizButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same key as the study button, so whichever button was tapped last sets the saved
                // position. Example: the quiz on position 4 stores 5.
                int pos = position + 1;
                SharedPreferences.Editor editor = progressStore.prefs.edit();
                editor.putInt("ilswordpo", pos);
                editor.apply();
                Intent intent = new Intent(inflater.getContext(), IeltsAdvancedQuizActivity.class);
                intent.putExtra("id", words.get(position).id);
                intent.putExtra("score", words.get(position).quizScore);
                intent.putExtra("lesson", words.get(position).lessonName);
                inflater.getContext().startActivity(intent);
            }
        });

        return convertView;
    }


    public AdvancedLessonAdapter(Context context, List<Word> words) {
        this.words = words;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Holds one row's child views so recycled rows skip the lookups.
     */
    public static class AdvancedRowHolder {
        public LinearLayout rowLayout;
        public TextView titleView, scoreView, studyButton, quizButton;
        public ProgressBar progressBar;
    }
}
