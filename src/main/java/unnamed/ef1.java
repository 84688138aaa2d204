package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** Loads a request with its parameters (a library internal). */
public interface ef1 {
    ListenableFuture m(jg5 request, a25 params);
}
