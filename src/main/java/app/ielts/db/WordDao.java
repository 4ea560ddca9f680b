/*
 * Reads and updates the vocabulary database: the ielts_words and ilsadvancedwords word tables and
 * the lesson tables. A shared instance from getInstance wraps a DbHelper. open() must run before
 * any other method, since every query and update goes through the database field that open()
 * fills. Each read method runs a fixed SQL query, walks the cursor from the first row to past the
 * last, and builds one Word per row with the constructor that fits the selected columns; it then
 * closes the cursor. Each update method builds its UPDATE statement by string concatenation and
 * runs it with execSQL.
 */
package app.ielts.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.ielts.model.Word;

import java.util.ArrayList;

public class WordDao {
    /**
     * Singleton slot filled by the first getInstance call and never reset in this class.
     */
    public static WordDao instance;
    /**
     * Null until open() is called; every query and update method dereferences it, so calling one
     * earlier throws NullPointerException.
     */
    public SQLiteDatabase database;
    public SQLiteOpenHelper dbHelper;

    /**
     * Only creates the helper; no connection is opened until open().
     */
    public WordDao(final Context context) {
        this.dbHelper = new DbHelper(context);
    }

    /**
     * Returns the same object on every later call, so only the context given on the first call
     * ever reaches the DbHelper.
     */
    public static WordDao getInstance(Context context) {
        if (instance == null) {
            instance = new WordDao(context);
        }
        return instance;
    }

    /**
     * Asks the helper for a writable connection, which the fav and score update methods need; the
     * read methods share the same connection.
     */
    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Any val other than exactly "academic", including "Academic" or an empty string, falls to the
     * general query; a null val throws NullPointerException at equals.
     */
    public ArrayList<Word> getWordsByModule(String val) {
        ArrayList<Word> result = new ArrayList<>();
        String sql;

        if (val.equals("academic")) {
            sql = "SELECT id, part_of_speech, word, meaning FROM ielts_words " +
                    "where ielts_module = 'academic'";
        } else {
            sql = "SELECT id, part_of_speech, word, meaning FROM ielts_words " +
                    "where ielts_module = 'general'";
        }
        final Cursor data = database.rawQuery(sql, null);

        if (data != null) {
            // On an empty result moveToFirst leaves the cursor past the last row, so the loop body
            // never runs and an empty list is returned.
            for (data.moveToFirst(); !data.isAfterLast(); data.moveToNext()) {
                // The column indexes are looked up again on each row; getColumnIndexOrThrow throws
                // IllegalArgumentException if the SELECT lacks the column.
                int idxId = data.getColumnIndexOrThrow("id");
                int idxWord = data.getColumnIndexOrThrow("word");
                int idxPartOfSpeech = data.getColumnIndexOrThrow("part_of_speech");
                int idxMeaning = data.getColumnIndexOrThrow("meaning");
                int id = data.getInt(idxId);
                String word = data.getString(idxWord);
                String partOfSpeech = data.getString(idxPartOfSpeech);
                String meaning = data.getString(idxMeaning);
                // The word text fills the constructor's second parameter, which Word stores in
                // typeWord, so callers read the word from typeWord rather than word.
                result.add(new Word(id, word, partOfSpeech, meaning));
            }
            data.close();
        } else {
            // Callers of the methods that do this must handle both an empty list and null.
            result = null;
        }
        return result;
    }

    /**
     * LIMIT 1 means the list holds at most one lesson, with only id and lessonName set.
     */
    public ArrayList<Word> getGeneralLessons() {
        ArrayList<Word> result = new ArrayList<>();
        final Cursor data = database.rawQuery("SELECT id, lesson_name FROM ielts_general_lesson LIMIT 1", null);

        if (data != null) {
            for (data.moveToFirst(); !data.isAfterLast(); data.moveToNext()) {
                int idxId = data.getColumnIndexOrThrow("id");
                int idxLessonName = data.getColumnIndexOrThrow("lesson_name");
                int id = data.getInt(idxId);
                String lessonName = data.getString(idxLessonName);
                result.add(new Word(id, lessonName));
            }
            data.close();
        } else {
            result = null;
        }
        return result;
    }

