package unnamed;

/**
 * One track's sample output.
 */
public interface wg2 {
    /** Copies up to length bytes of sample data from the input; -1 at the end of input. */
    int c(ho0 input, int length, boolean allowEndOfInput);

    /** Marks a sample of size bytes, ending offset bytes before the last data written. */
    void a(long timeUs, int flags, int size, int offset, Object cryptoData);

    void g(sr0 format);
}
