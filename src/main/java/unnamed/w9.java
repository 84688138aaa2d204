package unnamed;

import android.os.Parcelable;

/**
 * Base of the self-describing parcelables written with {@link rr5}.
 */
public abstract class w9 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
