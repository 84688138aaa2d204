/*
 * Stands in for a remote service where nothing works except storing and reading a callback. Every
 * other method throws RemoteException at once, so callers must be ready for that exception on any
 * query or command.
 */
package unnamed;

import android.os.RemoteException;

public final class UnsupportedRemoteStub extends RemoteStubBase {
    /**
     * Guards the callback, so one thread's set is seen in full by another thread's get.
     */
    public final Object lock = new Object();
    public volatile RemoteCallback callback;

    @Override
    public final boolean A() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final RemoteCallback B() {
        RemoteCallback remoteCallback;
        synchronized (this.lock) {
            remoteCallback = this.callback;
        }
        return remoteCallback;
    }

    @Override
    public final void E1(RemoteCallback remoteCallback) {
        synchronized (this.lock) {
            this.callback = remoteCallback;
        }
    }

    @Override
    public final void Z(boolean z) throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void b() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void g() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float h() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean i() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float o() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final int p() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float t() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void u() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean v() throws RemoteException {
        throw new RemoteException();
    }
}
