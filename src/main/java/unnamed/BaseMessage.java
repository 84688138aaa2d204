package unnamed;

/**
 * A stored message; id is its t_message row id (0 or less when it has no row).
 */
public class BaseMessage {
    public long id;
}
