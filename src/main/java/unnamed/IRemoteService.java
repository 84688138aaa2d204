/*
 * Binder interface for looking up records and configs by string key and asking whether one exists
 * or is locked.
 */
package unnamed;

import android.os.IInterface;

public interface IRemoteService extends IInterface {
    RecordData getRecord(String str);

    IPluginService getConfig(String str);

    boolean hasRecord(String str);

    boolean isLocked(String str);
}
