package unnamed;

import java.util.concurrent.Callable;

/**
 * Work to run in the background; its result is handed to a ResultSink.
 */
public interface TaskPayload extends Callable {
}
