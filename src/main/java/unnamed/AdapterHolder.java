package unnamed;

/** Holds a mediation adapter. */
public class AdapterHolder {
    public Object adapter;
}
