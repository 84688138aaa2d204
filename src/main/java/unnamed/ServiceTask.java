package unnamed;

/**
 * Kind 24: releases one call of a tracked service.
 */
public final class ServiceTask implements Runnable {
    public final int kind;
    public final TrackedService service;

    public ServiceTask(int kind, TrackedService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void run() {
        service.release();
    }
}
