package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * The pending signal generator of a signal client (a library internal); complete it with the
 * generator.
 */
public class SignalFuture extends CompletableFuture<Object> {
}
