/*
 * Toggles the holder's FlagHolder based on a result: kind 0 switches it on and calls apply(), and
 * any other kind only switches it off without applying. The map argument is never read.
 */
package unnamed;

import java.util.Map;

public final class ActiveFlagCallback implements MapCallback {
    public final int kind;
    public final StateHolder target;

    public ActiveFlagCallback(StateHolder holder, int kind) {
        this.kind = kind;
        this.target = holder;
    }

    @Override // unnamed.MapCallback
    public final void onResult(Object obj, Map map) {
        int kind = this.kind;
        StateHolder holder = this.target;
        // The cast throws ClassCastException for a non-null object that is not a ChangeEvent, even
        // though the event is otherwise unused.
        ChangeEvent event = (ChangeEvent) obj;
        switch (kind) {
            case 0:
                FlagHolder flagHolder = holder.flagHolder;
                flagHolder.enabled = true;
                flagHolder.apply();
                return;
            default:
                holder.flagHolder.enabled = false;
                return;
        }
    }
}
