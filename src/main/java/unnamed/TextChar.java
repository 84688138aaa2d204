package unnamed;

/**
 * One character of a reader line with its place in the text and its drawn width.
 */
public class TextChar {

    public final char value;
    public int paragraphIndex;
    /** Offset of the character within its paragraph. */
    public int charIndex;
    public float width;

    public TextChar(char value) {
        this.value = value;
    }

    /** The box the character is drawn in, in view pixels (for selection drawing). */
    public float left, top, right, bottom;
}
