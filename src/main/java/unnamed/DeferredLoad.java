package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Kind 4: after the first load failed, loads the request again with the fallback loader and runs
 * the same step on its result.
 */
public final class DeferredLoad implements AsyncStep {
    public final SdkHelper owner;
    public final RequestLoader loader;
    public final LaunchRequest request;
    public final AsyncStep step;
    public final int kind;

    public DeferredLoad(SdkHelper owner, RequestLoader loader, LaunchRequest request, AsyncStep step, int kind) {
        this.owner = owner;
        this.loader = loader;
        this.request = request;
        this.step = step;
        this.kind = kind;
    }

    @Override
    public ListenableFuture apply(Object failure) {
        return FutureUtils.transformAsync(loader.load(request), step, LogHolder.direct);
    }
}
