package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the self-describing parcel format: an object header (0x4F45 with the length in the high
 * half) followed by fields, each with its id in the low half of a header int and its length in
 * the high half (0xFFFF: the length follows in the next int). Kind 3 reads a
 * {@link StringIntParcelable}.
 */
public final class VersionCreator implements Parcelable.Creator {
    public final int kind;

    public VersionCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int objectSize = fieldSize(parcel, parcel.readInt());
        int end = parcel.dataPosition() + objectSize;
        String label = null;
        int code = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int size = fieldSize(parcel, header);
            int start = parcel.dataPosition();
            switch (header & 0xFFFF) {
                case 1:
                    label = parcel.readString();
                    break;
                case 2:
                    code = parcel.readInt();
                    break;
                default:
                    break;
            }
            parcel.setDataPosition(start + size);
        }
        parcel.setDataPosition(end);
        switch (kind) {
            case 3:
                return new StringIntParcelable(label, code);
            default:
                throw new IllegalStateException("unknown parcelable kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        return new StringIntParcelable[size];
    }

    private static int fieldSize(Parcel parcel, int header) {
        int size = header >>> 16;
        return size == 0xFFFF ? parcel.readInt() : size;
    }
}
