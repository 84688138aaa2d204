package unnamed;

import android.os.IInterface;

/**
 * The remote custom-tabs service.
 */
public interface RemoteInterface extends IInterface {
    String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";
}
