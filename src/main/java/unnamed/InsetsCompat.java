package unnamed;

/**
 * Window insets handed through a WindowInsetsListener.
 */
public class InsetsCompat {
}
