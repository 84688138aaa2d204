/*
 * Runs one remote request on a connected client and reports the outcome through a
 * CompletionSource. dispatchRequest calls the request's remote call. A RemoteException becomes a
 * failure Status, a RuntimeException fails the source directly, and a DeadObjectException is
 * thrown on. deliverResult stores the source in the holder's map under the given flag and attaches
 * a listener to the source's task on the main executor.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Map;

public final class RequestTask extends ConnectionCallback {
    public final CompletionSource resultHolder;
    public final RequestSpec request;
    public final PickerConfig callback;

    public RequestTask(int i, RequestSpec requestSpec, CompletionSource completionSource, PickerConfig pickerConfig) {
        super(i);
        this.resultHolder = completionSource;
        this.request = requestSpec;
        this.callback = pickerConfig;
        // When the first argument is 2, a request that auto-resolves missing features is rejected
        // through Checks.illegalArgument.
        if (i == 2 && requestSpec.autoResolveMissingFeatures) {
            Checks.illegalArgument("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
            throw null;
        }
    }

    @Override
    public final boolean accept2(ClientRequest clientRequest) {
        return this.request.autoResolveMissingFeatures;
    }

    @Override
    public final FeatureSpec[] getFeatures(ClientRequest clientRequest) {
        return this.request.features;
    }

    @Override
    public final void onStatus(Status status) {
        this.callback.getClass();
        // A status with a resolution becomes a ResolvableStatusException, which keeps it apart
        // from a plain StatusException.
        StatusException error = status.getResolution() != null ? new ResolvableStatusException(status) : new StatusException(status);
        this.resultHolder.trySetException(error);
    }

    @Override
    public final void onException(Exception exc) {
        this.resultHolder.trySetException(exc);
    }

    @Override
    public final void dispatchRequest(ClientRequest clientRequest) {
        try {
            CompletionSource completionSource = this.resultHolder;
            try {
                // Lets the DeadObjectException handler compile.
                if (false) {
                    throw (DeadObjectException) null;
                }
                ((RemoteAcceptor) this.request.builder.remoteCall).accept(clientRequest.client, completionSource);
            } catch (DeadObjectException e) {
                throw e;
            } catch (RemoteException e2) {
                onStatus(ConnectionCallback.toStatus(e2));
            } catch (RuntimeException e3) {
                completionSource.trySetException(e3);
            }
        } catch (Throwable thrown) {
            // Anything that escapes the inner handlers is rethrown unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void deliverResult(TaggedHolder holder, boolean z) {
        Boolean valueOf = Boolean.valueOf(z);
        CompletionSource completionSource = this.resultHolder;
        ((Map) holder.secondary).put(completionSource, valueOf);
        PendingTask task = completionSource.task;
        OpenSdkSession session = new OpenSdkSession(13, holder, completionSource);
        task.getClass();
        TaskExecutor executor = ExecutorHolder.main;
        // The listener runs on the main executor and wraps an OpenSdkSession that holds both the
        // holder and the source.
        CompletionListener listener = new CompletionListener(executor, session);
        task.listeners.add(listener);
        task.flushListeners();
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
