package unnamed;

/** An outcome's status and value. */
public class OutcomeHolder {
    public Object status;
    public Object value;
}
