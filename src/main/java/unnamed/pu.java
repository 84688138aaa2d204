package unnamed;

/** Supplies the current credentials (a library internal). */
public interface pu {
    Object f_3();
}
