package unnamed;

/** Told how a reconnection of the billing service ended (a library internal). */
public interface gn1 {
    void d(su result);

    void e();
}
