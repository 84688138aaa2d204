/*
 * Scores one audio format of a track group against selection parameters, the system locales and
 * the renderer's support flags, so that candidates can be ranked and grouped. The constructor
 * computes every score once into final fields: language and locale matches, role and selection
 * flags, mime preference, bitrate and sample-rate limits, and a selection level. compareCandidates
 * orders two candidates through a fixed chain of these fields. isDuplicateOf treats two candidates
 * as the same choice when sample rate, mime type, channel count and both support flags agree.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Objects;

public final class AudioTrackCandidate extends BaseSelection implements Comparable {
    public final int bitrate;
    public final int preferredMimeTypeIndex;
    public final TrackParameters parameters;
    public final int preferredLanguageScore;
    public final int preferredLanguageIndex;
    public final String normalizedLanguage;
    public final int sampleRate;
    public final int channelScore;
    public final int channelCount;
    public final int sampleRateScore;
    public final boolean isSupported;
    public final boolean isDefaultTrack;
    public final boolean isWithinRendererCapabilities;
    public final boolean isPrimary;
    public final boolean isAuxiliary;
    public final boolean isDefaultRole;
    public final boolean isAc4Codec;
    /**
     * Set to 0 when the format fails renderer support, or fails the constraints without
     * allowExceedingConstraints. Set to 2 when it also passes the stricter checks at the end of
     * the constructor, and to 1 otherwise.
     */
    public final int selectionLevel;
    public final int localeIndex;
    public final int localeScore;

    public AudioTrackCandidate(int trackIndex, FormatGroup trackGroup, int formatIndex, TrackParameters params,
                                final int formatSupport, boolean selectionOverride, FormatChecker formatChecker) {
        super(trackIndex, trackGroup, formatIndex);
        this.parameters = params;
        boolean isAudioNotificationEnabled = params.audioNotificationEnabled;
        Token preferredMimeTypes = params.preferredMimeTypes;
        Token languages = params.preferredLanguages;
        int level = 1;
        // This role mask is ANDed with formatSupport in the level-2 check: 24 when audio
        // notification is enabled, otherwise 16.
        int roleWeight = isAudioNotificationEnabled ? 24 : 16;
        this.normalizedLanguage = VideoSelectionUtils.normalizeLanguage(this.format.language);
        this.isWithinRendererCapabilities = RendererSupport.isFormatSupported(formatSupport, false);

        // First preferred language that matches the format.
        int languageIndex = Integer.MAX_VALUE;
        int languageScore = 0;
        // Keeps the index and score of the first preferred language with a positive match. With no
        // match the index stays Integer.MAX_VALUE and the score stays 0, which makes this
        // candidate lose the language steps in compareCandidates.
        for (int index = 0; index < languages.size(); index++) {
            int score = VideoSelectionUtils.languageMatchScore(this.format, (String) languages.get(index), false);
            if (score > 0) {
                languageIndex = index;
                languageScore = score;
                break;
            }
        }
        this.preferredLanguageIndex = languageIndex;
        this.preferredLanguageScore = languageScore;
        int roleFlags = this.format.roleFlags;
        this.channelScore = roleFlags != 0 && roleFlags == 0 ? Integer.MAX_VALUE : Integer.bitCount(0);
        this.sampleRateScore = VideoSelectionUtils.roleFlagsScore(this.format, params.preferredRoleFlags);
        int formatRoleFlags = this.format.roleFlags;
        // A format with no role flags, or with bit 1 set, counts as the default role.
        this.isDefaultRole = formatRoleFlags == 0 || (formatRoleFlags & 1) != 0;
        // Bit 1 of selectionFlags marks the default track.
        this.isDefaultTrack = 1 == (this.format.selectionFlags & 1);

        boolean isAc4 = false;
        String mime = this.format.sampleMimeType;
        if (mime != null) {
            // The hashCode switch narrows the choices and equals then confirms the exact string,
            // so a hash collision alone cannot set the flag.
            switch (mime.hashCode()) {
                case -2123537834:
                    isAc4 = mime.equals("");
                    break;
                case 187078297:
                    isAc4 = mime.equals("audio/ac4");
                    break;
                case 1504698186:
                    isAc4 = mime.equals("");
                    break;
                default:
                    break;
            }
        }
        this.isAc4Codec = isAc4;
        this.sampleRate = this.format.sampleRate;
        this.channelCount = this.format.channelCount;
        this.bitrate = this.format.bitrate;
        // A bitrate or sample rate of -1 is treated as unknown and passes its limit, and
        // formatChecker must also accept the format. For example, bitrate 128000 with maxBitrate
        // 96000 makes isSupported false.
        this.isSupported = (this.bitrate == -1 || this.bitrate <= params.maxBitrate)
                && (this.sampleRate == -1 || this.sampleRate <= params.maxSampleRate)
                && formatChecker.accepts(this.format);

        String device = VersionInfo.device;
        // Locale tags are split on commas with limit -1, which keeps trailing empty entries, and
        // each tag is normalized before matching.
        String[] locales = Resources.getSystem().getConfiguration().getLocales().toLanguageTags().split(",", -1);
        for (int index = 0; index < locales.length; index++) {
            locales[index] = VersionInfo.normalizeLanguageCode(locales[index]);
        }

        // First system locale that matches the format.
        int systemLocaleIndex = Integer.MAX_VALUE;
        int systemLocaleScore = 0;
        // Applies the same first-match rule as for preferred languages, using the system locale
        // order.
        for (int index = 0; index < locales.length; index++) {
            int score = VideoSelectionUtils.languageMatchScore(this.format, locales[index], false);
            if (score > 0) {
                systemLocaleIndex = index;
                systemLocaleScore = score;
                break;
            }
        }
        this.localeIndex = systemLocaleIndex;
        this.localeScore = systemLocaleScore;

        int mimeIndex = Integer.MAX_VALUE;
        // Needs an exact match of the sample mime type in the preferred list; a null mime type
        // never matches and leaves the index at MAX_VALUE.
        for (int index = 0; index < preferredMimeTypes.size(); index++) {
            String sampleMime = this.format.sampleMimeType;
            if (sampleMime != null && sampleMime.equals(preferredMimeTypes.get(index))) {
                mimeIndex = index;
                break;
            }
        }
        this.preferredMimeTypeIndex = mimeIndex;
        // isPrimary needs the bits under mask 384 to equal exactly 128, so a value that also has
        // bit 256 set is not primary.
        this.isPrimary = (formatSupport & 384) == 128;
        this.isAuxiliary = (formatSupport & 64) == 64;

        TrackParameters currentParameters = this.parameters;
        // Level 2 needs all of these: strict renderer support, passing the constraints, a known
        // bitrate, the adaptive or override rule, and a bit shared with the role mask.
        if (RendererSupport.isFormatSupported(formatSupport, currentParameters.allowExceedingCapabilities)) {
            boolean supported = this.isSupported;
            if (supported || currentParameters.allowExceedingConstraints) {
                // Throws if offloadSettings is null.
                currentParameters.offloadSettings.getClass();
                if (RendererSupport.isFormatSupported(formatSupport, false) && supported && this.format.bitrate != -1
                        && (currentParameters.allowMultipleAdaptive || !selectionOverride)
                        && (roleWeight & formatSupport) != 0) {
                    level = 2;
                }
            } else {
                level = 0;
            }
        } else {
            level = 0;
        }

        this.selectionLevel = level;
    }

    @Override
    public final int getSelectionLevel() {
        return this.selectionLevel;
    }

    @Override
    public final boolean isDuplicateOf(BaseSelection baseSelection) {
        // The cast assumes the other selection is also an AudioTrackCandidate.
        AudioTrackCandidate other = (AudioTrackCandidate) baseSelection;
        this.parameters.getClass();
        int formatSampleRate = this.format.sampleRate;
        // An unknown (-1) sample rate or channel count, or a null mime type, never counts as a
        // duplicate, even when both sides hold the same value.
        if (formatSampleRate != -1 && formatSampleRate == other.format.sampleRate) {
            String mime = this.format.sampleMimeType;
            if (mime != null && TextUtils.equals(mime, other.format.sampleMimeType)) {
                int formatChannelCount = this.format.channelCount;
                if (formatChannelCount != -1 && formatChannelCount == other.format.channelCount
                        && this.isPrimary == other.isPrimary && this.isAuxiliary == other.isAuxiliary) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int compareCandidates(AudioTrackCandidate candidate) {
        Comparator2 nullsLastOrdering;
        // A candidate that is both supported and within capabilities uses DEFAULT_ORDER. Otherwise
        // a ReversedOrder is used, which flips the later sample-rate, channel and bitrate steps.
        if (this.isSupported && this.isWithinRendererCapabilities) {
            nullsLastOrdering = VideoSelectionUtils.DEFAULT_ORDER;
        } else {
            nullsLastOrdering = new ReversedOrder();
        }

        // Each later step only matters when every earlier step tied; renderer capability is
        // compared first.
        CompareChain comparisonChain = CompareChain.START.compareFlags(this.isWithinRendererCapabilities, candidate.isWithinRendererCapabilities);
        Integer languageIndex1 = this.preferredLanguageIndex;
        Integer languageIndex2 = candidate.preferredLanguageIndex;
        NaturalOrder naturalOrder = NaturalOrder.INSTANCE;
        // Lower language, locale and mime type indices are better, so they are compared swapped.
        comparisonChain = comparisonChain.compareWith(languageIndex2, languageIndex1, naturalOrder).compareInts(this.preferredLanguageScore, candidate.preferredLanguageScore).compareInts(this.channelScore, candidate.channelScore).compareWith(this.sampleRateScore, candidate.sampleRateScore, naturalOrder).compareFlags(this.isDefaultTrack, candidate.isDefaultTrack).compareFlags(this.isDefaultRole, candidate.isDefaultRole).compareWith(candidate.localeIndex, this.localeIndex, naturalOrder).compareInts(this.localeScore, candidate.localeScore).compareFlags(this.isSupported, candidate.isSupported).compareWith(candidate.preferredMimeTypeIndex, this.preferredMimeTypeIndex, naturalOrder);
        this.parameters.getClass();

        comparisonChain = comparisonChain.compareFlags(this.isPrimary, candidate.isPrimary).compareFlags(this.isAuxiliary, candidate.isAuxiliary).compareFlags(this.isAc4Codec, candidate.isAc4Codec).compareWith(this.sampleRate, candidate.sampleRate, nullsLastOrdering).compareWith(this.channelCount, candidate.channelCount, nullsLastOrdering);
        // Bitrate is compared only when both candidates have the same normalized language, which
        // includes both being null.
        if (Objects.equals(this.normalizedLanguage, candidate.normalizedLanguage)) {
            comparisonChain = comparisonChain.compareWith(Integer.valueOf(this.bitrate), Integer.valueOf(candidate.bitrate), nullsLastOrdering);
        }

        return comparisonChain.result();
    }

    @Override
    public int compareTo(Object other) {
        // Natural ordering goes through compareCandidates, so sorting needs every element to be an
        // AudioTrackCandidate.
        return this.compareCandidates((AudioTrackCandidate) other);
    }
}
