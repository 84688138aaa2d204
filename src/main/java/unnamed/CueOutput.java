package unnamed;

/**
 * Hands the decoded cues to the consumer: all of them, or with a start time only those that end
 * after it.
 */
public final class CueOutput {
    private CueOutput() {
    }

    public static void emit(CueCollection collection, ValueConsumer consumer, DecodeOptions options) {
        for (ParsedCue cue : collection.cues) {
            if (options.outputAllCues || options.startTimeUs == -9223372036854775807L || cue.endTimeUs > options.startTimeUs) {
                consumer.apply(cue);
            }
        }
    }
}
