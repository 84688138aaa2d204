package unnamed;

/**
 * Callbacks for one stream: its start with its clock, output and track ids, then its data.
 */
public interface StreamListener {
    void onStreamStart(StreamClock clock, OutputSink output, TrackIdSource trackIds);

    void onStreamData(PacketBuffer data);
}
