/*
 * Extractor for a page-based container. Sniffing peeks at the first page, requires bit 0x02 in its
 * type, and picks a payload reader by matching the start of the first packet against three checks
 * in a fixed order. read() then drives that reader's state. State 0 reads header packets and sets
 * the format and seeker, state 1 skips to the payload start, and state 2 continues a seek or emits
 * one packet as a sample. Any other state ends the input. seek() clears the page and packet
 * parser, then resets the reader or starts a granule seek.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

/**
 * Detects the bitstream type from the first page and reads its packets.
 */
public final class SniffingExtractor implements Extractor {

    public ExtractorOutput output;

    public TrackPayloadReader reader;

    public boolean initialized;

    static {
        int defaultValue = ExtractorDefaults.value;
    }

    public SniffingExtractor() {
    }

    public boolean sniffBitstream(ExtractorInput input) throws IOException {
        PageHeader header = new PageHeader(1);

        // Rejects input whose first page header cannot be read or lacks bit 0x02 in its type.
        if (!header.populate(input, true) || (header.type & 0x02) != 0x02) {
            return false;
        }

        // At most 8 bytes of the first packet are peeked, fewer if headerSize is smaller.
        int bytesToRead = Math.min(header.headerSize, 8);
        ParsableByteArray scratch = new ParsableByteArray(bytesToRead);
        input.peekFully(0, scratch.data, bytesToRead);
        scratch.setPosition(0);

        // Needs at least 5 bytes, one unsigned byte plus a 4-byte int. The first matching check
        // wins.
        if (bytesToRead >= 5
                && scratch.readUnsignedByte() == 127
                && scratch.readUnsignedInt() == 1179402563) {

            reader = new VorbisPayloadReader(1);
            return true;
        }

        // Every check reads from scratch, so its position is reset to 0 before each one.
        scratch.setPosition(0);

        // A ParserException from this check counts as no match, so the third check still runs.
        try {
            if (HexCodec.checkHeader(1, scratch, true)) {
                reader =  new OpusPayloadReader(1);
                return true;
            }
        } catch (ParserException e) {
            // ignore.
        }

        scratch.setPosition(0);

        if (PayloadSniffer.matches(scratch, PayloadSniffer.signature)) {
            reader =  new PayloadSniffer(1);
            return true;
        }

        return false;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        try {
            return sniffBitstream(input);
        } catch (ParserException e) {
            return false;
        }
    }

