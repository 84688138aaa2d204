package unnamed;

/** Completes a pending billing connection with its result (a library internal). */
public interface de6 {
    void a(Object result);
}
