package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** Loads a request, with credentials when there are some (a library internal). */
public interface qg3 {
    ListenableFuture n(jg5 request, a25 params, sg4 credentials);
}
