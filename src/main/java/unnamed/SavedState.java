/*
 * Parcelable saved state that adds one nested Parcelable, state, after the data the base class
 * reads and writes. The write order in writeToParcel must match the read order in the parcel
 * constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends SavedStateBase {

    public static final Parcelable.Creator<SavedState> CREATOR;
    public Parcelable state;

    public SavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        if (loader == null) {
            // When no loader is given, the class loader of androidx.recyclerview.widget.h is used
            // to read the nested state.
            loader = androidx.recyclerview.widget.h.class.getClassLoader();
        }

        this.state = parcel.readParcelable(loader);
    }

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(this.state, 0);
    }

    static {
        ParcelableCreatorFactory factory = new ParcelableCreatorFactory(3);
        CREATOR = factory;
    }
}
