/*
 * When run on whatever thread executes it, calls connect on the builder it was given.
 */
package unnamed;

/**
 * Connects the builder's cache client.
 */
public final class ConnectTask implements Runnable {
    public final KeyParamsBuilder builder;

    public ConnectTask(KeyParamsBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        builder.connect();
    }
}
