package unnamed;

import android.text.Editable;

/**
 * The editable factory shared by text helpers; watcherClass is the platform's layout watcher class
 * when it could be found.
 */
public class WatcherEditableFactory extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static volatile WatcherEditableFactory instance;
    public static Class watcherClass;
}
