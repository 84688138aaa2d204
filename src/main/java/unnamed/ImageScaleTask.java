package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * A queued job with its wrapper and futures; also tracks a play queue (its items, the first,
 * the current and the latest entry, and the queue context).
 */
public class ImageScaleTask {

    public final Object wrapper;
    public final Object params;
    public final ListenableFuture future;
    public final List futures;
    public Object items;
    public Object first;
    public Object current;
    public Object latest;
    public Object context;
    /** The last player state applied. */
    public Object state;

    public ImageScaleTask(Object wrapper, Object params, Object unused, ListenableFuture future, List futures,
                          ListenableFuture result) {
        this.wrapper = wrapper;
        this.params = params;
        this.future = future;
        this.futures = futures;
    }

    /** The period the queue plays first: its first entry, or a new content period. */
    public static ChildSourceResult create(PlayerHandle player, ItemList items, ChildSourceResult first, QueueContext context) {
        return first != null ? first : new ChildSourceResult(new Object(), -1L);
    }

    public void applyState(Object state) {
        this.state = state;
    }
}
