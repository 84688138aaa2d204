/*
 * Holds three constant int tables built from MultiHandler.packNibbles calls of eight small values
 * each, plus a constructor that hands its arguments unchanged to BaseParser. The tables are
 * static, so every instance and caller shares the same arrays.
 */
package unnamed;

public final class CodeTables extends BaseParser {
  /**
   * 32 packed entries carry 256 values; the last 16 entries pack only 2s, so the upper 128 values
   * are all 2, while the first 128 are mostly 0 with a few values from 1 to 9.
   */
  public static final int[] CLASS_TABLE = {MultiHandler.packNibbles(2, 0, 0, 0, 0, 0, 0, 0), MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 2, 2),
      MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 0, 0), MultiHandler.packNibbles(0, 0, 0, 1, 0, 0, 0, 0), MultiHandler.packNibbles(0, 0, 0, 0, 7, 0, 0, 0),
      MultiHandler.packNibbles(3, 0, 0, 0, 0, 0, 0, 0), MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 0, 0), MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
      MultiHandler.packNibbles(6, 0, 4, 0, 8, 0, 0, 0), MultiHandler.packNibbles(0, 9, 5, 0, 0, 0, 0, 0), MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
      MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 0, 0), MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 0, 0), MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
      MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 0, 0), MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 0, 0), MultiHandler.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
      MultiHandler.packNibbles(2, 2, 2, 2, 2, 2, 2, 2), MultiHandler.packNibbles(2, 2, 2, 2, 2, 2, 2, 2), MultiHandler.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
      MultiHandler.packNibbles(2, 2, 2, 2, 2, 2, 2, 2), MultiHandler.packNibbles(2, 2, 2, 2, 2, 2, 2, 2), MultiHandler.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
      MultiHandler.packNibbles(2, 2, 2, 2, 2, 2, 2, 2), MultiHandler.packNibbles(2, 2, 2, 2, 2, 2, 2, 2), MultiHandler.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
      MultiHandler.packNibbles(2, 2, 2, 2, 2, 2, 2, 2), MultiHandler.packNibbles(2, 2, 2, 2, 2, 2, 2, 2), MultiHandler.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
      MultiHandler.packNibbles(2, 2, 2, 2, 2, 2, 2, 2), MultiHandler.packNibbles(2, 2, 2, 2, 2, 2, 2, 2), MultiHandler.packNibbles(2, 2, 2, 2, 2, 2, 2, 2)};
  /**
   * Nine packed entries give 72 values, each between 0 and 6.
   */
  public static final int[] STATE_TABLE = {MultiHandler.packNibbles(0, 3, 1, 0, 0, 0, 0, 0), MultiHandler.packNibbles(0, 0, 1, 1, 1, 1, 1, 1),
      MultiHandler.packNibbles(1, 1, 1, 1, 2, 2, 2, 2), MultiHandler.packNibbles(2, 2, 2, 2, 2, 2, 1, 1), MultiHandler.packNibbles(1, 5, 1, 1, 1, 4, 1, 1),
      MultiHandler.packNibbles(1, 1, 1, 6, 2, 1, 2, 1), MultiHandler.packNibbles(1, 1, 1, 1, 1, 1, 2, 2), MultiHandler.packNibbles(1, 1, 1, 2, 1, 1, 1, 1),
      MultiHandler.packNibbles(1, 1, 1, 1, 2, 1, 0, 0)};
  /**
   * A plain array of ten zeros, not packed.
   */
  public static final int[] ZERO_TABLE = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

  /**
   * Adds no state of its own; all five arguments go straight to BaseParser.
   */
  public CodeTables(MultiHandler handler, int builder, MultiHandler numProcessor, int[] direction, String indent) {
    super(handler, builder, numProcessor, direction, indent);
  }
}
