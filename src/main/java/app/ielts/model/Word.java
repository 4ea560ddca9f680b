/*
 * Holds one row from the vocabulary or lesson tables as public fields. Each constructor fills a
 * different subset, and every field it skips keeps its default of 0 or null, so a reader must know
 * which constructor built an instance. The same kind of data can sit in different fields depending
 * on the constructor; for example, a word's text may be in typeWord, word or headword.
 */
package app.ielts.model;

public class Word {
    public int id;
    public int favorite;
    public int quizScore;
    public String word;
    public String typeWord;
    public String partOfSpeech;
    public String meaning;
    public String headword;
    public String definition;
    public String example;
    public String lessonName;

    public String usageNote;
    public String collocation;
    public String pronunciation;
    public String etymology;
    public String audioUrl;
    public String imageUrl;

    /**
     * The second argument is stored in typeWord, not word; WordDao passes the word text here.
     */
    public Word(int id, String typeWord, String partOfSpeech, String meaning) {
        this.id = id;
        this.typeWord = typeWord;
        this.partOfSpeech = partOfSpeech;
        this.meaning = meaning;
    }

    public Word(int id, int favorite, String word, String definition, String example, String typeWord) {
        this.id = id;
        this.favorite = favorite;
        this.word = word;
        this.definition = definition;
        this.example = example;
        this.typeWord = typeWord;
    }

    /**
     * The only constructor that fills every field except headword, quizScore and lessonName.
     */
    public Word(int id, int favorite, String word, String definition, String example, String typeWord,
                String partOfSpeech, String meaning, String usageNote, String collocation, String pronunciation,
                String etymology, String audioUrl, String imageUrl) {
        this.id = id;
        this.favorite = favorite;
        this.word = word;
        this.definition = definition;
        this.example = example;
        this.typeWord = typeWord;
        this.partOfSpeech = partOfSpeech;
        this.meaning = meaning;
        this.usageNote = usageNote;
        this.collocation = collocation;
        this.pronunciation = pronunciation;
        this.etymology = etymology;
        this.audioUrl = audioUrl;
        this.imageUrl = imageUrl;
    }

    public Word(String headword) {
        this.headword = headword;
    }

    public Word(int id, String lessonName) {
        this.id = id;
        this.lessonName = lessonName;
    }

    public Word(int id, int quizScore, String lessonName) {
        this.id = id;
        this.quizScore = quizScore;
        this.lessonName = lessonName;
    }

    /**
     * The second argument is kept in lessonName; WordDao's getWordsBySublevel passes a meaning
     * here.
     */
    public Word(String word, String lessonName) {
        this.word = word;
        this.lessonName = lessonName;
    }
}
