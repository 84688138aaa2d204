package unnamed;

/**
 * A speech-to-text engine of the server config (sttcfg "engines"): id is sent with the job,
 * name is listed in the engine dialog and summary shown on the engine button.
 */
public class EngineInfo {
    public Long id;
    public String name;
    public String summary;

    @Override
    public String toString() {
        return name != null ? name : String.valueOf(summary);
    }
}
