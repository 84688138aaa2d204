package unnamed;

/** Provides a {@link q44} (a library internal's injected provider). */
public interface tg4 {
    q44 c_3();
}
