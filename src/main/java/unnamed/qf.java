package unnamed;

/** Extra data of a keyed value (a library internal; not kept). */
public class qf {
}
