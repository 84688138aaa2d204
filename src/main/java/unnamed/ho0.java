package unnamed;

/**
 * A media input being parsed (a library internal): its position and length, and y peeks bytes
 * at an offset from the position without consuming them.
 */
public interface ho0 {
    long getPosition();

    long getLength();

    void y(int offset, byte[] target, int length);
}
