package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bytes sent to a remote service as one parcelable.
 */
public class ParcelPayload implements Parcelable {
    public final byte[] bytes;

    public ParcelPayload(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(bytes);
    }
}
