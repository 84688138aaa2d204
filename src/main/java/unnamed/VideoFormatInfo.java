/*
 * Scores one video format in a track group against the selection parameters and renderer support
 * so that formats can be ranked. The constructor derives limit flags, language and MIME preference
 * indices, decoder support bits, a codec rank, a colour transfer check, and an eligibility value
 * of 0, 1 or 2 returned by getSelectionPriority. comparePreferences orders formats by support and
 * preference matches. compareCapabilities orders them by colour, pixel count, codec, decoder and
 * bitrate. isSameFormat groups formats that share a MIME type and both support flags.
 */
package unnamed;

import java.util.Objects;

public final class VideoFormatInfo extends BaseSelection {

    public final int bitrate;
    public final boolean exceedsLimits;
    public final boolean formatSupported;
    public final boolean hardwareAccelerated;
    public final boolean hasDefaultRole;
    public final boolean highFrameRate;
    /**
     * Score against the single preferred language argument, separate from the preferred language
     * list.
     */
    public final int languageScore;
    /**
     * Position in preferredMimeTypes, or Integer.MAX_VALUE when the type is absent.
     */
    public final int mimeIndex;
    public final String mimeType;
    public final int channelScore;
    public final int codecProfileScore;
    public final boolean secureSupported;
    /**
     * Eligibility computed at the end of the constructor: 0, 1 or 2.
     */
    public final int selectionFlags;
    public final int sampleRateScore;
    public final boolean tunnelingSupported;
    /**
     * Index of the first preferred language with a positive score, or Integer.MAX_VALUE when none
     * matches.
     */
    public final int trackIndex;
    public final boolean vendorSupported;
    public final boolean withinLimits;
    public final TrackParameters parameters;
    /**
     * Width times height, such as 1920x1080 giving 2073600, or -1 when either is unknown.
     */
    public final int pixelCount;
    public final int trackScore;

