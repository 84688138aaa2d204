package unnamed;

/**
 * Subtitle parser factory: which formats it supports and the parser for one.
 */
public interface uh0 {
    boolean supportsFormat(sr0 format);

    int getSupportLevel(sr0 format);

    eb2 createParser(sr0 format);
}
