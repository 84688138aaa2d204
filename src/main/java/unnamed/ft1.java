package unnamed;

import java.net.UnknownHostException;
import java.util.List;

/**
 * Resolves host names to addresses.
 */
public interface ft1 {
    List lookup(String hostname) throws UnknownHostException;
}
