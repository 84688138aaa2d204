package unnamed;

/** An ad web view's tracker (a library internal; only passed along). */
public class dq4 {
}
