/*
 * Immutable pair of the result code and the data intent that a finished activity returned.
 */
package unnamed;

import android.content.Intent;

/**
 * Result of a launched activity.
 */
public class ResultPayload {

    public final int resultCode;
    public final Intent data;

    public ResultPayload(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
