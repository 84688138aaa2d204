package unnamed;

/**
 * One round of a block cipher over its internal state.
 */
public interface BlockCipherRound {

    void transform(byte[] input, byte[] output);
}
