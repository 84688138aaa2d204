package unnamed;

/** A keyed value (a library internal; only held). */
public class ox2 {
}
