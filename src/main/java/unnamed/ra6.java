package unnamed;

/**
 * Builder of a SendContext: backend name (o), extras (c) and priority (d); j() builds it.
 */
public final class ra6 {

    public String backendName;
    public byte[] c;
    public SendPriority d;

    public ra6 o(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = backendName;
        return this;
    }

    public SendContext j() {
        if (backendName == null || d == null) {
            throw new IllegalStateException("Missing required properties: backendName, priority");
        }
        return new SendContext(backendName, c, d);
    }
}
