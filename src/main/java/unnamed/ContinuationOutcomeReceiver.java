/*
 * Bridges a platform OutcomeReceiver to a ContinuationHandle. A result resumes the continuation
 * with the value; an error resumes it with ServiceLauncher.failure(error).
 */
package unnamed;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

// The atomic flag makes sure the continuation is resumed only once.
public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {


    public final ContinuationHandle continuation;

    public ContinuationOutcomeReceiver(ContinuationHandle continuation) {

        super(false);

        this.continuation = continuation;

    }

    public void onError(Throwable error) {

        // compareAndSet lets whichever of onError or onResult arrives first win; any later call
        // from either method is dropped.
        if (this.compareAndSet(false, true)) {

            this.continuation.resume(ServiceLauncher.failure(error));

        }

    }

    public void onResult(Object result) {
        if (this.compareAndSet(false, true)) {
            this.continuation.resume(result);
        }

    }

    @Override
    public String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + this.get() + ")";
    }
}
