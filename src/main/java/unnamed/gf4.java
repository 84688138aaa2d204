package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** Loads a payload with credentials (a library internal): a prepares it, c starts the load. */
public interface gf4 {
    Object a(Object payload);

    ListenableFuture c(Object prepared);
}
