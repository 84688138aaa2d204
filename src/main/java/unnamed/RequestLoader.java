package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Loads the response for a launch request.
 */
public interface RequestLoader {
    ListenableFuture load(LaunchRequest request);
}
