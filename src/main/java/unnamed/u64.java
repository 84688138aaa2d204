package unnamed;

/** A pending web view load (a library internal): a completes it, b fails it. */
public interface u64 {
    void a(Object result);

    void b(Exception error);
}
