package unnamed;

/** Supplies a value (a library internal). */
public interface t31 {
    Object a_5();
}
