package app.model;

/**
 * One row of SourceTarget: the source text, its translation and whether it is bookmarked ("0" or
 * "1"). Records sort by id.
 */
public final class TranslationRecord implements Comparable<TranslationRecord> {
    public final int id;
    public final String sourceText;
    public final String targetText;
    public String bookmarked;

    public TranslationRecord(int id, String sourceText, String targetText, String bookmarked) {
        this.id = id;
        this.sourceText = sourceText;
        this.targetText = targetText;
        this.bookmarked = bookmarked;
    }

    @Override
    public int compareTo(TranslationRecord other) {
        return Integer.compare(id, other.id);
    }
}
