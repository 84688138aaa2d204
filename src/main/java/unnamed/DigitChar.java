package unnamed;

/**
 * A digit of a reader line; digits of a number are kept together.
 */
public class DigitChar extends TextChar {

    public DigitChar(char value) {
        super(value);
    }
}
