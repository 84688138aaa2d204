/*
 * Immutable bundle of media metadata and codec parameters, built from a CodecSettingsBuilder and
 * turned back into one by toBuilder. The constructor copies every builder field but first
 * reconciles enabled, profile and preset, deriving a missing one from the others. equals and
 * hashCode compare by value, with artwork compared by byte content, so instances built from equal
 * builders are equal. DEFAULT comes from a builder that sets nothing but extras.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Objects;

public final class CodecSettings {
    public static final CodecSettings DEFAULT;

    public final CharSequence title;
    public final CharSequence artist;
    public final CharSequence album;
    public final CharSequence genre;
    public final CharSequence comment;
    /**
     * The builder's array is stored by reference and toBuilder hands that same reference back;
     * equality and hashing use its contents.
     */
    public final byte[] artwork;
    public final Integer trackNumber;
    public final Integer discNumber;
    public final Integer year;
    /**
     * A profile of -1 goes together with enabled false; the constructor sets one from the other
     * when only one is known.
     */
    public final Integer profile;
    public final Boolean enabled;
    /**
     * Always holds the same value as level; toBuilder does not copy it, and equals and hashCode
     * leave it out.
     */
    public final Integer levelAlias;
    public final Integer level;
    public final Integer width;
    public final Integer height;
    public final Integer bitrate;
    public final Integer frameRate;
    public final Integer channels;
    public final CharSequence encoder;
    public final CharSequence codecName;
    public final CharSequence mimeType;
    public final CharSequence language;
    public final Integer sampleRate;
    public final Integer maxInputSize;
    public final CharSequence description;
    public final CharSequence label;
    public final Integer preset;
    public final ColorInfo extras;

    static {
        // The builder starts with every other field null, so with enabled and profile both null
        // the constructor derives nothing and DEFAULT keeps null profile, enabled and preset.
        CodecSettingsBuilder builder = new CodecSettingsBuilder();
        ColorInfo defaultInfo = ImmutableArrayList.EMPTY;
        builder.extras = ImmutableArrayList.EMPTY;
        DEFAULT = new CodecSettings(builder);

        StringUtil.fieldNumbers(0, 1, 2, 3, 4);
        StringUtil.fieldNumbers(5, 6, 8, 9, 10);
        StringUtil.fieldNumbers(11, 12, 13, 14, 15);
        StringUtil.fieldNumbers(16, 17, 18, 19, 20);
        StringUtil.fieldNumbers(21, 22, 23, 24, 25);
        StringUtil.fieldNumbers(26, 27, 28, 29, 30);
        StringUtil.fieldNumbers(31, 32, 33, 34, 35);

        ArrayUtils.initialCapacity(1000);
    }

    /**
     * Resolves the enabled, profile and preset triple before copying fields. An explicit enabled
     * wins: false forces profile -1, and true with no usable profile derives one from preset. With
     * enabled null, a non-null profile decides enabled and, when enabled and no preset is given,
     * supplies a preset. With both null, nothing is derived.
     */
    public CodecSettings(CodecSettingsBuilder builder) {
        Boolean enabled = builder.enabled;
        Integer profileValue = builder.profile;
        Integer presetValue = builder.preset;
        if (enabled != null) {
            // Disabling overrides any profile the builder carried: enabled false with profile 4
            // yields profile -1, while preset is kept as given.
            if (!enabled) {
                profileValue = -1;
            } else if (profileValue == null || profileValue == -1) {
                // derive the profile from the preset when none is given
                int mappedProfile;
                // Example: enabled true, profile null, preset 24 gives profile 5; preset 7 or 33
                // gives 1; preset 20, 26 or null gives 0. An explicit profile other than -1 is
                // kept, and preset is never derived on this branch.
                if (presetValue != null) {
                    switch (presetValue) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                        case 35:
                            mappedProfile = 1;
                            break;
                        case 21:
                            mappedProfile = 2;
                            break;
                        case 22:
                            mappedProfile = 3;
                            break;
                        case 23:
                            mappedProfile = 4;
                            break;
                        case 24:
                            mappedProfile = 5;
                            break;
                        case 25:
                            mappedProfile = 6;
                            break;
                        default:
                            mappedProfile = 0;
                            break;
                    }
                } else {
                    mappedProfile = 0;
                }
                profileValue = mappedProfile;
            }
        } else if (profileValue != null) {
            // enabled is inferred only here, when the builder left it null: profile -1 means
            // disabled and any other value enabled.
            boolean isEnabled = profileValue != -1;
            enabled = isEnabled;
            if (isEnabled && presetValue == null) {
                // derive the preset from the profile when none is given
                int mappedPreset;
                // Inverse of the preset table for profiles 2 to 6; profile 1 maps to preset 0 and
                // every other value to 20. Example: profile 3 with no preset and no enabled gives
                // enabled true and preset 22.
                switch (profileValue) {
                    case 1:
                        mappedPreset = 0;
                        break;
                    case 2:
                        mappedPreset = 21;
                        break;
                    case 3:
                        mappedPreset = 22;
                        break;
                    case 4:
                        mappedPreset = 23;
                        break;
                    case 5:
                        mappedPreset = 24;
                        break;
                    case 6:
                        mappedPreset = 25;
                        break;
                    default:
                        mappedPreset = 20;
                        break;
                }
                presetValue = mappedPreset;
            }
        }

        title = builder.title;
        artist = builder.artist;
        album = builder.album;
        genre = builder.genre;
        comment = builder.comment;
        artwork = builder.artwork;
        trackNumber = builder.trackNumber;
        discNumber = builder.discNumber;
        year = builder.year;
        profile = profileValue;
        this.enabled = enabled;
        level = levelAlias = builder.level;
        width = builder.width;
        height = builder.height;
        bitrate = builder.bitrate;
        frameRate = builder.frameRate;
        channels = builder.channels;
        encoder = builder.encoder;
        codecName = builder.codecName;
        mimeType = builder.mimeType;
        language = builder.language;
        sampleRate = builder.sampleRate;
        maxInputSize = builder.maxInputSize;
        description = builder.description;
        label = builder.label;
        preset = presetValue;
        // The cast means a builder whose extras is not a ColorInfo fails here with
        // ClassCastException.
        extras = (ColorInfo) builder.extras;
    }

    /**
     * The derived profile, enabled and preset are copied back, and a resolved triple passes
     * through the constructor unchanged, so building from this builder reproduces equal settings.
     * levelAlias is recomputed from level rather than copied.
     */
    public final CodecSettingsBuilder toBuilder() {
        CodecSettingsBuilder builder = new CodecSettingsBuilder();
        builder.title = title;
        builder.artist = artist;
        builder.album = album;
        builder.genre = genre;
        builder.comment = comment;
        builder.artwork = artwork;
        builder.trackNumber = trackNumber;
        builder.discNumber = discNumber;
        builder.year = year;
        builder.profile = profile;
        builder.enabled = enabled;
        builder.level = level;
        builder.width = width;
        builder.height = height;
        builder.bitrate = bitrate;
        builder.frameRate = frameRate;
        builder.channels = channels;
        builder.encoder = encoder;
        builder.codecName = codecName;
        builder.mimeType = mimeType;
        builder.sampleRate = sampleRate;
        builder.language = language;
        builder.maxInputSize = maxInputSize;
        builder.description = description;
        builder.label = label;
        builder.preset = preset;
        builder.extras = extras;
        return builder;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (CodecSettings.class != o.getClass()) return false;
        CodecSettings other = (CodecSettings) o;
        // TextUtils.equals compares CharSequence contents and treats two nulls as equal; the exact
        // class check above keeps other types out before the cast.
        if (!TextUtils.equals(title, other.title)) return false;
        if (!TextUtils.equals(artist, other.artist)) return false;
        if (!TextUtils.equals(album, other.album)) return false;
        if (!TextUtils.equals(genre, other.genre)) return false;
        if (!TextUtils.equals(null, null)) return false;
        if (!TextUtils.equals(null, null)) return false;
        if (!TextUtils.equals(comment, other.comment)) return false;
        // Content comparison here matches the Arrays.hashCode term in hashCode.
        if (!Arrays.equals(artwork, other.artwork)) return false;
        if (!Objects.equals(trackNumber, other.trackNumber)) return false;
        if (!Objects.equals(discNumber, other.discNumber)) return false;
        if (!Objects.equals(year, other.year)) return false;
        if (!Objects.equals(profile, other.profile)) return false;
        if (!Objects.equals(enabled, other.enabled)) return false;
        if (!Objects.equals(level, other.level)) return false;
        if (!Objects.equals(width, other.width)) return false;
        if (!Objects.equals(height, other.height)) return false;
        if (!Objects.equals(bitrate, other.bitrate)) return false;
        if (!Objects.equals(frameRate, other.frameRate)) return false;
        if (!Objects.equals(channels, other.channels)) return false;
        if (!TextUtils.equals(encoder, other.encoder)) return false;
        if (!TextUtils.equals(codecName, other.codecName)) return false;
        if (!TextUtils.equals(mimeType, other.mimeType)) return false;
        if (!TextUtils.equals(language, other.language)) return false;
        if (!Objects.equals(sampleRate, other.sampleRate)) return false;
        if (!Objects.equals(maxInputSize, other.maxInputSize)) return false;
        if (!TextUtils.equals(description, other.description)) return false;
        if (!TextUtils.equals(null, null)) return false;
        if (!TextUtils.equals(label, other.label)) return false;
        if (!Objects.equals(preset, other.preset)) return false;
        return Objects.equals(extras, other.extras);
    }

    @Override
    public final int hashCode() {
        // artwork is hashed by content so that instances equal under equals hash alike.
        return Objects.hash(title, artist, album, genre, null, null, comment
                , null, null, null, Arrays.hashCode(artwork), trackNumber, null, discNumber, year
                , profile, enabled, null, level, width, height, bitrate, frameRate, channels, encoder
                , codecName, mimeType, language, sampleRate, maxInputSize, description, null, label, preset, true, extras);
    }
}
