/*
 * Binder interface, as it extends IInterface, exposing settings, version, URI, status, score and
 * an extras map.
 */
package unnamed;

import android.net.Uri;
import android.os.IInterface;

import java.util.Map;

public interface RemoteDataSource extends IInterface {
    AdInterface getSettings();

    int getVersion();

    Uri getUri();

    int getStatus();

    double getScore();

    Map getExtras();
}
