/*
 * IInterface contract for receiving state notifications about an AdInterface: open, progress,
 * pause, resume, buffering, ready, start, completion, cancel, stop, close, and errors with an
 * integer code.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {
    void notifyOpened(AdInterface adInterface);
    void notifyProgress(AdInterface adInterface, ProgressInfo progressInfo);
    void notifyClosed();
    void notifyPaused(AdInterface adInterface);
    void notifyResumed();
    void notifyStopped(AdInterface adInterface);
    void notifyError(AdInterface adInterface, int errorCode);
    void notifyReady(AdInterface adInterface);
    void notifyBuffering(AdInterface adInterface);
    void notifyCompleted(AdInterface adInterface);
    void notifyCancelled(AdInterface adInterface);
    void notifyStarted(AdInterface adInterface);
}
