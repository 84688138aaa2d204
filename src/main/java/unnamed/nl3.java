/*
 * Rebuilds a LaunchRequest from a parcel laid out as an object header followed by tagged fields.
 * Each header int packs a field id in its low 16 bits and a byte size in its high 16 bits.
 * createFromParcel reads fields until the object's end, dispatches on the id, then seeks past each
 * field by its declared size, so ids it does not list, such as 8 and 10, are skipped. Only kind 17
 * builds an object; any other kind throws after the parcel has already been consumed.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads parcelables written with {@link rr5}; kind 17 reads a {@link LaunchRequest}.
 */
public final class nl3 implements Parcelable.Creator {
    public final int kind;

    public nl3(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The object header's id is not checked; only its size is used, and end marks where this
        // object's fields stop.
        int objectSize = size(parcel, parcel.readInt());
        int end = parcel.dataPosition() + objectSize;
        Bundle extras = null;
        xn2 config = null;
        ApplicationInfo applicationInfo = null;
        String packageName = null;
        ArrayList sources = null;
        PackageInfo packageInfo = null;
        String processName = null;
        String targetId = null;
        String callingName = null;
        boolean autoStart = false;
        boolean debuggable = false;
        Bundle options = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldSize = size(parcel, header);
            int start = parcel.dataPosition();
            // Masking keeps just the field id, since the size half was already taken by size().
            switch (header & 0xFFFF) {
                case 1:
                    extras = parcel.readBundle(getClass().getClassLoader());
                    break;
                case 2:
                    config = xn2.CREATOR.createFromParcel(parcel);
                    break;
                case 3:
                    applicationInfo = ApplicationInfo.CREATOR.createFromParcel(parcel);
                    break;
                case 4:
                    packageName = parcel.readString();
                    break;
                case 5:
                    sources = parcel.readArrayList(getClass().getClassLoader());
                    break;
                case 6:
                    packageInfo = PackageInfo.CREATOR.createFromParcel(parcel);
                    break;
                case 7:
                    processName = parcel.readString();
                    break;
                case 9:
                    targetId = parcel.readString();
                    break;
                case 11:
                    callingName = parcel.readString();
                    break;
                case 12:
                    autoStart = parcel.readInt() != 0;
                    break;
                case 13:
                    debuggable = parcel.readInt() != 0;
                    break;
                case 14:
                    options = parcel.readBundle(getClass().getClassLoader());
                    break;
                default:
                    break;
            }
            // Seeking to start plus the declared size keeps the stream aligned even when a reader
            // consumed a different amount or the field was skipped.
            parcel.setDataPosition(start + fieldSize);
        }
        // Leaves the position exactly after this object, so the parcel can be read on past it.
        parcel.setDataPosition(end);
        switch (kind) {
            case 17:
                return new LaunchRequest(extras, config, applicationInfo, packageName, sources, packageInfo, processName,
                        targetId, null, callingName, autoStart, debuggable, options);
            default:
                throw new IllegalStateException("unknown parcelable kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        return new LaunchRequest[size];
    }

    private static int size(Parcel parcel, int header) {
        // Sizes below 0xFFFF fit in the header itself. The value 0xFFFF means the real size
        // follows as the next int. For example, header 0x00200004 gives size 32 for field 4.
        int size = header >>> 16;
        return size == 0xFFFF ? parcel.readInt() : size;
    }
}
