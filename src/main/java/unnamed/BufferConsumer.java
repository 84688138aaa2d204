package unnamed;

/**
 * Takes the sample data of a packet, timed in microseconds.
 */
public interface BufferConsumer {
    void deliver(long timeUs, PacketBuffer buffer);
}