    public ArrayList<Word> getLessonsByPhase(String phase) {
        ArrayList<Word> result = new ArrayList<>();
        String sql;

        // Example: "phaseone" takes general lessons 1–90 and "phasetwo" the next 79 (91–169);
        // "phasethree" takes academic lessons 1–110, and any other string the next 105 (111–215).
        // Positions follow the row order SQLite returns, as no ORDER BY is given. A null phase
        // throws NullPointerException at the switch.
        switch (phase) {
            case "phaseone":
                sql = "Select * from ielts_general_lesson LIMIT 90";
                break;
            case "phasetwo":
                sql = "Select * from ielts_general_lesson LIMIT 79 OFFSET 90";
                break;
            case "phasethree":
                sql = "Select * from ielts_academic_lesson LIMIT 110";
                break;
            default:
                sql = "Select * from ielts_academic_lesson LIMIT 105 OFFSET 110";
        }
        final Cursor data = database.rawQuery(sql, null);

        if (data != null) {
            for (data.moveToFirst(); !data.isAfterLast(); data.moveToNext()) {
                int idxId = data.getColumnIndexOrThrow("id");
                // Select * must include meaningquizscore; a NULL score reads as 0 through getInt.
                int idxQuizScore = data.getColumnIndexOrThrow("meaningquizscore");
                int idxLessonName = data.getColumnIndexOrThrow("lesson_name");
                int id = data.getInt(idxId);
                int quizScore = data.getInt(idxQuizScore);
                String lessonName = data.getString(idxLessonName);
                result.add(new Word(id, quizScore, lessonName));
            }
            data.close();
        } else {
            result = null;
        }
        return result;
    }

    public ArrayList<Word> getWordsBySublevel(int sublevel) {
        ArrayList<Word> result = new ArrayList<>();
        // sublevel is an int, so the clause always holds a numeric literal, e.g. sublevel 3 gives
        // WHERE sublevel=3.
        String sql = "SELECT * FROM ielts_words WHERE sublevel=" + sublevel;
        final Cursor data = database.rawQuery(sql, null);

        if (data != null) {
            for (data.moveToFirst(); !data.isAfterLast(); data.moveToNext()) {
                int idxWord = data.getColumnIndexOrThrow("word");
                int idxMeaning = data.getColumnIndexOrThrow("meaning");
                String word = data.getString(idxWord);
                String meaning = data.getString(idxMeaning);
                // Word(String, String) stores the meaning in lessonName, so that is where callers
                // find it.
                result.add(new Word(word, meaning));
            }
            data.close();
        }
        // Unlike most readers in this class, a null cursor here yields an empty list rather than
        // null.
        return result;
    }

