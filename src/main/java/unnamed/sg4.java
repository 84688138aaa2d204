package unnamed;

/** Credentials of a load (a library internal): a gives their loader. */
public interface sg4 {
    gf4 a();
}
