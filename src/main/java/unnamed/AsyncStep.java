package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * One step of a future chain: turns the previous result, or failure, into the next future.
 */
public interface AsyncStep {
    ListenableFuture apply(Object input) throws Exception;
}
