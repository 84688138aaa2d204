package unnamed;

/** Holds a mediation adapter. */
public class MediationHolder {
    public Object adapter;
}