    public VideoFormatInfo(int rendererIndex, FormatGroup trackGroup, int formatIndex, TrackParameters trackSelectionParameters, int formatSupport, String preferredLanguage, boolean isSuitable) {
        super(rendererIndex, trackGroup, formatIndex);
        this.parameters = trackSelectionParameters;
        boolean forceHighestBitrate = trackSelectionParameters.forceHighestBitrate;
        ReadOnlyList preferredMimeTypes = trackSelectionParameters.preferredMimeTypes;
        ReadOnlyList preferredLanguages = trackSelectionParameters.preferredLanguages;
        int eligibility = 1;
        // forceHighestBitrate widens the mask from 16 to 24 by adding bit 8; the mask is used only
        // in the eligibility check.
        int adaptiveSupportMask = true != forceHighestBitrate ? 16 : 24;
        // Within the maximum size, frame rate and bitrate, where those are known.
        this.exceedsLimits = isSuitable
                && (this.format.width == -1 || this.format.width <= trackSelectionParameters.maxWidth)
                && (this.format.height == -1 || this.format.height <= trackSelectionParameters.maxHeight)
                && (this.format.frameRate == -1.0F || this.format.frameRate <= trackSelectionParameters.maxFrameRate)
                && (this.format.bitrate == -1 || this.format.bitrate <= trackSelectionParameters.maxBitrate);
        // Same shape with lower bounds of zero: a known negative dimension, frame rate or bitrate
        // makes it false, and -1 counts as unknown.
        this.withinLimits = isSuitable
                && (this.format.width == -1 || this.format.width >= 0)
                && (this.format.height == -1 || this.format.height >= 0)
                && (this.format.frameRate == -1.0F || this.format.frameRate >= 0.0F)
                && (this.format.bitrate == -1 || this.format.bitrate >= 0);
        this.formatSupported = RendererSupport.isFormatSupported(formatSupport, false);
        float frameRate = this.format.frameRate;
        // An unknown frame rate counts as not high; 9.99 gives false and 10 gives true.
        this.highFrameRate = frameRate != -1.0F && frameRate >= 10.0F;
        this.bitrate = this.format.bitrate;
        int width = this.format.width;
        int height;
        if (width != -1 && (height = this.format.height) != -1) {
            this.pixelCount = width * height;
        } else {
            this.pixelCount = -1;
        }
        // First preferred language with a positive score.
        int languageIndex = 0;
        int languageMatchScore;
        while (true) {
            if (languageIndex >= preferredLanguages.size()) {
                languageMatchScore = 0;
                // With no match, the score stays 0 and the index becomes Integer.MAX_VALUE, so any
                // matching format ranks ahead in comparePreferences.
                languageIndex = Integer.MAX_VALUE;
                break;
            }
            languageMatchScore = VideoSelectionUtils.getLanguageScore(this.format, (String) preferredLanguages.get(languageIndex), false);
            if (languageMatchScore > 0) {
                break;
            }
            languageIndex++;
        }
        this.trackIndex = languageIndex;
        this.trackScore = languageMatchScore;
        int roleFlags = this.format.selectionFlags;
        this.channelScore = roleFlags != 0 && roleFlags == 0 ? Integer.MAX_VALUE : Integer.bitCount(0);
        int mainRoleFlags = this.format.selectionFlags;
        // Formats with no selection flags, or with bit 1 set, count as having the default role.
        this.hasDefaultRole = mainRoleFlags == 0 || (mainRoleFlags & 1) != 0;
        boolean noPreferredLanguage = VideoSelectionUtils.normalizeLanguage(preferredLanguage) == null;
        this.languageScore = VideoSelectionUtils.getLanguageScore(this.format, preferredLanguage, noPreferredLanguage);
        Format2 currentFormat = this.format;
        String sampleMimeType = currentFormat.sampleMimeType;
        // Only bits 0x80 and 0x100 of formatSupport are kept; the value 256 lets the codec MIME
        // type derived from the format replace the sample MIME type.
        int decoderSupport = formatSupport & 0x180;
        if (decoderSupport == 256) {
            String codecMimeType = CodecHelper.getCodecMimeType(currentFormat);
            if (codecMimeType != null) {
                sampleMimeType = codecMimeType;
            }
        }
        int preferredMimeIndex = Integer.MAX_VALUE;
        // The first exact match wins, and a null MIME type never matches.
        for (int index = 0; index < preferredMimeTypes.size(); index++) {
            if (sampleMimeType != null && sampleMimeType.equals(preferredMimeTypes.get(index))) {
                preferredMimeIndex = index;
                break;
            }
        }
        this.mimeIndex = preferredMimeIndex;
        this.sampleRateScore = VideoSelectionUtils.getSampleRateScore(this.format, trackSelectionParameters.preferredSampleRates);
        // 128 or 256 sets tunnelingSupported and only 128 sets hardwareAccelerated; formatSupport
        // 0x1C4 gives decoderSupport 0x180, so both are false, while its 0x40 bit makes
        // secureSupported true.
        this.tunnelingSupported = decoderSupport == 128 || decoderSupport == 256;
        boolean primaryDecoder = decoderSupport == 128;
        this.hardwareAccelerated = primaryDecoder;
        this.secureSupported = (formatSupport & 0x40) == 64;
        this.mimeType = sampleMimeType;
        int codecScore = 0;
        if (sampleMimeType != null) {
            // The five listed video MIME types rank 5 down to 1, and any other type scores 0.
            switch (sampleMimeType) {
                case "video/dolby-vision":
                    codecScore = 5;
                    break;
                case "video/av01":
                    codecScore = 4;
                    break;
                case "video/hevc":
                    codecScore = 3;
                    break;
                case "video/x-vnd.on2.vp9":
                    codecScore = 2;
                    break;
                case "video/avc":
                    codecScore = 1;
                    break;
                default:
                    break;
            }
        }
        this.codecProfileScore = codecScore;
        boolean hdr = false;
        // Set only when decoderSupport is 128 and the colour info has transfer 6 or 7; otherwise
        // it stays false.
        if (primaryDecoder) {
            ColorSpec colorInfo = this.format.colorInfo;
            ColorSpec defaultColorInfo = ColorSpec.defaultSpec;
            if (colorInfo != null) {
                int transfer = colorInfo.transfer;
                hdr = transfer == 7 || transfer == 6;
            }
        }
        this.vendorSupported = hdr;
        Format2 selectedFormat = this.format;
        // Bit 0x4000 in the selection flags gives 0, as does an unsupported format (with
        // exceedCapabilities applied) or exceeded maxima without exceedConstraints. Otherwise the
        // value is 1, raised to 2 when the format is supported strictly, within both limit sets,
        // has a known bitrate and shares a bit with the adaptive mask.
        if ((selectedFormat.selectionFlags & 0x4000) == 0) {
            TrackParameters params = this.parameters;
            if (RendererSupport.isFormatSupported(formatSupport, params.exceedCapabilities)) {
                boolean withinMax = this.exceedsLimits;
                if (withinMax || params.exceedConstraints) {
                    if (RendererSupport.isFormatSupported(formatSupport, false) && this.withinLimits && withinMax
                            && selectedFormat.bitrate != -1 && (adaptiveSupportMask & formatSupport) != 0) {
                        eligibility = 2;
                    }
                } else {
                    eligibility = 0;
                }
            } else {
                eligibility = 0;
            }
        } else {
            eligibility = 0;
        }
        this.selectionFlags = eligibility;
    }

