/*
 * Single-method test that accepts or rejects an int index.
 */
package unnamed;

public interface IndexFilter {
    public boolean accept(int index);
}
