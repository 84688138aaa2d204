package unnamed;

/**
 * Digit values of the ASCII chars: 0-9 and letters as 10-35, -1 for every other char.
 */
public final class DigitTable {
    public static final byte[] digits = new byte[128];

    static {
        for (int i = 0; i < 128; i++) {
            digits[i] = -1;
        }
        for (int i = '0'; i <= '9'; i++) {
            digits[i] = (byte) (i - '0');
        }
        for (int i = 'A'; i <= 'Z'; i++) {
            digits[i] = (byte) (i - 'A' + 10);
            digits[i + 32] = (byte) (i - 'A' + 10);
        }
    }

    private DigitTable() {
    }
}
