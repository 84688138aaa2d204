/*
 * Abstract base for a callback that carries a fixed int id and leaves six hooks to subclasses:
 * accepting, features, exceptions, dispatch, status and result delivery. Its one concrete helper
 * turns a RemoteException into a Status with code 19.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ConnectionCallback {
    public final int callbackId;

    public ConnectionCallback(int callbackId) {
        this.callbackId = callbackId;
    }

    public abstract boolean accept2(ClientRequest connection);

    public abstract FeatureSpec[] getFeatures(ClientRequest connection);

    public abstract void onException(Exception exception);

    public abstract void dispatchRequest(ClientRequest connection) throws DeadObjectException;

    public abstract void onStatus(Status status);

    public abstract void deliverResult(TaggedHolder registry, boolean flag);

    /**
     * The message joins the exception's simple class name and its localized message. For example,
     * a DeadObjectException with message "x" gives "DeadObjectException: x", and a null message
     * gives "DeadObjectException: null".
     */
    public static Status toStatus(RemoteException remoteException) {
        String string = remoteException.getClass().getSimpleName() + ": " + remoteException.getLocalizedMessage();
        return new Status(19, string, null);
    }
}
