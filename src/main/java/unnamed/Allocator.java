package unnamed;

import android.content.Context;

/**
 * Builds transport targets and schedules their uploads; outputs are the sample outputs a reader
 * writes to, target the output being written.
 */
public class Allocator {
    public final int kind;
    public final Context context;
    public final String name;
    public String backendName;
    public Priority priority = Priority.DEFAULT;
    public byte[] extras;
    public Object outputs;
    public Object target;

    public Allocator() {
        this(0, null, null, null);
    }

    public Allocator(int kind, Context context, String name, Object target) {
        this.kind = kind;
        this.context = context;
        this.name = name;
        this.target = target;
    }

    public Allocator setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = backendName;
        return this;
    }

    public TransportTarget build() {
        if (backendName == null) {
            throw new IllegalStateException("Missing required properties: backendName");
        }
        return new TransportTarget(backendName, priority, extras);
    }

    /** Uploads for the target are due; nothing is uploaded by this app. */
    public void schedule(TransportTarget target, int attempt, boolean force) {
    }
}
