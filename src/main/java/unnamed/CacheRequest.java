package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request to the cache service: the URL and its headers.
 */
public final class CacheRequest implements Parcelable {
    public final String url;
    public final String[] headers;

    public CacheRequest(String url, String[] headers) {
        this.url = url;
        this.headers = headers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeStringArray(headers);
    }
}
