/*
 * A mutable set of optional media and codec attributes that callers fill field by field. Each
 * field is public and nullable, and a null value means the attribute was never set.
 */
package unnamed;

/**
 * Builds {@link CodecSettings}; unset values stay null.
 */
public final class CodecSettingsBuilder {
    public CharSequence title;
    public CharSequence artist;
    public CharSequence album;
    public CharSequence genre;
    public CharSequence comment;
    public byte[] artwork;
    /**
     * The numeric fields are boxed so that null stays distinct from a real 0 or false.
     */
    public Integer trackNumber;
    public Integer discNumber;
    public Integer year;
    public Integer profile;
    public Boolean enabled;
    public Integer level;
    public Integer width;
    public Integer height;
    public Integer bitrate;
    public Integer frameRate;
    public Integer channels;
    public CharSequence encoder;
    public CharSequence codecName;
    public CharSequence mimeType;
    public CharSequence language;
    public Integer sampleRate;
    public Integer maxInputSize;
    public CharSequence description;
    public CharSequence label;
    public Integer preset;
    public Object extras;
}
