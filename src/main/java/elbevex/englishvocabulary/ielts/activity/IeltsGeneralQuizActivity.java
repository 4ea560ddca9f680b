/*
 * Keeps the whole academic quiz flow and stores the result with setGeneralLessonScore.
 */
package elbevex.englishvocabulary.ielts.activity;

/**
 * The meaning quiz of a general lesson: the academic quiz with the score stored in
 * ielts_general_lesson.
 */
public class IeltsGeneralQuizActivity extends IeltsAcademicQuizActivity {

    @Override
    public void saveScore(int score, int id) {
        database.setGeneralLessonScore(score, id);
    }
}
