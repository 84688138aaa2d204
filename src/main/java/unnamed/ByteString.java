/*
 * Immutable byte sequence with value semantics: the constructor and toByteArray each copy the
 * array, and equals and hashCode compare content rather than identity.
 */
package unnamed;

import java.util.Arrays;

public final class ByteString {
    public final byte[] data;
    /**
     * Copies the first size bytes; a size larger than data.length makes arraycopy throw
     * IndexOutOfBoundsException.
     */
    public ByteString(byte[] data, int size) {
        this.data = new byte[size];
        System.arraycopy(data, 0, this.data, 0, size);
    }

    public static ByteString copyFrom(byte[] data) {
        // A null array is reported through Errors.reportNull; if that call returns, the result is
        // null.
        if (data != null) {
            int size = data.length;
            int limit = data.length;
            if (size > limit) {
                size = limit;
            }
            return new ByteString(data, size);
        }
        Errors.reportNull("data must be non-null");
        return null;
    }

    public final byte[] toByteArray() {
        byte[] source = this.data;
        int length = source.length;
        byte[] copy = new byte[length];
        System.arraycopy(source, 0, copy, 0, length);
        return copy;
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof ByteString && Arrays.equals(((ByteString)object).data, this.data);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.data);
    }
    @Override
    public final String toString() {
        byte[] array = this.data;
        int length = array.length;
        StringBuilder stringBuilder = new StringBuilder(length + length);
        for (int i = 0; i < array.length; ++i) {
            byte value = array[i];
            // Masking with 0xFF before the shift keeps negative bytes correct, so -1 becomes "ff"
            // and 10 becomes "0a".
            stringBuilder.append("0123456789abcdef".charAt((value & 0xFF) >> 4));
            stringBuilder.append("0123456789abcdef".charAt(value & 0xF));
        }
        String hex = stringBuilder.toString();
        int hexLength = hex.length();
        // The extra 7 characters hold the "Bytes(" prefix and the ")" suffix.
        return TextJoiner.join(new StringBuilder(hexLength + 7), "Bytes(", hex, ")");
    }
}
