package unnamed;

import java.io.Serializable;

/**
 * The value held by a failed result.
 */
public final class FailureValue implements Serializable {
    public final Throwable error;

    public FailureValue(Throwable error) {
        this.error = error;
    }
}
