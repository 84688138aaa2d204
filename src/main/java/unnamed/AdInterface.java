package unnamed;

import android.os.IInterface;

/**
 * A wrapped object passed across a remote interface.
 */
public interface AdInterface extends IInterface {
}
