package unnamed;

/**
 * A pushed notice shown in the message list.
 */
public class PushMessage extends BaseMessage {
    public String msgId;
    public String title;
    public String content;
    public String iconUrl;
    public String actionUrl;
    public long msgTime;
    public boolean read;
}
