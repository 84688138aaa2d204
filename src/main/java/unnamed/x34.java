package unnamed;

/** The payload of a load request (a library internal; only passed along). */
public class x34 {
}
