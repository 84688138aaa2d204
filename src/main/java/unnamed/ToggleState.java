/*
 * Mutable flag and counter pair; clone() returns a shallow copy, and the AssertionError cannot
 * occur because the class is Cloneable.
 */
package unnamed;

public final class ToggleState implements Cloneable {
    public boolean enabled;
    public int count;

    @Override
    public final ToggleState clone() {
        try {
            return (ToggleState) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e.getMessage(), e);
        }
    }
}
