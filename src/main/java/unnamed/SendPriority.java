package unnamed;

/**
 * How urgently an event is sent.
 */
public enum SendPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
