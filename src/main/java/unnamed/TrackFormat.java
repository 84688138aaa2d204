/*
 * Immutable track format built from either of two builders: the FormatBuilder path takes each
 * value from a primary field or its fallback, while the TrackFormatBuilder path copies fields
 * directly and fixes the label to null and the role flags to 0.
 */
package unnamed;

import java.util.List;

/**
 * The format of a text or metadata track, made from a builder.
 */
public class TrackFormat {

    public final String id;
    public final String label;
    public final String language;
    public final String sampleMimeType;
    public final String containerMimeType;
    public final int selectionFlags;
    public final int roleFlags;
    public final int accessibilityChannel;
    public final List initializationData;

    public TrackFormat(FormatBuilder builder) {
        this.id = builder.id;
        this.label = builder.label;
        this.language = builder.language;
        this.sampleMimeType = builder.sampleMimeType != null ? builder.sampleMimeType : builder.mimeType;
        this.containerMimeType = builder.containerMimeType;
        this.selectionFlags = builder.selectionFlags;
        this.roleFlags = builder.roleFlags;
        // -1 means unset, so a builder with accessibilityChannel -1 and channel 2 yields 2; in the
        // same way a null MIME type falls back to mimeType and null initialization data to
        // initData.
        this.accessibilityChannel = builder.accessibilityChannel != -1 ? builder.accessibilityChannel : builder.channel;
        this.initializationData = builder.initializationData != null ? builder.initializationData : builder.initData;
    }

    public TrackFormat(TrackFormatBuilder builder) {
        this.id = builder.id;
        this.label = null;
        this.language = builder.language;
        this.sampleMimeType = builder.sampleMimeType;
        this.containerMimeType = builder.containerMimeType;
        this.selectionFlags = builder.selectionFlags;
        this.roleFlags = 0;
        // Stays -1 when the TrackFormatBuilder field was never set, since -1 is its default.
        this.accessibilityChannel = builder.accessibilityChannel;
        this.initializationData = builder.initializationData;
    }
}