    /**
     * In SQLite, fav IS NOT 0 also admits rows whose fav is NULL, and ORDER BY fav DESC puts the
     * highest fav first and NULLs last. The word text again lands in Word.typeWord.
     */
    public ArrayList<Word> getFavAcademicWords() {
        ArrayList<Word> result = new ArrayList<>();
        final Cursor data = database.rawQuery(
                "SELECT * FROM ielts_words WHERE fav IS NOT 0 AND ielts_module = 'academic' ORDER by fav DESC",
                null
        );

        if (data != null) {
            for (data.moveToFirst(); !data.isAfterLast(); data.moveToNext()) {
                int idxId = data.getColumnIndexOrThrow("id");
                int idxWord = data.getColumnIndexOrThrow("word");
                int idxPartOfSpeech = data.getColumnIndexOrThrow("part_of_speech");
                int idxMeaning = data.getColumnIndexOrThrow("meaning");
                int id = data.getInt(idxId);
                String word = data.getString(idxWord);
                String partOfSpeech = data.getString(idxPartOfSpeech);
                String meaning = data.getString(idxMeaning);
                result.add(new Word(id, word, partOfSpeech, meaning));
            }
            data.close();
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Same rules as getFavAcademicWords, limited to the general module.
     */
    public ArrayList<Word> getFavGeneralWords() {
        ArrayList<Word> result = new ArrayList<>();
        final Cursor data = database.rawQuery(
                "SELECT * FROM ielts_words WHERE fav IS NOT 0 AND ielts_module = 'general' ORDER by fav DESC",
                null
        );

        if (data != null) {
            for (data.moveToFirst(); !data.isAfterLast(); data.moveToNext()) {
                int idxId = data.getColumnIndexOrThrow("id");
                int idxWord = data.getColumnIndexOrThrow("word");
                int idxPartOfSpeech = data.getColumnIndexOrThrow("part_of_speech");
                int idxMeaning = data.getColumnIndexOrThrow("meaning");
                int id = data.getInt(idxId);
                String word = data.getString(idxWord);
                String partOfSpeech = data.getString(idxPartOfSpeech);
                String meaning = data.getString(idxMeaning);
                result.add(new Word(id, word, partOfSpeech, meaning));
            }
            data.close();
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Uses the six-argument constructor, so the meaning column lands in Word.definition and fav in
     * favorite; the same NULL and ordering rules as the other favorite queries apply.
     */
    public ArrayList<Word> getFavAdvancedWords() {
        ArrayList<Word> result = new ArrayList<>();
        final Cursor data = database.rawQuery(
                "SELECT * FROM ilsadvancedwords WHERE fav IS NOT 0 ORDER by fav DESC",
                null
        );

        if (data != null) {
            for (data.moveToFirst(); !data.isAfterLast(); data.moveToNext()) {
                int idxId = data.getColumnIndexOrThrow("id");
                int idxFav = data.getColumnIndexOrThrow("fav");
                int idxWord = data.getColumnIndexOrThrow("word");
                int idxMeaning = data.getColumnIndexOrThrow("meaning");
                int idxExample = data.getColumnIndexOrThrow("example");
                int idxTypeWord = data.getColumnIndexOrThrow("type_word");
                int id = data.getInt(idxId);
                int fav = data.getInt(idxFav);
                String word = data.getString(idxWord);
                String meaning = data.getString(idxMeaning);
                String example = data.getString(idxExample);
                String typeWord = data.getString(idxTypeWord);
                result.add(new Word(id, fav, word, meaning, example, typeWord));
            }
            data.close();
        } else {
            result = null;
        }
        return result;
    }

    /**
     * val is written as the fav value, so a larger val places the word earlier in
     * getFavAcademicWords and getFavGeneralWords, which sort by fav descending.
     */
    public void setWordFav(long id, int val) {
        database.execSQL("UPDATE ielts_words set fav = " + val + "  WHERE id = " + id);
    }

    /**
     * Same as setWordFav for ilsadvancedwords, whose favorites getFavAdvancedWords lists in
     * descending fav order.
     */
    public void setAdvancedFav(long id, int val) {
        database.execSQL("UPDATE ilsadvancedwords set fav = " + val + "  WHERE id = " + id);
    }

    /**
     * Writes fav as the quoted literal '0' rather than a number; how it is stored then depends on
     * the column's declared type affinity.
     */
    public void clearWordFav(long id) {
        database.execSQL("UPDATE ielts_words set fav = '0' WHERE id = " + id);
    }

    public void clearAdvancedFav(long id) {
        database.execSQL("UPDATE ilsadvancedwords set fav = '0' WHERE id = " + id);
    }

    /**
     * order by random() shuffles the whole table on each call and LIMIT 3 keeps three distinct
     * rows, or fewer if the table is smaller; each Word has only headword set.
     */
    public ArrayList<Word> getRandomWords() {
        ArrayList<Word> result = new ArrayList<>();
        final Cursor data = database.rawQuery(
                "SELECT word FROM ielts_words order by random() LIMIT 3", null
        );
        if (data != null) {
            for (data.moveToFirst(); !data.isAfterLast(); data.moveToNext()) {
                int idxWord = data.getColumnIndexOrThrow("word");
                String word = data.getString(idxWord);
                result.add(new Word(word));
            }
            data.close();
        }
        return result;
    }

    /**
     * Same as getRandomWords, drawn from ilsadvancedwords.
     */
    public ArrayList<Word> getRandomAdvancedWords() {
        ArrayList<Word> result = new ArrayList<>();
        final Cursor data = database.rawQuery(
                "SELECT word FROM ilsadvancedwords order by random() LIMIT 3", null
        );
        if (data != null) {
            for (data.moveToFirst(); !data.isAfterLast(); data.moveToNext()) {
                int idxWord = data.getColumnIndexOrThrow("word");
                String word = data.getString(idxWord);
                result.add(new Word(word));
            }
            data.close();
        }
        return result;
    }

    /**
     * Only a % is appended, so any % or _ inside word still acts as a LIKE wildcard, and an empty
     * word matches every row in the module; SQLite's LIKE ignores ASCII case by default. module
     * follows the same "academic"-or-general rule as getWordsByModule.
     */
    public ArrayList<Word> searchWords(String word, String module) {
        ArrayList<Word> result = new ArrayList<>();
        String sql;
        if (module.equals("academic")) {
            sql = "SELECT id, part_of_speech, word, meaning FROM ielts_words " +
                    "where ielts_module = 'academic' AND word LIKE ?";
        } else {
            sql = "SELECT id, part_of_speech, word, meaning FROM ielts_words " +
                    "where ielts_module = 'general' AND word LIKE ?";
        }
        // The search text is bound as a parameter, matching words that start with it
        final Cursor data = database.rawQuery(sql, new String[]{word + "%"});

        if (data != null) {
            for (data.moveToFirst(); !data.isAfterLast(); data.moveToNext()) {
                int idxId = data.getColumnIndexOrThrow("id");
                int idxWord = data.getColumnIndexOrThrow("word");
                int idxPartOfSpeech = data.getColumnIndexOrThrow("part_of_speech");
                int idxMeaning = data.getColumnIndexOrThrow("meaning");
                int id = data.getInt(idxId);
                String dbWord = data.getString(idxWord);
                String partOfSpeech = data.getString(idxPartOfSpeech);
                String meaning = data.getString(idxMeaning);
                // As in getWordsByModule, the matched word goes into Word.typeWord.
                result.add(new Word(id, dbWord, partOfSpeech, meaning));
            }
            data.close();
        } else {
            result = null;
        }
        return result;
    }

    /**
     * The ids are the academic lesson ids that getLessonsByPhase returns for "phasethree" and for
     * the default phase.
     */
    public void setAcademicLessonScore(long score, long id) {
        String sql = "UPDATE ielts_academic_lesson set meaningquizscore = " + score + "  WHERE id = " + id;
        database.execSQL(sql);
    }

    /**
     * The ids are the general lesson ids that getLessonsByPhase returns for "phaseone" and
     * "phasetwo".
     */
    public void setGeneralLessonScore(long score, long id) {
        String sql = "UPDATE ielts_general_lesson set meaningquizscore = " + score + "  WHERE id = " + id;
        database.execSQL(sql);
    }

    /**
     * Targets ils_advanced_lesson, a table that none of this class's read methods query.
     */
    public void setAdvancedLessonScore(long score, long id) {
        String sql = "UPDATE ils_advanced_lesson set meaningquizscore = " + score + "  WHERE id = " + id;
        database.execSQL(sql);
    }
}
