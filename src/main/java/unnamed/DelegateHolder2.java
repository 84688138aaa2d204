/*
 * A ProgressDelegate carrying a single mutable ProgressHolder field named delegate.
 */
package unnamed;

public final class DelegateHolder2 implements ProgressDelegate {
    public ProgressHolder delegate;
}
