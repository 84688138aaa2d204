/*
 * Carries a library's name with its major and minor version numbers across a Parcel, written as
 * plain values rather than with the rr5 field headers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A library version: a its name, b the major and c the minor number.
 */
public final class xn2 extends w9 {
    public static final Parcelable.Creator<xn2> CREATOR = new Parcelable.Creator<xn2>() {
        @Override
        public xn2 createFromParcel(Parcel parcel) {
            // Reads in the order writeToParcel writes: string, major, minor. Changing either order
            // would swap or misread the fields.
            return new xn2(parcel.readString(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public xn2[] newArray(int size) {
            return new xn2[size];
        }
    };

    public final String a;
    public final int b;
    public final int c;

    public xn2(String name, int major, int minor) {
        this.a = name;
        this.b = major;
        this.c = minor;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(a);
        parcel.writeInt(b);
        parcel.writeInt(c);
    }
}
