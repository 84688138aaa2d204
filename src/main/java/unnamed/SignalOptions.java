package unnamed;

/**
 * Options of an ad signal client (a library internal; none are read).
 */
public class SignalOptions {
}
