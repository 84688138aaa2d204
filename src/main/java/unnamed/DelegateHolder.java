/*
 * Holds one Delegate in a final field; the int argument is ignored.
 */
package unnamed;

public final class DelegateHolder {
  public final Delegate delegate;

  public DelegateHolder(Delegate delegate, int i) {
    this.delegate = delegate;
  }
}
