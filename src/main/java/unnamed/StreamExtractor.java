/*
 * Reads a whole input as one sample of a single track. b sniffs the input by reading headerLength
 * bytes and comparing their G value with expectedMagic. e creates a track whose format comes from
 * label and sets state 1. a then copies input into the track in chunks of up to 1024 bytes. At end
 * of input a emits one sample spanning every byte read and switches to state 2, after which it
 * returns -1. c restarts reading on a seek to 0 or while reading is still under way.
 */
package unnamed;

public final class StreamExtractor implements go0 {
    public final int expectedMagic;
    public final int headerLength;
    public final String label;
    public io0 output;
    public wg2 trackOutput;
    public int state;
    public int bytesRead;

    public StreamExtractor(int expectedMagic, int headerLength, String label) {
        this.expectedMagic = expectedMagic;
        this.headerLength = headerLength;
        this.label = label;
    }

    @Override
    public final int a(ho0 input, hq0 positionHolder) {
        int i = this.state;
        if (i == 1) {
            wg2 track = this.trackOutput;
            track.getClass();
            // Example: 2500 bytes arrive as 1024, 1024 and 452, then -1 ends the input, so one
            // sample of size 2500 with flags 1 is written.
            int read = track.c(input, 1024, true);
            if (read == -1) {
                this.state = 2;
                this.trackOutput.a(0L, 1, this.bytesRead, 0, null);
                this.bytesRead = 0;
                return 0;
            }
            this.bytesRead += read;
            return 0;
        } else if (i == 2) {
            return -1;
        } else {
            // State 0 means e has not been called yet.
            o03.a();
            return 0;
        }
    }

    @Override
    public final boolean b(ho0 input) {
        int i = this.headerLength;
        int i2 = this.expectedMagic;
        boolean z = true;
        // Both expectedMagic and headerLength must be set (not -1), or g20.s receives false.
        if (i2 == -1 || i == -1) {
            z = false;
        }
        g20.s(z);
        dp1 buffer = new dp1(i);
        ((yd0) input).n(buffer.a, 0, i, false);
        return buffer.G() == i2;
    }

    @Override
    public final void c(long j, long j2) {
        // After state 2, a seek to a nonzero position leaves the extractor finished.
        if (j == 0 || this.state == 1) {
            this.state = 1;
            this.bytesRead = 0;
        }
    }

    @Override
    public final void e(io0 output) {
        this.output = output;
        wg2 track = output.S(1024, 4);
        this.trackOutput = track;
        rr0 formatBuilder = new rr0();
        String str = this.label;
        formatBuilder.n = lh1.o(str);
        formatBuilder.o = lh1.o(str);
        track.g(new sr0(formatBuilder));
        this.output.O();
        this.output.t(new e72());
        this.state = 1;
    }

    @Override
    public final void release() {
    }
}
