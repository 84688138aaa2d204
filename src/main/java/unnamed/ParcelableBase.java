package unnamed;

import android.os.Parcelable;

/**
 * Base of the self-describing parcelables.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
