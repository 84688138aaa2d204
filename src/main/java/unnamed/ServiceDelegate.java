package unnamed;

/** The delegate a remote service client talks to (a library internal; only handed out). */
public class ServiceDelegate {
}
