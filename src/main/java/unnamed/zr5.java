package unnamed;

/** A byte array served as a data source (a library internal). */
public class zr5 {
    public final byte[] data;

    public zr5(byte[] data) {
        this.data = data;
    }
}
