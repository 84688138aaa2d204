/*
 * Lite message type holding three long fields and a presence bit field. dynamicMethod answers
 * index-based requests with a constant byte, the field layout, a new instance, a builder, the
 * shared default instance, or a parser built once and then reused.
 */
package unnamed;

public final class ValueMessage extends LiteMessage {
	private static volatile MessageParser PARSER;
	private static final ValueMessage DEFAULT_INSTANCE;
	private int bitField0_;
	private long firstValue_;
	private long secondValue_;
	private long thirdValue_;

	@Override
	public final Object dynamicMethod(int n, LiteMessage message) {
		MessageParser messageParser;
		switch (StringUtil.toIndex(n)) {
			case 0: {
				return (byte) 1;
			}
			case 2: {
				Object[] objectArray = new Object[]{"", "", "", ""};
				return new MessageLayout(DEFAULT_INSTANCE, "", objectArray);
			}
			case 3: {
				return new ValueMessage();
			}
			case 4: {
				return new ValueMessageBuilder(DEFAULT_INSTANCE);
			}
			case 5: {
				return DEFAULT_INSTANCE;
			}
			case 6: {
				messageParser = PARSER;
				if (messageParser != null) return messageParser;
				// Double-checked locking: PARSER is volatile, so the second read inside the lock
				// sees a parser another thread stored, and only one parser is built.
				synchronized (ValueMessage.class) {
					messageParser = PARSER;
					if (messageParser == null) {
						messageParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
						PARSER = messageParser;
					}
				}
				return messageParser;
			}
			default: {
				// Throwing null raises NullPointerException for any unlisted index.
				throw null;
			}
		}
	}

	static {
		// The default instance is created and registered with LiteMessage under this class when
		// the class initializes.
		DEFAULT_INSTANCE = new ValueMessage();
		LiteMessage.registerDefault(ValueMessage.class, DEFAULT_INSTANCE);
	}
}
