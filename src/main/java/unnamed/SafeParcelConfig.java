/*
 * An immutable record of two flags, a label, a version, a byte array, two string arrays and a
 * timestamp. It is written to a Parcel as fields numbered 1 to 8; CREATOR is the Parcelable
 * creator that builds instances back from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelConfig extends w9 {
    public static final Parcelable.Creator<SafeParcelConfig> CREATOR = new VersionCreator(8);

    public final boolean flag;

    public final String label;

    public final int version;

    public final byte[] bytes;

    public final String[] firstValues;

    public final String[] secondValues;

    public final boolean secondFlag;

    public final long timestamp;

    public SafeParcelConfig(boolean flag, String label, int version, byte[] bytes, String[] firstValues, String[] secondValues, boolean secondFlag, long timestamp) {
        this.flag = flag;
        this.label = label;
        this.version = version;
        this.bytes = bytes;
        this.firstValues = firstValues;
        this.secondValues = secondValues;
        this.secondFlag = secondFlag;
        this.timestamp = timestamp;
    }

    /**
     * Fields are written in id order. They sit between a start call, whose returned position n is
     * later passed to ParcelWriter.size to close the block, and that closing call. Each primitive
     * is preceded by dateValue with its id: 4 before every int and 8 before the long timestamp.
     * Booleans are stored as 1 or 0. The label, bytes and both arrays go through helpers that take
     * the id.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int n = ParcelWriter.dateTimeMillis(parcel, 20293);
        ParcelWriter.dateValue(parcel, 1, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        ParcelWriter.parcel(parcel, this.label, 2);
        ParcelWriter.dateValue(parcel, 3, 4);
        parcel.writeInt(this.version);
        ParcelWriter.bytes(parcel, 4, this.bytes);
        ParcelWriter.string(parcel, 5, this.firstValues);
        ParcelWriter.string(parcel, 6, this.secondValues);
        ParcelWriter.dateValue(parcel, 7, 4);
        parcel.writeInt(this.secondFlag ? 1 : 0);
        ParcelWriter.dateValue(parcel, 8, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.size(parcel, n);
    }
}
