/*
 * Passes its source straight to DelegateBase and adds no behaviour of its own.
 */
package unnamed;

public final class SessionWrapper extends DelegateBase {
  public SessionWrapper(u26 source) {
    super(source);
  }
}
