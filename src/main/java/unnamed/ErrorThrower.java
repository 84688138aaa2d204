package unnamed;

/**
 * Throws the error of a loading source, if any (a library internal).
 */
public interface ErrorThrower {
    void checkError();
}
