/*
 * Builds a result from a JSON probe document that has a "format" object and a "streams" array.
 * From format it takes the filename, the duration and a probe score that sets the low-score flag.
 * It then walks the streams, turning each video stream into a StringFlag and each audio stream
 * into a ChapterInfo. A stream whose "decodeable" value is false is also reported to every
 * analytics listener, with its codec name. Streams of any other codec type are skipped. parse
 * never sets complete or details.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrolix.aextrator.AEApp;

import java.util.ArrayList;

public final class MediaProbeResult {

    public String filename;

    public String formatName;

    public double duration;

    public boolean lowProbeScore;

    /** Same value as lowProbeScore. */
    public boolean hasError;

    public ArrayList<StringFlag> videoStreams;

    public ArrayList<ChapterInfo> audioStreams;

    /**
     * Requires a "format" object in probe; if it is absent, format is null and reading the score
     * fails.
     */
    public static MediaProbeResult parse(JSONObject probe) {
        MediaProbeResult mediaProbeResult = new MediaProbeResult();
        mediaProbeResult.filename = null;
        mediaProbeResult.formatName = null;
        mediaProbeResult.duration = 0.0;
        mediaProbeResult.lowProbeScore = false;
        mediaProbeResult.videoStreams = new ArrayList<>();

        mediaProbeResult.audioStreams = new ArrayList<>();
        JSONObject format = probe.getJSONObject("format");

        // A score of 25 or less counts as low: 25 gives true and 26 gives false. getIntValue
        // yields 0 for a missing key, so a missing score also counts as low.
        mediaProbeResult.lowProbeScore = format.getIntValue("probe_score") <= 25;
        mediaProbeResult.hasError = mediaProbeResult.lowProbeScore;

        mediaProbeResult.filename = format.getString("filename");
        mediaProbeResult.duration = format.getDoubleValue("duration");

        JSONArray streams = probe.getJSONArray("streams");

        // A null or empty streams array leaves both lists empty but still returns a result.
        if (streams != null && streams.size() > 0) {
            for (int i = 0; i < streams.size(); i++) {
                JSONObject stream = streams.getJSONObject(i);
                // Each stream must carry "codec_type". It is trimmed and lowercased, then compared
                // ignoring case.
                String codecType = stream.getString("codec_type").trim().toLowerCase();

                if ("video".equalsIgnoreCase(codecType)) {
                    StringFlag stringFlag = new StringFlag();
                    stringFlag.text = null;
                    stringFlag.enabled = false;
                    // text holds the codec name, and enabled is set from the "decodeable" value a
                    // few lines below.
                    stringFlag.text = stream.getString("codec_name");

                    stream.getIntValue("width");
                    stream.getIntValue("height");

                    if (stream.containsKey("bit_rate")) {
                        stream.getIntValue("bit_rate");
                    }

                    stream.getIntValue("index");
                    if (stream.containsKey("avg_frame_rate")) {
                        String avgFrameRate = stream.getString("avg_frame_rate");
                        // A rate such as "30000/1001" is split and both parts are parsed. If
                        // either part is "0", parsing is skipped. A part that is not a number
                        // throws NumberFormatException out of parse.
                        if (avgFrameRate.contains("/")) {
                            String[] arr = avgFrameRate.split("/");
                            if ("0".equalsIgnoreCase(arr[0]) || "0".equalsIgnoreCase(arr[1])) {
                            } else {
                                Float.parseFloat(arr[0]);
                                Float.parseFloat(arr[1]);
                            }
                        } else {
                            Float.parseFloat(avgFrameRate);
                        }
                    }

                    // getBooleanValue yields false for a missing key, so a stream without
                    // "decodeable" counts as undecodable and is reported.
                    stringFlag.enabled = stream.getBooleanValue("decodeable");
                    mediaProbeResult.videoStreams.add(stringFlag);

                    if (!stringFlag.enabled) {
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        AEApp app = AEApp.sInstance;
                        String codecName = stringFlag.text;
                        ArrayList listeners = tracker.listeners;
                        int size = listeners.size();
                        // The listener count is read once before the loop, and each listener gets
                        // the same event with the codec name.
                        for (int j = 0; j < size; j++) {
                            ((AnalyticsListener) listeners.get(j)).onEvent(app, "Unsupported video decoder", codecName, false, null);
                        }
                    }
                } else if ("audio".equalsIgnoreCase(codecType)) {
                    ChapterInfo chapterInfo = new ChapterInfo();
                    chapterInfo.codecName = null;
                    chapterInfo.bitRate = 0;
                    chapterInfo.sampleRate = 0;
                    chapterInfo.channelLayout = null;
                    chapterInfo.channels = 0;
                    chapterInfo.index = 0;
                    chapterInfo.decodable = false;
                    chapterInfo.codecName = stream.getString("codec_name");
                    chapterInfo.bitRate = stream.getIntValue("bit_rate");
                    chapterInfo.sampleRate = stream.getInteger("sample_rate");
                    chapterInfo.channels = stream.getIntValue("channels");
                    chapterInfo.channelLayout = stream.getString("channel_layout");
                    chapterInfo.index = stream.getIntValue("index");
                    // An audio stream is added to the list before the decodable check, so
                    // undecodable streams stay in the result as well.
                    chapterInfo.decodable = stream.getBooleanValue("decodeable");
                    mediaProbeResult.audioStreams.add(chapterInfo);

                    if (!chapterInfo.decodable) {
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        AEApp app = AEApp.sInstance;
                        String codecName = chapterInfo.codecName;
                        ArrayList listeners = tracker.listeners;
                        int size = listeners.size();
                        for (int j = 0; j < size; j++) {
                            ((AnalyticsListener) listeners.get(j)).onEvent(app, "Unsupported audio decoder", codecName, false, null);
                        }
                    }
                }
            }
        }

        return mediaProbeResult;
  }

    /** Set when the result needs no further probe; otherwise details may hold a second probe. */
    public boolean complete;
    public MediaProbeResult details;
}
