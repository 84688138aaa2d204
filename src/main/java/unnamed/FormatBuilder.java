package unnamed;

import java.util.List;

/**
 * Collects the fields of a track format.
 */
public class FormatBuilder {

    public String id;
    public String label;
    public String language;
    public String sampleMimeType;
    /** MIME type given before the sample type is known; used when no sample type is set. */
    public String mimeType;
    public String containerMimeType;
    public int selectionFlags;
    public int roleFlags;
    /** Caption channel; -1 when not set. */
    public int accessibilityChannel = -1;
    public int channel = -1;
    public List initializationData;
    public List initData;

    public FormatBuilder setSampleMimeType(String mimeType) {
        this.sampleMimeType = mimeType;
        return this;
    }

    public FormatBuilder setContainerMimeType(String mimeType) {
        this.containerMimeType = mimeType;
        return this;
    }
}
