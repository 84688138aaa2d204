package unnamed;

/**
 * Work run when a billing reconnection failed (a library internal): kind 23 tells the client's
 * listener.
 */
public final class cq2 implements Runnable {
    public final int kind;
    public final ResultHolder owner;

    public cq2(int kind, ResultHolder owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ou client = (ou) owner.secondary;
        if (client.A != null) {
            client.A.e();
        }
    }
}
