package unnamed;

import android.net.Uri;

/** What a data source opens (a library internal): a is the URI. */
public class my5 {
    public Uri a;
}
