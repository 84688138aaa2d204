/*
 * Holds a ProgressHolder in a public field and declares no methods itself.
 */
package unnamed;

public final class SessionHolder implements ProgressDelegate {
  public ProgressHolder session;
}
