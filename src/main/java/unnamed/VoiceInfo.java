package unnamed;

/**
 * A text-to-speech voice of the server config (ttscfg "voices"). advanced voices are charged at
 * the advanced price; demoUrl is a short sample. The flags stay null when the reply lacks them.
 */
public class VoiceInfo implements ListItem2 {
    public Long id;
    public String name;
    public Boolean female;
    public Boolean child;
    public Boolean english;
    public Boolean local;
    public Boolean advanced;
    public String demoUrl;

    /** Row type 0: a voice row of the TTS list. */
    @Override
    public int getType() {
        return 0;
    }
}
