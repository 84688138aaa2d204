/*
 * Immutable pair of a label and an integer code, written to a Parcel as numbered fields inside one
 * object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringIntParcelable extends ParcelableBase {
    public static final Parcelable.Creator<StringIntParcelable> CREATOR = new VersionCreator(3);
    public final int code;
    public final String label;

    public StringIntParcelable(String str, int code) {
        // A null label is stored as an empty string, so label is never null.
        this.label = str == null ? "" : str;
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObject returns the position that finishObject needs in order to close the object,
        // so the two calls must stay paired.
        int i2 = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, this.label, 1);
        // Field 2 has a header declaring 4 bytes, followed by one raw int.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.finishObject(parcel, i2);
    }
}
