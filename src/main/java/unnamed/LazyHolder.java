/*
 * Holds a context and a default factory chosen by i: 1 selects AudioRouteEventV2.DEFAULT and any
 * other value selects AudioRouteEvent.DEFAULT. The remaining fields start null and false.
 */
package unnamed;

import android.content.Context;

public final class LazyHolder {
    public boolean initialized;
    public Object listeners;
    public Object session;
    public Object cache;
    public Object pending;
    public final Context context;
    public final Object factory;

    public LazyHolder(Context context, int i) {
        switch (i) {
            case 1:
                this.context = context;
                this.factory = AudioRouteEventV2.DEFAULT;
                return;
            default:
                this.context = context;
                this.factory = AudioRouteEvent.DEFAULT;
                return;
        }
    }
}
