package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The Play billing service calls the product query uses.
 */
public interface BillingService {
    Bundle queryDetails(int apiVersion, String packageName, String productType, Bundle skus, Bundle extras) throws RemoteException;

    Bundle requestBundle(String packageName, String first, String second) throws RemoteException;
}
