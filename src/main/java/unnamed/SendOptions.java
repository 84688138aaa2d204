package unnamed;

/**
 * Options of one send.
 */
public final class SendOptions {
}
