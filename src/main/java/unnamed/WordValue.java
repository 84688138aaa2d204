package unnamed;

/** A 16-bit value of a binary header; MAGIC marks the header's start. */
public class WordValue {
    public static final WordValue MAGIC = new WordValue(0x5A4B);

    public int word;

    public WordValue() {
    }

    public WordValue(int word) {
        this.word = word;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WordValue && ((WordValue) o).word == word;
    }

    @Override
    public int hashCode() {
        return word;
    }
}
