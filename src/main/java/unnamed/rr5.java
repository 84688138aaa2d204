package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes the self-describing parcel format: an object header, then fields each led by a header
 * int holding the field id in the low half and the field length in the high half (0xFFFF: the
 * length follows in the next int). Null values are left out.
 */
public final class rr5 {
    private rr5() {
    }

    /** Starts an object or a variable-length field; returns where its length goes. */
    public static int C(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Ends what C started by writing its length. */
    public static void H(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** A fixed-size field header. */
    public static void z(Parcel parcel, int id, int size) {
        parcel.writeInt((size << 16) | id);
    }

    public static void o(Parcel parcel, int id, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int start = C(parcel, id);
        parcel.writeBundle(bundle);
        H(parcel, start);
    }

    public static void r(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = C(parcel, id);
        value.writeToParcel(parcel, flags);
        H(parcel, start);
    }

    public static void s(Parcel parcel, String value, int id) {
        if (value == null) {
            return;
        }
        int start = C(parcel, id);
        parcel.writeString(value);
        H(parcel, start);
    }

    public static void u(Parcel parcel, int id, List list) {
        if (list == null) {
            return;
        }
        int start = C(parcel, id);
        parcel.writeList(list);
        H(parcel, start);
    }
}
