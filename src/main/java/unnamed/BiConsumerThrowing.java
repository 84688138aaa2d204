/*
 * Callback that takes two untyped arguments and may throw IOException from accept.
 */
package unnamed;

import java.io.IOException;

public interface BiConsumerThrowing {
    void accept(Object t, Object u) throws IOException;
}
