package unnamed;

/** Provides a value (a library internal's injected provider). */
public interface fi6 {
    Object c_3();
}
