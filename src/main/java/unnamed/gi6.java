package unnamed;

/** Provides a value (a library internal's injected provider). */
public interface gi6 {
    Object c_3();
}
