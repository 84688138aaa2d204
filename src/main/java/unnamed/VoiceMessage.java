package unnamed;

/**
 * A row of the voice message list: a title row (type 2), an ad row (type 3) or a message (type 1)
 * with its file, length, time, sender and send state (1 sending, 2 sent, 3 failed).
 */
public final class VoiceMessage extends ListItem {
    public int viewType = 1;
    public String title = null;
    public String path = null;
    /** Length in seconds, known once loaded. */
    public double duration = 0;
    public String time = null;
    public String userId = null;
    public int state = 0;
    public boolean checked = false;
    public boolean playing = false;
    /** Whether the file's details still have to be read, and whether that happened. */
    public boolean needLoad = false;
    public boolean loaded = false;

    @Override
    public int getViewType() {
        return viewType;
    }
}
