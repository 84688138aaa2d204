/*
 * Bundles the request, progress holder, context, schedule config and kind of one signal collection
 * into one object, whose fields are set once in the constructor.
 */
package unnamed;

import android.content.Context;

/**
 * The inputs of a signal collection.
 */
public final class SignalsHolder {
    public final ProtoRequest request;
    public final ProgressHolder progress;
    public final Context context;
    public final ScheduleConfig config;
    public final int kind;

    public SignalsHolder(ProtoRequest request, ProgressHolder progress, Context context, ScheduleConfig config, int kind) {
        this.request = request;
        this.progress = progress;
        this.context = context;
        this.config = config;
        this.kind = kind;
    }
}
