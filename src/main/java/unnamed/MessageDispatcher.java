package unnamed;

import android.os.IBinder;

/**
 * The remote service a host forwards events to.
 */
public final class MessageDispatcher extends RemoteService {
    public MessageDispatcher(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
