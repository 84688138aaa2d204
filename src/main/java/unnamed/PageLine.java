package unnamed;

/**
 * One laid-out line of a reader page.
 */
public interface PageLine {
}
