/*
 * A key over a Uri and its string form: equality and hashing use both, so two keys match only when
 * the Uris are equal and the strings match.
 */
package unnamed;

import android.net.Uri;

import java.util.Objects;

public final class UriKey {
    public final Uri uri;
    public final String uriString;

    public UriKey(Uri uri) {
        // Derives the string from the Uri, so a null uri throws here; the two-argument form
        // accepts nulls, which Objects.equals and Objects.hash handle.
        this(uri, uri.toString());
    }

    public UriKey(Uri uri, String str) {
        this.uri = uri;
        this.uriString = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UriKey)) {
            return false;
        }
        UriKey uriKey = (UriKey) obj;
        return Objects.equals(this.uri, uriKey.uri) && Objects.equals(this.uriString, uriKey.uriString);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.uri, this.uriString);
    }
}
