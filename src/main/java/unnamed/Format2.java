/*
 * Copies a builder's values into a format whose fields cannot be reassigned.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A media format: MIME types, selection flags, language, caption channel and codec
 * initialisation data.
 */
public final class Format2 {
    public final String id;
    public final String mimeType;
    public final String sampleMimeType;
    public final int selectionFlags;
    public final String language;
    public final int accessibilityChannel;
    public final List initializationData;

    public Format2(FormatBuilder builder) {
        this.id = builder.id;
        // The field named mimeType holds the builder's container MIME type.
        this.mimeType = builder.containerMimeType;
        // The sample type falls back to the builder's mimeType, so a null sample type with
        // mimeType "audio/mp4" gives "audio/mp4".
        this.sampleMimeType = builder.sampleMimeType != null ? builder.sampleMimeType : builder.mimeType;
        this.selectionFlags = builder.selectionFlags;
        this.language = builder.language;
        this.accessibilityChannel = builder.accessibilityChannel;
        // A null list becomes an empty list, so readers never need a null check.
        this.initializationData = builder.initializationData != null ? builder.initializationData : Collections.emptyList();
    }
}
