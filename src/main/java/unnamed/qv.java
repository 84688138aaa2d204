package unnamed;

/**
 * One block's data bytes a and error-correction bytes b.
 */
public final class qv {
    public final byte[] a;
    public final byte[] b;

    public qv(byte[] dataBytes, byte[] ecBytes) {
        this.a = dataBytes;
        this.b = ecBytes;
    }
}
