/*
 * Immutable major.minor.micro version with value equality, a dotted string form and a parcel form.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class VersionInfo2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<VersionInfo2> CREATOR = new VersionCreator(12);
    public final int major;
    public final int micro;
    public final int minor;

    public VersionInfo2(int i, int i2, int i3) {
        this.major = i;
        this.minor = i2;
        this.micro = i3;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj != null) {
            if (obj instanceof VersionInfo2) {
                VersionInfo2 versionInfo2 = (VersionInfo2) obj;
                // All three parts must match; null and objects of other types are unequal.
                if (versionInfo2.micro == this.micro && versionInfo2.minor == this.minor && versionInfo2.major == this.major) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same three parts that equals compares, so equal versions hash alike.
        return Arrays.hashCode(new int[]{this.major, this.minor, this.micro});
    }

    @Override // java.lang.Object
    public final String toString() {
        int i = this.major;
        int length = String.valueOf(i).length();
        int i2 = this.minor;
        int length2 = String.valueOf(i2).length();
        int i3 = this.micro;
        // The capacity is the digit counts plus two separators: 1, 12, 3 gives 1+1+2+1+1 = 6, for
        // "1.12.3".
        StringBuilder sb = new StringBuilder(StringFormatter.sumLengths(length, 1, length2, 1, String.valueOf(i3).length()));
        FormatUtils.appendJoined(sb, i, ".", i2, ".");
        sb.append(i3);
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // beginHeader returns the start position that endHeader needs, so every field write must
        // sit between the two calls.
        int headerPosition = ParcelWriter.beginHeader(parcel, 20293);
        // Fields are tagged 1, 2 and 3 for major, minor and micro, each header followed by its
        // int.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.major);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.minor);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.micro);
        ParcelWriter.endHeader(parcel, headerPosition);
    }
}
