package unnamed;

import java.util.ArrayList;

/**
 * Owner of a lifecycle that ad views observe so they are released with their screen.
 */
public interface p71 {

    Lifecycle getLifecycle();

    /** The observers of one owner; a adds, b removes. */
    final class Lifecycle {
        public final ArrayList<m71> observers = new ArrayList<>();

        public void a(m71 observer) {
            observers.add(observer);
        }

        public void b(m71 observer) {
            observers.remove(observer);
        }
    }
}
