package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Collects signals in the background; kind 1 may use cached values, 0 collects fresh ones.
 */
public final class CollectSignalsTask implements Callable<Object> {
    public final SignalCollector collector;
    public final Context context;
    public final int kind;

    public CollectSignalsTask(SignalCollector collector, Context context, int kind) {
        this.collector = collector;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return collector.collect(context, kind == 1);
    }
}
