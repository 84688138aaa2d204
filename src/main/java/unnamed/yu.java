package unnamed;

/** Finds where a timestamp lies in a stream by scanning (a library internal). */
public interface yu {
    xu b(ho0 input, long targetTimestamp) throws java.io.IOException;

    void q();
}