    @Override
    public void init(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public void seek(long offset, long timeUs) {
        TrackPayloadReader payloadReader = reader;
        if (payloadReader != null) {
            PacketReader packetReader = (PacketReader) payloadReader.packetReader;
            PageHeader header = (PageHeader) packetReader.pageHeader;
            // Clears the page header and packet buffer so that the next readPacket starts on a
            // fresh page.
            header.type = 0;
            header.granulePosition = 0L;
            header.segmentCount = 0;
            header.headerLength = 0;
            header.headerSize = 0;
            ((ParsableByteArray) packetReader.packetArray).reset(0);
            packetReader.currentSegmentIndex = -1;
            packetReader.populated = false;
            // For offset 0 the reader is reset; it passes true only while no seek map has been
            // sent.
            if (offset == 0L) {
                payloadReader.reset(!payloadReader.seekMapSet);
                return;
            }
            // Nothing more is done in state 0, before the headers are read. Otherwise the target
            // granule is sampleRate * timeUs / 1000000, e.g. 48000 and 2000000 give 96000, and
            // state 2 lets the next read continue the seek.
            if (payloadReader.state != 0) {
                long targetGranule = payloadReader.targetGranule = payloadReader.sampleRate * timeUs / 1000000L;
                PageSeeker seeker = (PageSeeker) payloadReader.seeker;
                String tag = CommonUtils.tag;
                seeker.startSeek(targetGranule);
                payloadReader.state = 2;
            }
        }
    }

    @Override
    public void release() {
        // Do nothing.
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        // If sniff was not called first, sniffing happens here; the peek position is then reset so
        // reading starts at the beginning.
        if (reader == null) {
            if (!sniffBitstream(input)) {
                throw ParserException.createForMalformedContainer(null, "Failed to determine bitstream type");
            }
            input.resetPeekPosition();
        }

        // Runs once: opens track 0, ends track declaration, wires the output and track into the
        // reader and resets it.
        if (!initialized) {
            TrackSink trackOutput = output.track(0, 1);
            output.endTracks();
            TrackPayloadReader payloadReader = reader;
            payloadReader.extractorOutput = output;
            payloadReader.trackOutput = trackOutput;
            payloadReader.reset(true);
            initialized = true;
        }

        TrackPayloadReader payloadReader = reader;
        PacketReader packetReader = (PacketReader) payloadReader.packetReader;
        String tag = CommonUtils.tag;
        int state = payloadReader.state;
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    return -1;
                }
                // A result of 0 or more asks the caller to move to that position (return 1). -1
                // means no pending seek. Lower values carry a granule as -(position + 2), e.g. -7
                // gives 5.
                long position = ((PageSeeker) payloadReader.seeker).read(input);
                if (position >= 0L) {
                    seekPosition.position = position;
                    return 1;
                }
                if (position < -1L) {
                    payloadReader.onSeekEnd(-(position + 2L));
                }
                // The seek map comes from the seeker and is sent only once.
                if (!payloadReader.seekMapSet) {
                    SeekIndex seekIndex = ((PageSeeker) payloadReader.seeker).createSeekIndex();
                    ((ExtractorOutput) payloadReader.extractorOutput).seekMap(seekIndex);
                    seekIndex.getDuration();
                    payloadReader.seekMapSet = true;
                }
                // A positive lengthOfReadPacket means the packet that ended the header loop is
                // still buffered, so it is used instead of reading a new one. End of input moves
                // to state 3.
                if (payloadReader.lengthOfReadPacket <= 0L && !packetReader.readPacket(input)) {
                    payloadReader.state = 3;
                    return -1;
                }
                payloadReader.lengthOfReadPacket = 0L;
                ParsableByteArray payload = (ParsableByteArray) packetReader.packetArray;
                long granules = payloadReader.preparePayload(payload);
                if (granules >= 0L) {
                    long currentGranule = payloadReader.currentGranule;
                    // A sample is written only when this packet reaches the target. The target
                    // then becomes -1, so every later packet with a non-negative count is written.
                    // Example: granule 96000 at 48000 gives 2000000 µs.
                    if (currentGranule + granules >= payloadReader.targetGranule) {
                        long timeUs = currentGranule * 1000000L / payloadReader.sampleRate;
                        ((TrackSink) payloadReader.trackOutput).sampleData(payload.limit, payload);
                        ((TrackSink) payloadReader.trackOutput).sampleMetadata(timeUs, 1, payload.limit, 0, null);
                        payloadReader.targetGranule = -1L;
                    }
                }
                // The count is added even when it is negative and nothing was written.
                payloadReader.currentGranule += granules;
                return 0;
            }
            // State 1 skips payloadStartPosition bytes from the current position and then
            // continues in state 2.
            input.skipFully((int) payloadReader.payloadStartPosition);
            payloadReader.state = 2;
            return 0;
        }

        // Read header packets until the payload starts.
        ParsableByteArray headerPacket;
        // Each header packet the reader accepts moves payloadStartPosition past it. The first
        // packet it refuses ends the loop, left pending with lengthOfReadPacket set.
        while (true) {
            boolean packetRead = packetReader.readPacket(input);
            headerPacket = (ParsableByteArray) packetReader.packetArray;
            if (!packetRead) {
                payloadReader.state = 3;
                return -1;
            }
            long position = input.getPosition();
            long startPosition = payloadReader.payloadStartPosition;
            payloadReader.lengthOfReadPacket = position - startPosition;
            if (!payloadReader.readHeaders(headerPacket, startPosition, (ValuePair) payloadReader.setupData)) {
                break;
            }
            payloadReader.payloadStartPosition = input.getPosition();
        }
        // setupData holds the format in first and an optional seeker in second.
        StreamFormat format = (StreamFormat) ((ValuePair) payloadReader.setupData).first;
        payloadReader.sampleRate = format.sampleRate;
        // formatSet stops the format from being sent again after the reader is reset.
        if (!payloadReader.formatSet) {
            ((TrackSink) payloadReader.trackOutput).format(format);
            payloadReader.formatSet = true;
        }
        HeaderSeeker headerSeeker = (HeaderSeeker) ((ValuePair) payloadReader.setupData).second;
        if (headerSeeker != null) {
            payloadReader.seeker = headerSeeker;
        } else if (input.getLength() == -1L) {
            payloadReader.seeker = new StubSeeker(11);
        } else {
            PageHeader header = (PageHeader) packetReader.pageHeader;
            boolean lastPage = (header.type & 4) != 0;
            payloadReader.seeker = new DefaultPageSeeker(payloadReader, payloadReader.payloadStartPosition, input.getLength(), header.headerLength + header.headerSize, header.granulePosition, lastPage, false);
        }
        payloadReader.state = 2;
        // Resize the packet buffer to at least 65025 bytes.
        byte[] data = headerPacket.data;
        // A buffer already 65025 bytes long is kept. Otherwise it is copied to max(65025, limit)
        // bytes, keeping the data up to limit.
        if (data.length == 65025) {
            return 0;
        }
        byte[] resized = Arrays.copyOf(data, Math.max(65025, headerPacket.limit));
        headerPacket.setData(headerPacket.limit, resized);
        return 0;
    }
}
