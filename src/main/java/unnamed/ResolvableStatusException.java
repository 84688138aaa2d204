package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * A failed status that the user can resolve through its pending intent.
 */
public final class ResolvableStatusException extends StatusException {
    public ResolvableStatusException(Status status) {
        super(status);
    }
}
