package unnamed;

/**
 * An event about a file a screen works on: type says what happened, path which file.
 */
public class MediaEvent {
    public int type;
    public String path;
    public Object data;

    public MediaEvent() {
    }

    public MediaEvent(int type, String path) {
        this.type = type;
        this.path = path;
    }
}
