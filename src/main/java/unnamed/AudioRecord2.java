package unnamed;

/**
 * A chat-app voice message in the voice-message list (rank 1), or a date header (rank 2, label is
 * the date) or an ad row (rank 3). type is the source: 1 other, 2 QQ (its user code in code), 3
 * WeChat. filePath is the playable copy once converted.
 */
public final class AudioRecord2 extends RankedItem implements ListItem2 {
    /** Part of the document path of QQ voice messages. */
    public static final String CODED_PATH_MARKER = "mobileqq";
    /** Part of the document path of WeChat voice messages. */
    public static final String ALT_PATH_MARKER = "micromsg";

    public ItemExtra source;
    public String filePath;
    public String date;
    /** Time of day, HH:mm:ss. */
    public String time;
    public String code;
    public String directory;
    public boolean available;
    public boolean converted;
    public boolean playing;
    public boolean needsProcess;
    public boolean processing;

    @Override
    public int getType() {
        return rank;
    }
}
