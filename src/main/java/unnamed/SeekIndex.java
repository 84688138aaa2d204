/*
 * Looks up seek points by time from parallel arrays of stored indices and positions, returning the
 * entry at or around a time as a pair. The constructor also packs a header code from the track
 * type, which must be 1 or 2, and a two-digit number.
 */
package unnamed;

import java.math.RoundingMode;

@SuppressWarnings("unused") public final class SeekIndex {
  public int entryCount;
  public final AudioFormat2 format;
  public final long scaledDuration;
  public final int header;
  public final int headerSuffix;
  public final OutputSink output;
  public long[] positions;
  public int[] sampleIndices;
  public int blockCount;
  public int sampleRate;
  public long lastPosition;
  public final boolean littleEndian;
  public int lastIndex;
  public int prevIndex;
  public int sampleCount;

  public SeekIndex(int sampleRate, AudioFormat2 format, OutputSink output, boolean littleEndian) {
    int sampleRate2 = format.length;
    this.format = format;
    this.littleEndian = littleEndian;
    int count = format.getTrackType();
    String str = ArrayUtils.DEFAULT_TAG;
    Assertions.check(count == 1 || count == 2);
    int base = count == 2 ? 0x63640000 : 0x62770000;
    // The low 16 bits hold ASCII digits of the first argument with the tens digit lowest: 37 puts
    // '7' in bits 8–15 and '3' in bits 0–7.
    int value = ((('0' + (sampleRate % 10)) << 8) | ('0' + (sampleRate / 10)));
    this.header = value | base;
    long a = format.scale * 1000000L;
    long b = format.rate;
    this.scaledDuration = ArrayUtils.scale(sampleRate2, a, b, RoundingMode.DOWN);
    this.output = output;
    this.headerSuffix = count == 2 ? 0x62640000 | value : -1;
    this.lastPosition = -1L;
    this.positions = new long[512];
    this.sampleIndices = new int[512];
    this.sampleRate = sampleRate2;
  }

  public SeekPoint entryAt(int index) {
    // Divides before multiplying: a scaledDuration of 10,000,000 over a sampleRate of 100 gives
    // 100,000 per index, so index 25 maps to 2,500,000.
    SeekPoint sp = new SeekPoint((this.scaledDuration / ((long)this.sampleRate)) * ((long)this.sampleIndices[index]), this.positions[index]);
    return sp;
  }

  public Pair3 seekTo(long time) {
    // With no entries, the result is one point at time 0 and the last position.
    if (this.entryCount == 0) {
      SeekPoint sp2 = new SeekPoint(0, this.lastPosition);
      return new Pair3(sp2, sp2);
    }
    int want = (int)(time / (this.scaledDuration / (long)this.sampleRate));
    int i = ArrayUtils.binarySearch(this.sampleIndices, want, true, true);
    if (this.sampleIndices[i] == want) {
      SeekPoint i4 = entryAt(i);
      return new Pair3(i4, i4);
    }
    SeekPoint d3 = entryAt(i);
    i = i + 1;
    if (i < this.positions.length) return new Pair3(d3, entryAt(i));
    return new Pair3(d3, d3);
  }
}
