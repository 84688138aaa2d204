/*
 * A cached HTTP response that crosses binder calls as a Parcelable. The body, etag, last-modified
 * time and two header lists are written and read back in one fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A cached response: data, validators and headers. An empty entry means nothing was cached.
 */
public final class CacheEntry implements Parcelable {
    public static final Parcelable.Creator<CacheEntry> CREATOR = new Parcelable.Creator<CacheEntry>() {
        @Override
        public CacheEntry createFromParcel(Parcel in) {
            CacheEntry entry = new CacheEntry();
            // Fields must be read in the same order writeToParcel writes them, or every later
            // field is misread.
            entry.data = in.createByteArray();
            entry.etag = in.readString();
            entry.lastModified = in.readLong();
            // readStringList fills an existing list, which is why both header lists are created
            // where they are declared.
            in.readStringList(entry.responseHeaders);
            in.readStringList(entry.allResponseHeaders);
            return entry;
        }

        @Override
        public CacheEntry[] newArray(int size) {
            return new CacheEntry[size];
        }
    };

    /**
     * Can be null after unparcelling when a null array was written.
     */
    public byte[] data;
    public String etag;
    public long lastModified;
    public List responseHeaders = new ArrayList();
    public List allResponseHeaders = new ArrayList();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
        dest.writeString(etag);
        dest.writeLong(lastModified);
        dest.writeStringList(responseHeaders);
        dest.writeStringList(allResponseHeaders);
    }
}
