/*
 * Parcelable value that carries a tag, a required url, an optional binder and an extras bundle
 * between components. writeToParcel writes tag, url, a presence byte, the binder only when
 * present, then the bundle, and the Parcel constructor reads them back in exactly that order, so
 * the two must change together. Both constructors reject a null url, and extras is never null
 * after construction.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class UrlBinderParcel implements Parcelable {

    public final String      tag;
    public final String url;
    /**
     * 可为 null
     */
    public final IBinder binder;
    /**
     * 从 Parcel 读取为 null 时为 {@link Bundle#EMPTY}
     */
    public final Bundle extras;

    public UrlBinderParcel(String tag, String url, IBinder binder) {
        this.tag = tag;
        this.url = Objects.requireNonNull(url, "url cannot be null");
        this.binder = binder;
        this.extras = Bundle.EMPTY;
    }

    public UrlBinderParcel(Parcel in) {
        this.tag = in.readString();
        this.url = Objects.requireNonNull(in.readString());
        this.binder = in.readByte() != 0 ? in.readStrongBinder() : null;
        Bundle extras = in.readBundle(UrlBinderParcel.class.getClassLoader());
        this.extras = extras == null ? Bundle.EMPTY : extras;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag);
        dest.writeString(this.url);

        IBinder binder = this.binder;
        if (binder != null) {
            // The flag byte lets the reader tell a missing binder from a present one without
            // reading a binder that was never written.
            dest.writeByte((byte) 1);
            dest.writeStrongBinder(binder);
        } else {
            dest.writeByte((byte) 0);
        }

        dest.writeBundle(this.extras);
    }

    public static final Parcelable.Creator<UrlBinderParcel> CREATOR = new ParcelCreator(13);


}
