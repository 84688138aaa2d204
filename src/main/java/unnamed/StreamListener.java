package unnamed;

/**
 * Callbacks for one stream: its start with identifier, output and format, then its data.
 */
public interface StreamListener {
    void onStreamStart(f25 identifier, s83 trackOutput, a13 formatInfo);

    void onStreamData(gx4 data);
}
