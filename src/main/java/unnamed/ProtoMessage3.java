/*
 * Lite protobuf-style message with one bytes field and a bit field. dispatch answers the message
 * runtime's requests by index, returning an initialization byte, a layout description, new
 * instances, a builder, the shared default instance, or a lazily created parser.
 */
package unnamed;

public final class ProtoMessage3 extends LiteMessage {
	private static final ProtoMessage3 DEFAULT_INSTANCE;
	private int bitField;
	private ByteSequence field15;
	private static volatile MessageParser PARSER;

	public ProtoMessage3() {
		// The bytes field starts as ByteSequence.EMPTY rather than null.
		this.field15 = ByteSequence.EMPTY;
	}

	@Override
	public final Object dispatch(int method, LiteMessage msg) {
		// Index 1 and any index above 6 throw rather than return.
		switch(StringUtil.toMethodIndex(method)) {
		case 0:
			return (byte) 1;
		case 1:
		default:
			throw null;
		case 2:
			Object[] objList = new Object[]{"", ""};
			return new MessageLayout(DEFAULT_INSTANCE, "", objList);
		case 3:
			return new ProtoMessage3();
		case 4:
			return new ProtoMessage3Builder(DEFAULT_INSTANCE);
		case 5:
			return DEFAULT_INSTANCE;
		case 6:
			// Double-checked locking on the volatile PARSER field creates at most one parser.
			// Later calls take the unsynchronized fast path.
			MessageParser parser = PARSER;
			if (parser == null) {
				synchronized(ProtoMessage3.class) {
					parser = PARSER;
					if (parser == null) {
						DefaultInstanceParser instanceParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
						PARSER = instanceParser;
						return instanceParser;
					} else {
						return parser;
					}
				}
			} else {
				return parser;
			}
		}
	}

	static {
		// The default instance is created and registered when the class loads, before any dispatch
		// call can return it.
		DEFAULT_INSTANCE = new ProtoMessage3();
		LiteMessage.registerDefaultInstance(ProtoMessage3.class, DEFAULT_INSTANCE);
	}
}
