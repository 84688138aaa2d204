package unnamed;

import androidx.media3.common.Player;

/**
 * Player event: skipping silence was switched on or off.
 */
public final class FlagChangedEvent {

    public final boolean enabled;
    public final int kind;

    public FlagChangedEvent(boolean enabled, int kind) {
        this.enabled = enabled;
        this.kind = kind;
    }

    /** Delivers the event to one player listener. */
    public void invoke(Object listener) {
        if (listener instanceof Player.Listener) {
            ((Player.Listener) listener).onSkipSilenceEnabledChanged(enabled);
        }
    }
}
