package unnamed;

/**
 * An event ready to send.
 */
public class SendEvent {
}
