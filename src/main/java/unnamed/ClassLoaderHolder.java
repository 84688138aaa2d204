package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes binders and parcelables into request parcels.
 */
public final class ClassLoaderHolder {
    private ClassLoaderHolder() {
    }

    public static void writeBinder(Parcel data, IInterface binder) {
        data.writeStrongBinder(binder == null ? null : binder.asBinder());
    }

    /**
     * A present value is written after a 1, a missing one as a single 0.
     */
    public static void writeToParcel(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
            return;
        }
        data.writeInt(1);
        value.writeToParcel(data, 0);
    }
}
