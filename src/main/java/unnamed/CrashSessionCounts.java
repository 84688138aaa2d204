/*
 * Writes a sessions count and a crashes count into a Bundle, plus a did_reset flag when the shared
 * settings say so.
 */
package unnamed;

import android.os.Bundle;

public final class CrashSessionCounts implements CrashStatsWriter {
    public final int crashesWithoutFlags;
    public final int sessionsWithoutFlags;

    /**
     * The first argument is the sessions count, the second the crashes count.
     */
    public CrashSessionCounts(int i, int i2) {
        this.sessionsWithoutFlags = i;
        this.crashesWithoutFlags = i2;
    }

    @Override // unnamed.CrashStatsWriter
    public final void writeToBundle(Object obj) {
        Bundle bundle = (Bundle) obj;
        int i = this.sessionsWithoutFlags;
        // A -1 in either count means nothing is written, not even did_reset.
        if (i == -1 || this.crashesWithoutFlags == -1) {
            return;
        }
        bundle.putInt("sessions_without_flags", i);
        bundle.putInt("crashes_without_flags", this.crashesWithoutFlags);
        // Reading the singleton makes sure the tracker class is initialised.
        SessionTracker instance = SessionTracker.instance;
        if (ConfigStore.instance.settings.didReset) {
            bundle.putBoolean("did_reset", true);
        }
    }
}
