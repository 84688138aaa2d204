package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * Both ends of a service call: the connected client the service comes from, and the binder that
 * errors are reported back to.
 */
public class ServiceClient extends BaseProxy {
    public BaseGmsClient client;

    public ServiceClient(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    /**
     * Sends a result (such as a file descriptor) back to the client.
     */
    public void deliver(Object result) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeValue(result);
        transactOneway(data, 1);
    }

    /**
     * Sends a result together with the request it answers.
     */
    public void deliverWithRequest(Object result, Object request) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeValue(result);
        data.writeValue(request);
        transactOneway(data, 3);
    }

    public void deliverError(Object response) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeValue(response);
        transactOneway(data, 2);
    }
}
