package unnamed;

/** Told about the bytes a data source transfers (a library internal; only passed along). */
public class y76 {
}
