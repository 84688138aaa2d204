/*
 * Payload reader that derives per-packet sample counts and builds stream setup from header
 * packets. g builds a kq0 from the first packet and stores an "audio/ogg" format in setupData.a; a
 * packet whose first byte has low bits 3 rebuilds setup with a metadata block and starts a new
 * iq0. The first packet whose first byte is -1 hands that iq0, stamped with the position, to
 * setupData.b. f reads a mode number from the third byte to count samples, and e drops setup and
 * iq0 on reset.
 */
package unnamed;

import java.util.Arrays;

public final class VorbisPayloadReader extends y92 {

  public kq0 setup;
  public iq0 seekMap;

  public VorbisPayloadReader(int type) {
    super(type);
  }

  /**
   * Both fields are cleared only when sample data is reset, so the next g call rebuilds setup from
   * its first packet.
   */
  @Override
  public final void e(boolean resetSampleData) {
    super.e(resetSampleData);
    if (resetSampleData) {
      setup = null;
      seekMap = null;
    }
  }

  @Override
  public final long f(gx4 packet) {
    byte[] data = packet.a;
    if (data[0] != -1) {
      // This is not an audio data packet.
      return -1;
    }
    // The mode number is the high nibble of the third byte; for example 0x6A gives 6, which takes
    // the extra-header path.
    int modeNumber = (data[2] & 0xFF) >> 4;
    if (modeNumber == 6 || modeNumber == 7) {
      // these keys carry extra header data that has to be skipped first
      packet.G(4);
      packet.o();
    }
    long numberSamplesOfPacket = yr.r(modeNumber, packet);
    packet.E(0);
    return numberSamplesOfPacket;
  }

  @Override
  public final boolean g(gx4 packet, long position, tk4 setupData) {
    byte[] data = packet.a;
    kq0 setup = this.setup;
    if (setup == null) {
      setup = new kq0(17, data, 1);
      this.setup = setup;
      cj6 format = setup.f(Arrays.copyOfRange(data, 9, packet.c), null);
      zh6 builder = new zh6(format);
      builder.d("audio/ogg");
      setupData.a = new cj6(builder);
      return true;
    } else if ((data[0] & 0x7F) == 3) {
      s13 metadataBlock = yv.o(packet);
      me3 previousMetadata = (me3) setup.l;
      setup = new kq0(setup.a, setup.b, setup.c, setup.d, setup.e, setup.g, setup.h, setup.j,
          metadataBlock, previousMetadata);
      this.setup = setup;
      iq0 seekMap = new iq0();
      seekMap.c = setup;
      seekMap.d = metadataBlock;
      seekMap.a = -1L;
      seekMap.b = -1L;
      this.seekMap = seekMap;
      return true;
    } else if (data[0] == -1) {
      iq0 seekMap = this.seekMap;
      if (seekMap != null) {
        seekMap.a = position;
        setupData.b = seekMap;
      }
      // the format must be known once audio packets start
      ((cj6) setupData.a).getClass();
      return false;
    } else {
      return true;
    }
  }
}
