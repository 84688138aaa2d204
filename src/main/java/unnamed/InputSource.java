package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * The bytes a parser reads.
 */
public interface InputSource {
    InputStream open() throws IOException;
}
