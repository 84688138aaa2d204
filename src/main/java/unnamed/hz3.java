package unnamed;

import android.os.RemoteException;

/**
 * Remote side of a full-screen ad; e3 sets the content callback.
 */
public class hz3 {
    public im3 callback;

    public void e3(im3 callback) throws RemoteException {
        this.callback = callback;
    }
}
