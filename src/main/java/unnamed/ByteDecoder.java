/*
 * Decoder contract whose default decompress decodes bytes[0, length) with DecodeOptions.DEFAULT.
 * It routes the decoded values through a DispatchingCallback into a list builder and wraps the
 * built list in a ListDecodeResult.
 */
package unnamed;

public interface ByteDecoder {
    default DecodeResult decompress(int i, byte[] bytes, int length) {
        ListBuilder listBuilder = ColorInfo.newBuilder();
        DispatchingCallback dispatchingCallback = new DispatchingCallback(19, listBuilder);
        decodeInto(bytes, 0, length, DecodeOptions.DEFAULT, dispatchingCallback);
        return new ListDecodeResult(listBuilder.build());
    }

    default void reset() {
    }

    void decodeInto(byte[] bytes, int offset, int length, DecodeOptions options, ValueConsumer consumer);

    int getCapacity();
}
