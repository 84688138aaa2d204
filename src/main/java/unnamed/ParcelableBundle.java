/*
 * Carries a Bundle through a Parcel. The constructor reads it and attaches the given class loader
 * when both are non-null, so later lookups can resolve custom classes. writeToParcel writes it
 * back.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper around a {@link Bundle}.
 */
public final class ParcelableBundle implements Parcelable {

    public final Bundle bundle;

    public ParcelableBundle(Parcel in, ClassLoader classLoader) {
        bundle = in.readBundle();
        if (classLoader != null && bundle != null) {
            bundle.setClassLoader(classLoader);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }

    public static final Creator<ParcelableBundle> CREATOR = new ParcelableCreatorFactory(2);
}
