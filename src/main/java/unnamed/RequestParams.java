package unnamed;

import android.os.Bundle;

/**
 * Parameters of a request sent once the connection is up.
 */
public final class RequestParams {
    public final Bundle extras;

    public RequestParams(Bundle extras) {
        this.extras = extras;
    }
}