    /**
     * The first step that differs decides; compareFalseFirst puts true above false, so each
     * boolean favours the format where it holds. For two supported formats where self has language
     * index 0 and other has Integer.MAX_VALUE, the swapped compare yields a positive result.
     */
    public static int comparePreferences(VideoFormatInfo self, VideoFormatInfo other) {
        boolean selfSupported = self.formatSupported;
        boolean otherSupported = other.formatSupported;
        CompareChain comparisonChain = CompareChain.start.compareFalseFirst(selfSupported, otherSupported);
        Integer selfLanguageIndex = self.trackIndex;
        Integer otherLanguageIndex = other.trackIndex;
        NaturalOrder order = NaturalOrder.instance;
        // Lower language and mime type indices are better, so they are compared swapped.
        return comparisonChain.compareWith(otherLanguageIndex, selfLanguageIndex, order)
                .compareInts(self.trackScore, other.trackScore)
                .compareInts(self.channelScore, other.channelScore)
                .compareWith(self.sampleRateScore, other.sampleRateScore, order)
                .compareFalseFirst(self.hasDefaultRole, other.hasDefaultRole)
                .compareInts(self.languageScore, other.languageScore)
                .compareFalseFirst(self.highFrameRate, other.highFrameRate)
                .compareFalseFirst(self.exceedsLimits, other.exceedsLimits)
                .compareFalseFirst(self.withinLimits, other.withinLimits)
                .compareWith(other.mimeIndex, self.mimeIndex, order)
                .compareFalseFirst(self.tunnelingSupported, other.tunnelingSupported)
                .compareFalseFirst(self.secureSupported, other.secureSupported)
                .result();
    }

    /**
     * Pixel count and bitrate use the shared value ordering when self is within the maxima and
     * supported, otherwise a ReversedOrder that flips both comparisons; the codec rank is compared
     * only when self has both tunnelingSupported and secureSupported.
     */
    public static int compareCapabilities(VideoFormatInfo self, VideoFormatInfo other) {
        ValueOrder order;
        if (self.exceedsLimits && self.formatSupported) {
            order = VideoSelectionUtils.valueOrdering;
        } else {
            order = new ReversedOrder();
        }
        self.parameters.getClass();
        boolean selfVendor = self.vendorSupported;
        boolean otherVendor = other.vendorSupported;
        CompareChain comparisonChain = CompareChain.start.compareFalseFirst(selfVendor, otherVendor)
                .compareWith(self.pixelCount, other.pixelCount, order);
        return (self.tunnelingSupported && self.secureSupported
                ? comparisonChain.compareInts(self.codecProfileScore, other.codecProfileScore)
                : comparisonChain)
                .compareFalseFirst(self.hardwareAccelerated, other.hardwareAccelerated)
                .compareWith(self.bitrate, other.bitrate, order)
                .result();
    }

    @Override
    public final int getSelectionPriority() {
        return this.selectionFlags;
    }

    @Override
    public final boolean isSameFormat(BaseSelection selection) {
        VideoFormatInfo other = (VideoFormatInfo) selection;
        String otherMimeType = other.mimeType;
        if (Objects.equals(this.mimeType, otherMimeType)) {
            this.parameters.getClass();
            if (this.tunnelingSupported == other.tunnelingSupported && this.secureSupported == other.secureSupported) {
                return true;
            }
        }
        return false;
    }
}
