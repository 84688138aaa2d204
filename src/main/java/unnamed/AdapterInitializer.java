/*
 * Interface for starting a mediation adapter, which may fail with InitializationException.
 */
package unnamed;

import android.content.Context;

/**
 * Starts a mediation adapter.
 */
public interface AdapterInitializer {
    void connect(boolean enabled, Context context, Tracker tracker) throws InitializationException;
}
