/*
 * Callback interface for objects that can be asked to refresh themselves.
 */
package unnamed;

public interface Updatable {
    void refresh();
}
