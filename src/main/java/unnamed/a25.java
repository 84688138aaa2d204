package unnamed;

/** Parameters of a load request (a library internal; only passed along). */
public class a25 {
}
