package unnamed;

/**
 * A registered handler; token is set while the registration is active.
 */
public final class Registration {
    public Object token;
}
