package unnamed;

/** A rewarded video could not be shown. */
public class ShowException extends Exception {
    public ShowException(Throwable cause) {
        super(cause);
    }
}
