package unnamed;

import android.os.Bundle;

/**
 * Signals collected for an ad request.
 */
public final class SignalBundle {
    public final Bundle extras = new Bundle();
}
