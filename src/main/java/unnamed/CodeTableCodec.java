/*
 * Defines a parser subclass that hands its whole setup to BaseParser and holds three static int
 * tables built once when the class loads. Each table entry is whatever MultiHandler.packNibbles
 * returns for eight small values, so every instance shares the same fixed tables.
 */
package unnamed;

public final class CodeTableCodec extends BaseParser {
	/**
	 * Adds no state of its own; all five arguments go to BaseParser unchanged and in the same
	 * order.
	 */
	public CodeTableCodec(MultiHandler multiHandler, int size, MultiHandler version, int[] codeWords, String ssid) {
		super(multiHandler, size, version, codeWords, ssid);
	}
	
	/**
	 * Thirty-two packed entries: among the first sixteen, only entries 0, 3 and 15 get nonzero
	 * inputs, while entries 16 to 31 each pack eight ones. This is a shared static array, so a
	 * write to any element is seen by every user of the class.
	 */
	public static final int[] flagRows = new int[] {
		MultiHandler.packNibbles(1, 0, 0, 0, 0, 0, 0, 0), MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
		MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 0, 0), MultiHandler.packNibbles(0, 0, 0, 1, 0, 0, 0, 0),
		MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 0, 0), MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
		MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 0, 0), MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
		MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 0, 0), MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
		MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 0, 0), MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
		MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 0, 0), MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
		MultiHandler.packNibbles(0, 0, 0, 0, 0, 0, 0, 0), MultiHandler.packNibbles(0, 0, 0, 4, 0, 5, 2, 0),
		MultiHandler.packNibbles(1, 1, 1, 1, 1, 1, 1, 1), MultiHandler.packNibbles(1, 1, 1, 1, 1, 1, 1, 1),
		MultiHandler.packNibbles(1, 1, 1, 1, 1, 1, 1, 1), MultiHandler.packNibbles(1, 1, 1, 1, 1, 1, 1, 1),
		MultiHandler.packNibbles(1, 1, 1, 1, 1, 1, 1, 1), MultiHandler.packNibbles(1, 1, 1, 1, 1, 1, 1, 1),
		MultiHandler.packNibbles(1, 1, 1, 1, 1, 1, 1, 1), MultiHandler.packNibbles(1, 1, 1, 1, 1, 1, 1, 1),
		MultiHandler.packNibbles(1, 1, 1, 1, 1, 1, 1, 1), MultiHandler.packNibbles(1, 1, 1, 1, 1, 1, 1, 1),
		MultiHandler.packNibbles(1, 1, 1, 1, 1, 1, 1, 1), MultiHandler.packNibbles(1, 1, 1, 1, 1, 1, 1, 1),
		MultiHandler.packNibbles(1, 1, 1, 1, 1, 1, 1, 1), MultiHandler.packNibbles(1, 1, 1, 1, 1, 1, 1, 1),
		MultiHandler.packNibbles(1, 1, 1, 1, 1, 1, 1, 1), MultiHandler.packNibbles(1, 1, 1, 1, 1, 1, 1, 1)
	};
	
	/**
	 * Six packed entries, each built from eight values between 0 and 6.
	 */
	public static final int[] codeRows = new int[] {
		MultiHandler.packNibbles(0, 1, 3, 0, 0, 0, 1, 1), MultiHandler.packNibbles(1, 1, 1, 1, 2, 2, 2, 2),
		MultiHandler.packNibbles(2, 2, 1, 1, 0, 0, 4, 1), MultiHandler.packNibbles(5, 1, 6, 1, 5, 5, 4, 1),
		MultiHandler.packNibbles(4, 1, 4, 4, 4, 1, 4, 1), MultiHandler.packNibbles(4, 2, 0, 0, 0, 0, 0, 0)
	};
	
	/**
	 * Six ints, all zero by Java's array default, the same length as codeRows.
	 */
	public static final int[] zeroRow = new int[6];
}
