package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/** The remote listener of a mediation ad load (a library internal). */
public interface j04 {
    void r1(Bundle error) throws RemoteException;

    void H3(int code, String message) throws RemoteException;

    void Y(int code) throws RemoteException;
}
