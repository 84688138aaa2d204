package unnamed;

/**
 * A Latin letter of a reader line; letters of a word are kept together.
 */
public class LetterChar extends TextChar {

    public LetterChar(char value) {
        super(value);
    }
}
