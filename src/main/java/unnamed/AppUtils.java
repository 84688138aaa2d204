/*
 * Static helpers for an Android app: Kotlin-style function arity checks, GLES and EGL error checks
 * and texture setup, bounds and clamp checks, stream copying with progress callbacks, file and
 * document metadata lookup, parsing of preference references, curve selection and byte
 * normalisation, and a complete QR code encoder. Most methods stand alone. checkGlError and
 * requireCondition both report failures as bw0 and rethrow through rethrowUnchecked, and
 * bindTextureWithParams and hasEglExtension call them after each GL or EGL step. encodeQrMatrix
 * runs in order: mode selection, bit encoding, version search, Reed–Solomon error correction per
 * block, interleaving, mask scoring, and finally scaling into a bit-packed cv.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.GLES20;
import android.opengl.GLU;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.security.NoSuchAlgorithmException;
import java.security.spec.ECParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Every member declared here is static, so the class is used as a holder of helpers rather than
 * being instantiated.
 */
public abstract class AppUtils implements t83 {
    public static final i00 sharedHolder = new i00();
    /**
     * Built once with the argument 17 when the class loads, and shared by every caller in the
     * process.
     */
    public static final lk4 sharedCache = new lk4(17);
    public static final byte[] ALPHANUMERIC_VALUES = new byte[]{ -75, 0, 60, 0, 1, 4 };

    /**
     * Passes silently when obj is null, or when obj is a wu0 whose resolved arity equals the
     * requested one; every other case ends in a ClassCastException naming
     * kotlin.jvm.functions.Function plus the arity. For example, arity 2 with a vu0 that is not an
     * ev0 passes, while an hu0 with arity 2 throws "... cannot be cast to
     * kotlin.jvm.functions.Function2".
     */
    public static void checkFunctionArity(int arity, Object obj) {
        if (obj instanceof wu0) {
            int actualArity;
            // ev0 is tested first, so its e() result wins even when the object also matches one of
            // the fixed-arity types below; -1 from the fallback never equals a real arity.
            if (obj instanceof ev0) {
                actualArity = ((ev0) obj).e();
            } else if (obj instanceof fu0) {
                actualArity = 0;
            } else if (obj instanceof hu0) {
                actualArity = 1;
            } else if (obj instanceof vu0) {
                actualArity = 2;
            } else {
                actualArity = obj instanceof m12 ? 3 : -1;
            }
            if (actualArity == arity) {
                return;
            }
        } else if (obj == null) {
            return;
        }
        // throwClassCast always throws, so control never continues past this call.
        throwClassCast(obj, "kotlin.jvm.functions.Function" + arity);
        // Unreachable; it only lets the compiler see that this path ends.
        throw null;
    }





    /**
     * After the bind and after each of the four texture parameter writes, checkGlError runs, so an
     * error is reported at the call that caused it. A failure throws at once, which leaves the
     * later parameters unset.
     */
    public static void bindTextureWithParams(int target, int texture) {
        GLES20.glBindTexture(target, texture);
        checkGlError();
        GLES20.glTexParameteri(target, 10240, 9729);
        checkGlError();
        GLES20.glTexParameteri(target, 10241, 9729);
        checkGlError();
        GLES20.glTexParameteri(target, 10242, 33071);
        checkGlError();
        GLES20.glTexParameteri(target, 10243, 33071);
        checkGlError();
    }


    public static final int DEFAULT_FLAG = 0;


    /**
     * GL can hold several error flags at once, so the loop calls glGetError until it returns 0,
     * collecting one "glError: ..." line and one code per flag. The lines are joined with '\n', so
     * two pending errors produce a two-line message. Any throwable, including bw0, is rethrown
     * unchecked so that callers need not declare it.
     */
    public static void checkGlError() {
        try {
            StringBuilder sb = new StringBuilder();
            dw.f(4, "initialCapacity");
            // Holds the raw codes for bw0 and starts with room for four; it grows only when more
            // errors are queued.
            Object[] errorCodes = new Object[4];
            boolean hasError = false;
            int count = 0;
            while (true) {
                int glGetError = GLES20.glGetError();
                if (glGetError == 0) {
                    break;
                }
                if (hasError) {
                    sb.append('\n');
                }
                String gluErrorString = GLU.gluErrorString(glGetError);
                if (gluErrorString == null) {
                    // When GLU has no text for a code, the hex form is used instead; for example,
                    // 1281 becomes "error code: 0x501".
                    gluErrorString = "error code: 0x" + Integer.toHexString(glGetError);
                }
                sb.append("glError: ");
                sb.append(gluErrorString);
                Integer valueOf = Integer.valueOf(glGetError);
                int nextCount = count + 1;
                int length = errorCodes.length;
                // The array is replaced by a larger copy only when s21.e returns more than the
                // current length; otherwise the code is written in place.
                int capacity = s21.e(length, nextCount);
                if (capacity > length) {
                    errorCodes = Arrays.copyOf(errorCodes, capacity);
                }
                errorCodes[count] = valueOf;
                hasError = true;
                count = nextCount;
            }
            // bw0 is thrown only after the queue has been drained, so no stale flag is left behind
            // for the next check.
            if (hasError) {
                throw new bw0(sb.toString(), z21.l(count, errorCodes));
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked throws by itself; the throw keyword here only satisfies the
            // compiler.
            throw rethrowUnchecked(thrown);
        }
    }


    /**
     * When the condition is false, this throws bw0 with the given message and zx1.e, rethrown
     * unchecked in the same way as checkGlError; a true condition does nothing.
     */
    public static void requireCondition(String message, boolean condition) {
        try {
            if (!condition) {
                x21 defaultList = z21.b;
                throw new bw0(message, zx1.e);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }




    /**
     * Validates a byteCount-long range starting at offset within an array of length size, using
     * long arithmetic throughout.
     */
    public static final void checkBounds(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount yields a negative value exactly when either of them is
        // negative. The range check is written as size - offset < byteCount so that offset +
        // byteCount cannot overflow; for example, size 10, offset 8, byteCount 3 gives 2 < 3 and
        // throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * The lower bound is checked first, so when min > max every value below min returns min; for
     * example, clampFloat(5, 10, 0) returns 10.
     */
    public static float clampFloat(float value, float min, float max) {
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }

    /**
     * Same order as clampFloat: clampInt(5, 10, 0) returns 10, and clampInt(20, 10, 0) returns 0.
     */
    public static int clampInt(int value, int min, int max) {
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }


    /**
     * Copies in 8192-byte chunks and returns true only when the whole copy and the flush complete.
     * listener must be non-null even when a stream is null, because m is called on every path.
     * With both streams present, r is called before the copy starts.
     */
    public static boolean copyStreamWithProgress(InputStream input, OutputStream output, sm2 listener) {
        boolean success = false;
        if (output != null && input != null) {
            listener.r(input, output);
            try {
                byte[] buffer = new byte[8192];
                // available() is only an estimate of the bytes readable without blocking, so total
                // may be below the real size and may even be 0.
                long total = input.available();
                long copied = 0L;
                long lastUpdate = System.currentTimeMillis();
                int bytesRead;
                while ((bytesRead = input.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                    copied += bytesRead;
                    long now = System.currentTimeMillis();
                    // Progress callbacks receive the bytes copied so far and the total estimated
                    // at the start.
                    if (now - lastUpdate > 200L) {
                        listener.k(input, output, copied, total);
                    }
                }
                output.flush();
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after success and after a caught exception alike, so m always follows r; an
            // IOException is printed and turns into a false return.
            listener.m(input, output);
            return success;
        }
        listener.m(input, output);
        return false;
    }

    /**
     * Uses a direct buffer in native byte order at 4 bytes per float, the layout GLES vertex
     * attribute calls read; for example, 6 floats take 24 bytes.
     */
    public static FloatBuffer toFloatBuffer(float[] values) {
        FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(values.length * 4).
                order(ByteOrder.nativeOrder()).asFloatBuffer();
        asFloatBuffer.put(values);
        // flip sets the position back to 0 and the limit to values.length, so readers see exactly
        // the floats that were written.
        asFloatBuffer.flip();
        return asFloatBuffer;
    }

    /**
     * Recursive check over a vh0 tree. When d() is false, the result is true. When h() is false,
     * the result is the node's own c(). Otherwise each child from i() is tested in order: children
     * with h() true recurse, the others use c(). The loop stops at the first false, and the node's
     * own c() is consulted only when every child passed.
     */
    public static boolean isTreeValid(vh0 file) {
        if (file.d()) {
            if (!file.h()) {
                return file.c();
            }
            vh0[] children = file.i();
            boolean z = true;
            if (children != null) {
                // A null child array leaves the flag true. An empty array sets it to false and the
                // loop never runs, so the node returns false without calling its own c().
                z = false;
                for (vh0 child : children) {
                    z = child.h() ? isTreeValid(child) : child.c();
                    if (!z) {
                        break;
                    }
                }
            }
            return z ? file.c() : z;
        }
        return true;
    }

    // Encodes the contents as a QR code and scales it, with its quiet zone, to at least 300x300 modules.
    public static cv encodeQrMatrix(String contents, HashMap hints) throws fp {
        // Used as a lookup table for alphanumeric mode: a character below '`' (96) is looked up,
        // and -1 marks a character that has no alphanumeric code.
        int[] alphanumericTable = iz2.b;
        // Empty input never reaches the encoder: cx.i receives the message and the method returns
        // null.
        if (contents.isEmpty()) {
            cx.i("Found empty contents");
            return null;
        }
        int ecLevel;
        // Hint names "L", "M", "Q", "H" map to 1–4, and a missing hint defaults to 1. Later,
        // ecLevel passes through g80.C to pick the block layout for each version.
        if (hints.containsKey(rl0.ERROR_CORRECTION)) {
            String levelName = hints.get(rl0.ERROR_CORRECTION).toString();
            if (levelName != null) {
                if (levelName.equals("L")) {
                    ecLevel = 1;
                } else if (levelName.equals("M")) {
                    ecLevel = 2;
                } else if (levelName.equals("Q")) {
                    ecLevel = 3;
                } else if (levelName.equals("H")) {
                    ecLevel = 4;
                } else {
                    cx.i("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.".concat(levelName));
                    // Any other name, and a null name below, leave ecLevel at 0 after reporting
                    // the message.
                    ecLevel = 0;
                }
            } else {
                o03.A("Name is null");
                ecLevel = 0;
            }
        } else {
            ecLevel = 1;
        }
        int margin;
        // The margin is counted in modules per side and defaults to 4; a non-numeric hint makes
        // parseInt throw NumberFormatException.
        if (hints.containsKey(rl0.MARGIN)) {
            margin = Integer.parseInt(hints.get(rl0.MARGIN).toString());
        } else {
            margin = 4;
        }
        // Whether a charset was given explicitly matters again later: only then can an ECI header
        // be written.
        boolean hasCharset = hints.containsKey(rl0.CHARACTER_SET);
        String charset;
        if (hasCharset) {
            charset = hints.get(rl0.CHARACTER_SET).toString();
        } else {
            charset = "ISO-8859-1";
        }
        // Kanji mode is tried only for Shift_JIS, and only when the encoded bytes form complete
        // pairs whose lead bytes all fall in 129–159 or 224–235. An unsupported encoding or any
        // stray lead byte falls through to the ordinary scan.
        boolean shiftJis = "Shift_JIS".equals(charset);
        oh1 byteMode = oh1.BYTE;
        oh1 mode;
        selectMode:
        {
            checkKanji:
            {
                if (shiftJis) {
                    byte[] bytes;
                    try {
                        bytes = contents.getBytes("Shift_JIS");
                    } catch (UnsupportedEncodingException unused) {
                        break checkKanji;
                    }
                    int length = bytes.length;
                    if (length % 2 == 0) {
                        for (int index = 0; index < length; index += 2) {
                            int leadByte = bytes[index] & 255;
                            // Only bytes at even offsets are checked, because each pair counts as
                            // one character.
                            if ((leadByte < 129 || leadByte > 159) && (leadByte < 224 || leadByte > 235)) {
                                break checkKanji;
                            }
                        }
                        mode = oh1.KANJI;
                        break selectMode;
                    }
                }
            }
            // Digits set hasNumeric, and characters found in the alphanumeric table set
            // hasAlphanumeric. The first character in neither group stops the scan and selects
            // byte mode. For example, "123" gives NUMERIC, "AB-1" gives ALPHANUMERIC if '-' is in
            // the table, and "ab" gives BYTE because 'a' is 97.
            boolean hasAlphanumeric = false;
            boolean hasNumeric = false;
            int index = 0;
            while (true) {
                if (index < contents.length()) {
                    char charAt = contents.charAt(index);
                    if (charAt >= '0' && charAt <= '9') {
                        hasNumeric = true;
                        index++;
                        continue;
                    }
                    // Characters at or above '`' are never looked up, which also keeps the index
                    // within the table.
                    if ((charAt < '`' ? alphanumericTable[charAt] : -1) != -1) {
                        hasAlphanumeric = true;
                        index++;
                        continue;
                    }
                } else {
                    // Alphanumeric outranks numeric, because digits can also be encoded in
                    // alphanumeric mode but not the other way round.
                    if (hasAlphanumeric) {
                        mode = oh1.ALPHANUMERIC;
                        break;
                    }
                    if (hasNumeric) {
                        mode = oh1.NUMERIC;
                        break;
                    }
                }
                mode = byteMode;
                break;
            }
        }
        // mode.a holds three character-count field widths, chosen below by version range 1–9,
        // 10–26 or 27–40.
        int[] countBits = mode.a;
        bv header = new bv();
        // An ECI header is written only in byte mode with an explicit charset that v00.d knows: 7
        // in 4 bits, then the first value of eci.a in 8 bits.
        if (mode == byteMode && hasCharset) {
            v00 eci = (v00) v00.d.get(charset);
            if (eci != null) {
                header.b(7, 4);
                header.b(eci.a[0], 8);
            }
        }
        // A true GS1 hint adds the value 5 in 4 bits, ahead of the mode indicator.
        if (hints.containsKey(rl0.GS1_FORMAT) && Boolean.parseBoolean(hints.get(rl0.GS1_FORMAT).toString())) {
            header.b(5, 4);
        }
        // The mode indicator comes last in the header; the character count is inserted between
        // header and data once the version is known.
        header.b(mode.b, 4);
        bv data = new bv();
        // The enum ordinal picks the data encoder: ordinal 1 packs digits (the final else branch),
        // 2 packs alphanumeric pairs, 4 copies raw bytes and 6 packs Shift_JIS pairs. Any other
        // ordinal throws.
        int ordinal = mode.ordinal();
        if (ordinal != 1) {
            if (ordinal == 2) {
                int length = contents.length();
                int index = 0;
                while (index < length) {
                    char charAt = contents.charAt(index);
                    int code = charAt < '`' ? alphanumericTable[charAt] : -1;
                    if (code == -1) {
                        throw new fp();
                    }
                    int nextIndex = index + 1;
                    if (nextIndex < length) {
                        char nextChar = contents.charAt(nextIndex);
                        int nextCode = nextChar < '`' ? alphanumericTable[nextChar] : -1;
                        if (nextCode == -1) {
                            throw new fp();
                        }
                        // Two characters share 11 bits as first*45+second; for example, codes 10
                        // and 11 become 461. An odd final character takes 6 bits on its own.
                        data.b((code * 45) + nextCode, 11);
                        index += 2;
                    } else {
                        data.b(code, 6);
                        index = nextIndex;
                    }
                }
            } else if (ordinal == 4) {
                byte[] bytes;
                try {
                    bytes = contents.getBytes(charset);
                } catch (UnsupportedEncodingException e) {
                    throw new fp(e);
                }
                for (byte b : bytes) {
                    data.b(b, 8);
                }
            } else if (ordinal != 6) {
                throw new fp("Invalid mode: ".concat(String.valueOf(mode)));
            } else {
                byte[] bytes;
                try {
                    bytes = contents.getBytes("Shift_JIS");
                } catch (UnsupportedEncodingException e) {
                    throw new fp(e);
                }
                // An odd byte count cannot form complete pairs, so it is rejected before any bits
                // are written.
                if (bytes.length % 2 != 0) {
                    throw new fp("Kanji byte size not even");
                }
                int last = bytes.length - 1;
                for (int index = 0; index < last; index += 2) {
                    int code = ((bytes[index] & 255) << 8) | (bytes[index + 1] & 255);
                    int subtracted;
                    // Pairs in 33088–40956 are shifted down by 33088, and pairs in 57408–60351 by
                    // 49472; anything else is an invalid sequence.
                    if (code >= 33088 && code <= 40956) {
                        subtracted = code - 33088;
                    } else if (code >= 57408 && code <= 60351) {
                        subtracted = code - 49472;
                    } else {
                        subtracted = -1;
                    }
                    if (subtracted == -1) {
                        throw new fp("Invalid byte sequence");
                    }
                    // The shifted value is packed as high byte * 192 + low byte in 13 bits; for
                    // example, 40956 shifts to 7868 = 30*256+188, giving 30*192+188 = 5948.
                    data.b((subtracted >> 8) * 192 + (subtracted & 255), 13);
                }
            }
        } else {
            // Digits are packed in groups of three into 10 bits, a final pair into 7 bits and a
            // single leftover into 4 bits. For example, "12345" becomes 123 (10 bits) and then 45
            // (7 bits), 17 bits in all. The characters are assumed to be digits because mode
            // selection already checked them.
            int length = contents.length();
            int index = 0;
            while (index < length) {
                int first = contents.charAt(index) - 48;
                int thirdIndex = index + 2;
                if (thirdIndex < length) {
                    data.b(((first * 100) + ((contents.charAt(index + 1) - 48) * 10)) + (contents.charAt(thirdIndex) - 48), 10);
                    index += 3;
                } else {
                    index++;
                    if (index < length) {
                        data.b((first * 10) + (contents.charAt(index) - 48), 7);
                        index = thirdIndex;
                    } else {
                        data.b(first, 4);
                    }
                }
            }
        }
        vn2 version;
        // Without a version hint, the count field width depends on the version, which in turn
        // depends on the bit total, so the search runs twice. A first pass uses version 1's width
        // to find the smallest fitting version; that version's width is then used to recompute the
        // bits and search again from 1.
        if (!hints.containsKey(rl0.QR_VERSION)) {
            vn2 provisionalVersion = vn2.a(1);
            int provisionalNumber = provisionalVersion.a;
            // The provisional total is count width plus header bits plus data bits; the count
            // field's width is not yet known when the data is encoded.
            int provisionalBits = countBits[provisionalNumber <= 9 ? 0 : provisionalNumber <= 26 ? 1 : 2] + header.b + data.b;
            int versionNumber = 1;
            search:
            while (true) {
                if (versionNumber > 40) {
                    throw new fp("Data too big");
                }
                vn2 candidate = vn2.a(versionNumber);
                int candidateCodewords = candidate.c;
                sz3 candidateBlocks = candidate.b[g80.C(ecLevel)];
                int candidateEcPerBlock = candidateBlocks.b;
                h21[] candidateGroups = (h21[]) candidateBlocks.c;
                int candidateBlockCount = 0;
                for (h21 group : candidateGroups) {
                    candidateBlockCount += group.a;
                }
                // A version's data capacity is its total codewords minus blocks × EC codewords per
                // block, in bytes. The bits needed are rounded up to whole bytes with (bits+7)/8,
                // so 150 bits needs 19 bytes.
                if (candidateCodewords - (candidateBlockCount * candidateEcPerBlock) >= (provisionalBits + 7) / 8) {
                    int candidateNumber = candidate.a;
                    // The inner search leaves version set to the first fitting version and leaves
                    // the outer loop by labelled break; if even version 40 cannot hold the
                    // recomputed size, it throws.
                    int bitsNeeded = countBits[candidateNumber <= 9 ? 0 : candidateNumber <= 26 ? 1 : 2] + header.b + data.b;
                    for (int number = 1; number <= 40; number++) {
                        version = vn2.a(number);
                        int totalCodewords = version.c;
                        sz3 ecBlocks = version.b[g80.C(ecLevel)];
                        int ecPerBlock = ecBlocks.b;
                        h21[] groups = (h21[]) ecBlocks.c;
                        int blockCount = 0;
                        for (h21 group : groups) {
                            blockCount += group.a;
                        }
                        if (totalCodewords - (blockCount * ecPerBlock) >= (bitsNeeded + 7) / 8) {
                            break search;
                        }
                    }
                    throw new fp("Data too big");
                }
                versionNumber++;
            }
        } else {
            // A requested version is only checked for fit and is never upgraded; when the data
            // does not fit, encoding fails.
            version = vn2.a(Integer.parseInt(hints.get(rl0.QR_VERSION).toString()));
            int requestedNumber = version.a;
            int bitsNeeded = countBits[requestedNumber <= 9 ? 0 : requestedNumber <= 26 ? 1 : 2] + header.b + data.b;
            int totalCodewords = version.c;
            sz3 ecBlocks = version.b[g80.C(ecLevel)];
            int ecPerBlock = ecBlocks.b;
            h21[] groups = (h21[]) ecBlocks.c;
            int blockCount = 0;
            for (h21 group : groups) {
                blockCount += group.a;
            }
            // Uses the same capacity formula as the search, applied to the requested version
            // alone.
            if (!(totalCodewords - (blockCount * ecPerBlock) >= (bitsNeeded + 7) / 8)) {
                throw new fp("Data too big for requested version");
            }
        }
        int versionNumber = version.a;
        int totalCodewords = version.c;
        bv headerAndData = new bv();
        int headerSize = header.b;
        // The final stream is laid out as header bits, then the character count, then the data
        // bits, copied bit by bit.
        headerAndData.c(headerSize);
        for (int index = 0; index < headerSize; index++) {
            headerAndData.a(header.d(index));
        }
        // Byte mode takes its count from data.e(), while the other modes use the string length, so
        // for kanji each Shift_JIS pair counts as one character.
        int letterCount = mode == byteMode ? data.e() : contents.length();
        int countBitCount = countBits[versionNumber <= 9 ? 0 : versionNumber <= 26 ? 1 : 2];
        // The count must fit in its field; for example, an 8-bit field allows at most 255, and 256
        // throws.
        int countLimit = 1 << countBitCount;
        if (letterCount >= countLimit) {
            throw new fp(letterCount + " is bigger than " + (countLimit - 1));
        }
        headerAndData.b(letterCount, countBitCount);
        int dataSize = data.b;
        headerAndData.c(headerAndData.b + dataSize);
        for (int index = 0; index < dataSize; index++) {
            headerAndData.a(data.d(index));
        }
        sz3 ecBlocks = version.b[g80.C(ecLevel)];
        int ecPerBlock = ecBlocks.b;
        h21[] groups = (h21[]) ecBlocks.c;
        int blockCount = 0;
        for (h21 group : groups) {
            blockCount += group.a;
        }
        int numDataBytes = totalCodewords - (blockCount * ecPerBlock);
        // Capacity is measured in bits: eight per data codeword.
        int capacity = numDataBytes << 3;
        if (headerAndData.b > capacity) {
            throw new fp("data bits cannot fit in the QR Code" + headerAndData.b + " > " + capacity);
        }
        // Appends a terminator of up to four zero bits, cut short when the capacity is reached
        // first.
        for (int index = 0; index < 4 && headerAndData.b < capacity; index++) {
            headerAndData.a(false);
        }
        // Zero bits are added to finish the last byte; for example, 21 bits leaves 21&7 = 5, so
        // three zeros bring it to 24.
        int partialBits = headerAndData.b & 7;
        if (partialBits > 0) {
            while (partialBits < 8) {
                headerAndData.a(false);
                partialBits++;
            }
        }
        // Remaining data bytes are filled with alternating pad values starting at 236; for
        // example, three missing bytes become 236, 17, 236.
        int paddingBytes = numDataBytes - headerAndData.e();
        for (int index = 0; index < paddingBytes; index++) {
            headerAndData.b((index & 1) == 0 ? 236 : 17, 8);
        }
        if (headerAndData.b != capacity) {
            throw new fp("Bits size does not equal capacity");
        }
        int numBlocks = 0;
        for (h21 group : groups) {
            numBlocks += group.a;
        }
        if (headerAndData.e() != numDataBytes) {
            throw new fp("Number of bits and data bytes does not match");
        }
        // Each block's data bytes are cut from the padded stream in order. For each block,
        // Reed–Solomon error correction bytes are computed, and the pair is kept for interleaving.
        ArrayList blockPairs = new ArrayList(numBlocks);
        int blockId = 0;
        int dataBytesOffset = 0;
        int maxDataBytes = 0;
        int maxEcBytes = 0;
        while (blockId < numBlocks) {
            int[] dataBytesInBlock = new int[1];
            int[] ecBytesInBlock = new int[1];
            if (blockId >= numBlocks) {
                throw new fp("Block ID too large");
            }
            // Blocks are split so that total % numBlocks of them carry one extra codeword. For
            // example, 134 codewords with 86 data bytes over 4 blocks gives two blocks of 21 data
            // + 12 EC and two blocks of 22 data + 12 EC, which sums to 134.
            int groupTwoBlocks = totalCodewords % numBlocks;
            int groupOneBlocks = numBlocks - groupTwoBlocks;
            int groupOneTotal = totalCodewords / numBlocks;
            int groupOneData = numDataBytes / numBlocks;
            int groupTwoData = groupOneData + 1;
            int groupOneEc = groupOneTotal - groupOneData;
            int groupTwoEc = (groupOneTotal + 1) - groupTwoData;
            // These checks confirm that both block sizes share one EC length and that the blocks
            // add up to the version's totals, before any bytes are cut.
            if (groupOneEc != groupTwoEc) {
                throw new fp("EC bytes mismatch");
            }
            if (numBlocks != groupOneBlocks + groupTwoBlocks) {
                throw new fp("RS blocks mismatch");
            }
            if (totalCodewords != ((groupTwoData + groupTwoEc) * groupTwoBlocks) + ((groupOneData + groupOneEc) * groupOneBlocks)) {
                throw new fp("Total bytes mismatch");
            }
            // The shorter blocks come first, and the blocks holding the extra data byte come last.
            if (blockId < groupOneBlocks) {
                dataBytesInBlock[0] = groupOneData;
                ecBytesInBlock[0] = groupOneEc;
            } else {
                dataBytesInBlock[0] = groupTwoData;
                ecBytesInBlock[0] = groupTwoEc;
            }
            int blockDataSize = dataBytesInBlock[0];
            byte[] dataBytes = new byte[blockDataSize];
            // Data bytes are read most significant bit first, starting at the bit offset of this
            // block's first byte.
            int bitOffset = dataBytesOffset << 3;
            for (int byteIndex = 0; byteIndex < blockDataSize; byteIndex++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    if (headerAndData.d(bitOffset)) {
                        value |= 1 << (7 - bit);
                    }
                    bitOffset++;
                }
                dataBytes[byteIndex] = (byte) value;
            }
            int ecSize = ecBytesInBlock[0];
            int totalSize = blockDataSize + ecSize;
            int[] toEncode = new int[totalSize];
            for (int index = 0; index < blockDataSize; index++) {
                toEncode[index] = dataBytes[index] & 255;
            }
            // The generator list is rebuilt for every block, starting from the constant polynomial
            // 1, and grown by one degree at a time up to ecSize.
            tv0 field = tv0.g;
            ArrayList generators = new ArrayList();
            generators.add(new uv0(field, new int[]{1}));
            // A zero EC length or an empty data part ends encoding with a null result after cx.i
            // reports it.
            if (ecSize == 0) {
                cx.i("No error correction bytes");
                return null;
            }
            int dataCount = totalSize - ecSize;
            if (dataCount <= 0) {
                cx.i("No data bytes provided");
                return null;
            }
            if (ecSize >= generators.size()) {
                uv0 lastGenerator = (uv0) g80.i(generators, 1);
                for (int degree = generators.size(); degree <= ecSize; degree++) {
                    int[] factor = new int[2];
                    factor[0] = 1;
                    int exponent = degree - 1 + field.f;
                    // Each new degree multiplies the previous generator by a two-term factor whose
                    // second coefficient is field.a[degree-1+field.f].
                    factor[1] = field.a[exponent];
                    if (factor[0] == 0) {
                        int firstNonZero = 1;
                        while (firstNonZero < 2 && factor[firstNonZero] == 0) {
                            firstNonZero++;
                        }
                        if (firstNonZero == 2) {
                            factor = new int[]{0};
                        } else {
                            int[] trimmed = new int[2 - firstNonZero];
                            System.arraycopy(factor, firstNonZero, trimmed, 0, 2 - firstNonZero);
                            factor = trimmed;
                        }
                    }
                    tv0 generatorField = lastGenerator.a;
                    if (!generatorField.equals(field)) {
                        cx.i("GenericGFPolys do not have same GenericGF field");
                        return null;
                    }
                    if (!lastGenerator.c() && factor[0] != 0) {
                        int[] coefficients = lastGenerator.b;
                        int length = coefficients.length;
                        int factorLength = factor.length;
                        int[] product = new int[length + factorLength - 1];
                        for (int left = 0; left < length; left++) {
                            int coefficient = coefficients[left];
                            for (int right = 0; right < factorLength; right++) {
                                // The coefficient products come from field.a(x, y) and are
                                // accumulated with XOR, the addition used for these polynomials.
                                product[left + right] ^= generatorField.a(coefficient, factor[right]);
                            }
                        }
                        lastGenerator = new uv0(generatorField, product);
                    } else {
                        lastGenerator = generatorField.c;
                    }
                    generators.add(lastGenerator);
                }
            }
            // This is the generator of degree ecSize, so the remainder of the division has at most
            // ecSize coefficients.
            uv0 generator = (uv0) generators.get(ecSize);
            int[] infoCoefficients = new int[dataCount];
            System.arraycopy(toEncode, 0, infoCoefficients, 0, dataCount);
            if (dataCount == 0) {
                yh1.e();
                return null;
            }
            // Leading zero coefficients are stripped so the polynomial's degree is correct;
            // all-zero data collapses to the single coefficient 0.
            if (dataCount > 1 && infoCoefficients[0] == 0) {
                int firstNonZero = 1;
                while (firstNonZero < dataCount && infoCoefficients[firstNonZero] == 0) {
                    firstNonZero++;
                }
                if (firstNonZero == dataCount) {
                    infoCoefficients = new int[]{0};
                } else {
                    int[] trimmed = new int[dataCount - firstNonZero];
                    System.arraycopy(infoCoefficients, firstNonZero, trimmed, 0, dataCount - firstNonZero);
                    infoCoefficients = trimmed;
                }
            }
            if (ecSize < 0) {
                yh1.e();
                return null;
            }
            int infoLength = infoCoefficients.length;
            // ecSize zero slots are appended, shifting the data polynomial up by ecSize degrees
            // before the division.
            int[] shifted = new int[infoLength + ecSize];
            for (int index = 0; index < infoLength; index++) {
                shifted[index] = field.a(infoCoefficients[index], 1);
            }
            uv0 remainderPoly = new uv0(field, shifted);
            tv0 divisorField = generator.a;
            int[] generatorCoefficients = generator.b;
            boolean sameField = field.equals(divisorField);
            uv0 zero = field.c;
            if (!sameField) {
                cx.i("GenericGFPolys do not have same GenericGF field");
                return null;
            }
            if (generator.c()) {
                cx.i("Divide by 0");
                return null;
            }
            int generatorDegree = generator.b();
            int leadingCoefficient = generatorCoefficients[generatorCoefficients.length - 1 - generatorDegree];
            if (leadingCoefficient == 0) {
                throw new ArithmeticException();
            }
            int inverseLeading = field.a[field.d - field.b[leadingCoefficient] - 1];
            uv0 quotient = zero;
            // Polynomial long division: each pass scales the generator so its leading term matches
            // the remainder's leading term, shifts it up by the degree difference, and combines it
            // with the remainder to cancel that term. The loop stops once the remainder's degree
            // falls below the generator's or the remainder is zero.
            while (remainderPoly.b() >= generator.b() && !remainderPoly.c()) {
                int degreeDifference = remainderPoly.b() - generator.b();
                int remainderDegree = remainderPoly.b();
                int[] remainderCoefficients = remainderPoly.b;
                // scale is the remainder's leading coefficient multiplied by inverseLeading, the
                // value derived from the generator's leading coefficient.
                int scale = field.a(remainderCoefficients[remainderCoefficients.length - 1 - remainderDegree], inverseLeading);
                tv0 termField = generator.a;
                if (degreeDifference < 0) {
                    yh1.e();
                    return null;
                }
                uv0 term;
                if (scale == 0) {
                    term = termField.c;
                } else {
                    int length = generatorCoefficients.length;
                    int[] product = new int[length + degreeDifference];
                    for (int index = 0; index < length; index++) {
                        product[index] = termField.a(generatorCoefficients[index], scale);
                    }
                    term = new uv0(termField, product);
                }
                if (degreeDifference < 0) {
                    yh1.e();
                    return null;
                }
                uv0 monomial;
                if (scale == 0) {
                    monomial = zero;
                } else {
                    int[] monomialCoefficients = new int[degreeDifference + 1];
                    monomialCoefficients[0] = scale;
                    monomial = new uv0(field, monomialCoefficients);
                }
                quotient = quotient.a(monomial);
                remainderPoly = remainderPoly.a(term);
            }
            int[] ecCoefficients = (new uv0[]{quotient, remainderPoly})[1].b;
            // A remainder shorter than ecSize is right-aligned with leading zeros; for example,
            // ecSize 10 with an 8-coefficient remainder gets two zeros first.
            int zeroCount = ecSize - ecCoefficients.length;
            for (int index = 0; index < zeroCount; index++) {
                toEncode[dataCount + index] = 0;
            }
            System.arraycopy(ecCoefficients, 0, toEncode, dataCount + zeroCount, ecCoefficients.length);
            byte[] ecBytes = new byte[ecSize];
            for (int index = 0; index < ecSize; index++) {
                ecBytes[index] = (byte) toEncode[blockDataSize + index];
            }
            blockPairs.add(new qv(dataBytes, ecBytes));
            // The largest data and EC sizes set how many rounds the interleaving loops below run.
            maxDataBytes = Math.max(maxDataBytes, blockDataSize);
            maxEcBytes = Math.max(maxEcBytes, ecSize);
            dataBytesOffset += dataBytesInBlock[0];
            blockId++;
        }
        if (numDataBytes != dataBytesOffset) {
            throw new fp("Data bytes does not match offset");
        }
        bv finalBits = new bv();
        // Interleaving takes byte i from each block in block order and skips blocks that are
        // already exhausted; with data sizes 21, 21, 22, 22, index 21 comes only from the last two
        // blocks.
        for (int index = 0; index < maxDataBytes; index++) {
            Iterator it = blockPairs.iterator();
            while (it.hasNext()) {
                qv pair = (qv) it.next();
                if (index < pair.a.length) {
                    finalBits.b(pair.a[index], 8);
                }
            }
        }
        // EC bytes are interleaved the same way and placed after all data bytes.
        for (int index = 0; index < maxEcBytes; index++) {
            Iterator it = blockPairs.iterator();
            while (it.hasNext()) {
                qv pair = (qv) it.next();
                if (index < pair.b.length) {
                    finalBits.b(pair.b[index], 8);
                }
            }
        }
        // After interleaving, the byte count must equal the version's total codewords exactly.
        if (totalCodewords != finalBits.e()) {
            throw new fp("Interleaving error: " + totalCodewords + " and " + finalBits.e() + " differ.");
        }
        // The matrix side grows by 4 modules per version: version 1 is 21, version 40 is 177.
        int dimension = (versionNumber * 4) + 17;
        jw matrix = new jw(dimension, dimension, 1, (byte) 0);
        int height = matrix.c;
        int width = matrix.b;
        int maskPattern;
        // A mask hint outside 0–7 is ignored, which falls back to automatic selection.
        if (hints.containsKey(rl0.QR_MASK_PATTERN)) {
            maskPattern = Integer.parseInt(hints.get(rl0.QR_MASK_PATTERN).toString());
            if (!(maskPattern >= 0 && maskPattern < 8)) {
                maskPattern = -1;
            }
        } else {
            maskPattern = -1;
        }
        int bestMask = -1;
        if (maskPattern == -1) {
            int minPenalty = Integer.MAX_VALUE;
            // Each of the 8 masks is laid into the matrix by jl3.b and scored; the lowest penalty
            // wins, and ties keep the lower mask number because the comparison is strict.
            for (int mask = 0; mask < 8; mask++) {
                jl3.b(finalBits, ecLevel, version, mask, matrix);
                // t32.c scores rows and then columns; the two results are summed.
                int horizontalRunPenalty = t32.c(matrix, true);
                int penalty = t32.c(matrix, false) + horizontalRunPenalty;
                byte[][] cells = (byte[][]) matrix.d;
                int sameColorBlocks = 0;
                // Every 2×2 square of one colour adds 3; overlapping squares are counted
                // separately.
                for (int y = 0; y < height - 1; y++) {
                    byte[] row = cells[y];
                    int next;
                    for (int x = 0; x < width - 1; x = next) {
                        byte value = row[x];
                        next = x + 1;
                        if (value == row[next]) {
                            byte[] nextRow = cells[y + 1];
                            if (value == nextRow[x] && value == nextRow[next]) {
                                sameColorBlocks++;
                            }
                        }
                    }
                }
                penalty = (sameColorBlocks * 3) + penalty;
                int finderPatterns = 0;
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        byte[] row = cells[y];
                        int horizontalEnd = x + 6;
                        // Finds the run dark, light, dark, dark, dark, light, dark starting at x.
                        // It counts when the four cells before it are all light, or failing that
                        // the four cells after x+6 are. Cells beyond the edge are skipped, so a
                        // run starting at x = 0 always counts.
                        if (horizontalEnd < width && row[x] == 1 && row[x + 1] == 0 && row[x + 2] == 1 && row[x + 3] == 1 && row[x + 4] == 1 && row[x + 5] == 0 && row[horizontalEnd] == 1) {
                            int from = Math.max(x - 4, 0);
                            int to = Math.min(x, row.length);
                            boolean whiteBefore;
                            while (true) {
                                if (from >= to) {
                                    whiteBefore = true;
                                    break;
                                } else if (row[from] == 1) {
                                    whiteBefore = false;
                                    break;
                                } else {
                                    from++;
                                }
                            }
                            if (!whiteBefore) {
                                int afterFrom = Math.max(x + 7, 0);
                                int afterTo = Math.min(x + 11, row.length);
                                boolean whiteAfter;
                                while (true) {
                                    if (afterFrom >= afterTo) {
                                        whiteAfter = true;
                                        break;
                                    } else if (row[afterFrom] == 1) {
                                        whiteAfter = false;
                                        break;
                                    } else {
                                        afterFrom++;
                                    }
                                }
                                if (whiteAfter) {
                                    finderPatterns++;
                                }
                            } else {
                                finderPatterns++;
                            }
                        }
                        int verticalEnd = y + 6;
                        // Same test down the column: the `continue` skips the count only when both
                        // the four cells above and the four below contain a dark cell.
                        if (verticalEnd < height && cells[y][x] == 1 && cells[y + 1][x] == 0 && cells[y + 2][x] == 1 && cells[y + 3][x] == 1 && cells[y + 4][x] == 1 && cells[y + 5][x] == 0 && cells[verticalEnd][x] == 1) {
                            int from = Math.max(y - 4, 0);
                            int to = Math.min(y, cells.length);
                            boolean whiteAbove;
                            while (true) {
                                if (from >= to) {
                                    whiteAbove = true;
                                    break;
                                } else if (cells[from][x] == 1) {
                                    whiteAbove = false;
                                    break;
                                } else {
                                    from++;
                                }
                            }
                            if (!whiteAbove) {
                                int belowFrom = Math.max(y + 7, 0);
                                int belowTo = Math.min(y + 11, cells.length);
                                boolean whiteBelow;
                                while (true) {
                                    if (belowFrom >= belowTo) {
                                        whiteBelow = true;
                                        break;
                                    } else if (cells[belowFrom][x] == 1) {
                                        whiteBelow = false;
                                        break;
                                    } else {
                                        belowFrom++;
                                    }
                                }
                                if (!whiteBelow) {
                                    continue;
                                }
                            }
                            finderPatterns++;
                        }
                    }
                }
                penalty = (finderPatterns * 40) + penalty;
                int darkCells = 0;
                for (int y = 0; y < height; y++) {
                    byte[] row = cells[y];
                    for (int x = 0; x < width; x++) {
                        if (row[x] == 1) {
                            darkCells++;
                        }
                    }
                }
                int cellCount = height * width;
                // The dark-cell balance adds 10 for each full 5% that dark cells deviate from
                // half. For example, 260 dark of 441 cells gives |520-441| = 79, 790/441 = 1, so
                // 10 is added.
                penalty = Math.abs((darkCells << 1) - cellCount) * 10 / cellCount * 10 + penalty;
                if (penalty < minPenalty) {
                    minPenalty = penalty;
                    bestMask = mask;
                }
            }
            maskPattern = bestMask;
        }
        // The scoring loop leaves the matrix holding the last mask tried, so the chosen mask is
        // laid out again before rendering.
        jl3.b(finalBits, ecLevel, version, maskPattern, matrix);
        // The quiet zone covers both sides, so a margin of 4 adds 8 modules to each dimension.
        int quietZone = margin << 1;
        int inputWidth = width + quietZone;
        int inputHeight = quietZone + height;
        int outputWidth = Math.max(300, inputWidth);
        int outputHeight = Math.max(300, inputHeight);
        // The scale is a whole number no greater than the output size allows. For example, version
        // 1 with margin 4 gives 29 modules, 300/29 = 10, so each module is 10×10 pixels.
        int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
        // Padding centres the symbol without the quiet zone, which then comes from the padding:
        // 300 - 210 = 90 gives 45 pixels per side, at least the 40 the margin asks for. For
        // version 40 the scale is 1 and the padding is (300-177)/2 = 61.
        int leftPadding = (outputWidth - (width * multiple)) / 2;
        int topPadding = (outputHeight - (height * multiple)) / 2;
        cv output = new cv(outputWidth, outputHeight);
        int inputY = 0;
        int outputY = topPadding;
        while (inputY < height) {
            int outputX = leftPadding;
            int inputX = 0;
            while (inputX < width) {
                // Only dark modules are drawn; the output starts cleared, so light modules need no
                // writes.
                if (matrix.g(inputX, inputY) == 1) {
                    if (outputY < 0 || outputX < 0) {
                        cx.i("Left and top must be nonnegative");
                        return null;
                    }
                    if (multiple <= 0 || multiple <= 0) {
                        cx.i("Height and width must be at least 1");
                        return null;
                    }
                    int right = outputX + multiple;
                    int bottom = outputY + multiple;
                    if (bottom > output.b || right > output.a) {
                        cx.i("The region must fit inside the matrix");
                        return null;
                    }
                    for (int y = outputY; y < bottom; y++) {
                        int rowOffset = output.c * y;
                        for (int x = outputX; x < right; x++) {
                            // Each pixel is stored as bit x%32 of word y*output.c + x/32, low bit
                            // first.
                            int wordIndex = (x / 32) + rowOffset;
                            output.d[wordIndex] |= 1 << (x & 31);
                        }
                    }
                }
                inputX++;
                outputX += multiple;
            }
            inputY++;
            outputY += multiple;
        }
        return output;
    }


    /**
     * Initialises the default display and checks each step with requireCondition. Any error code
     * other than 12288 after initialisation throws bw0, and a null extension string answers false.
     */
    public static boolean hasEglExtension(String extension) throws bw0 {
        EGLDisplay eglGetDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        requireCondition("No EGL display.", !eglGetDisplay.equals(EGL14.EGL_NO_DISPLAY));
        requireCondition("Error in eglInitialize.", EGL14.eglInitialize(eglGetDisplay, new int[1], 0, new int[1], 0));
        int eglGetError = EGL14.eglGetError();
        if (eglGetError != 12288) {
            throw new bw0("Error in getDefaultEglDisplay, error code: 0x" + Integer.toHexString(eglGetError), z21.r(eglGetError));
        }
        String eglQueryString = EGL14.eglQueryString(eglGetDisplay, 12373);
        if (eglQueryString == null) {
            return false;
        }
        // This is a plain substring test, so a name that is a prefix of a longer listed extension
        // also matches.
        return eglQueryString.contains(extension);
    }


    /**
     * Builds an ItemExtra (uri, name, size, timestamp) from one of several sources chosen by tm2
     * tests and DocumentsContract.isDocumentUri. Missing targets, empty cursors and most failures
     * give null, although the cursor branches can return a partly filled object. Timestamps are
     * copied as each source stores them: File.lastModified in milliseconds, provider columns
     * unconverted, and 0 for the generic content branch.
     */
    public static ItemExtra queryFileInfo(Context context, Uri uri) {
        if (uri != null) {
            // Uris accepted by tm2.d are read directly from the file system through getPath; a
            // missing file gives null.
            if (tm2.d(uri)) {
                File file = new File(uri.getPath());
                if (file.exists()) {
                    ItemExtra fileInfo = new ItemExtra();
                    fileInfo.uri = uri;
                    fileInfo.name = file.getName();
                    fileInfo.size = file.length();
                    fileInfo.timestamp = file.lastModified();
                    HashSet nameSet = wp0.a;
                    wp0.k(file.getName());
                    return fileInfo;
                }
                return null;
            } else if (!tm2.c(uri)) {
                // For document uris, the fields come from jl3 column reads, which default to 0;
                // when jl3.k rejects the uri, null is returned.
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    if (jl3.k(context, uri)) {
                        ItemExtra documentInfo = new ItemExtra();
                        documentInfo.timestamp = jl3.o(context, uri, "last_modified", 0L);
                        documentInfo.size = jl3.o(context, uri, "_size", 0L);
                        "vnd.android.document/directory".equals(jl3.p("mime_type", uri, context));
                        documentInfo.name = jl3.p("_display_name", uri, context);
                        documentInfo.uri = uri;
                        return documentInfo;
                    }
                    return null;
                } else if (tm2.f(uri)) {
                    Cursor mediaCursor = null;
                    ItemExtra mediaInfo = null;
                    try {
                        try {
                            mediaCursor = context.getContentResolver().query(uri, null, null, null, null);
                            if (mediaCursor != null) {
                                mediaInfo = new ItemExtra();
                                int idColumn = mediaCursor.getColumnIndex("_id");
                                int dataColumn = mediaCursor.getColumnIndex("_data");
                                int nameColumn = mediaCursor.getColumnIndex("_display_name");
                                int sizeColumn = mediaCursor.getColumnIndex("_size");
                                int modifiedColumn = mediaCursor.getColumnIndex("date_modified");
                                int mimeColumn = mediaCursor.getColumnIndex("mime_type");
                                // A missing column gives index -1, and reading it throws; the
                                // catch prints the error and the partly built object is returned.
                                if (mediaCursor.moveToNext()) {
                                    mediaCursor.getLong(idColumn);
                                    mediaCursor.getString(dataColumn);
                                    if (mimeColumn >= 0) {
                                        mediaCursor.getString(mimeColumn);
                                    } else {
                                        context.getContentResolver().getType(uri);
                                    }
                                    String name = mediaCursor.getString(nameColumn);
                                    long size = mediaCursor.getLong(sizeColumn);
                                    long lastModified = mediaCursor.getLong(modifiedColumn);
                                    mediaInfo.uri = uri;
                                    mediaInfo.name = name;
                                    mediaInfo.size = size;
                                    mediaInfo.timestamp = lastModified;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The finally block closes the cursor after the return value is chosen,
                        // including when an exception was caught.
                        return mediaInfo;
                    } finally {
                        if (mediaCursor != null) {
                            mediaCursor.close();
                        }
                    }
                } else {
                    Cursor contentCursor = null;
                    ItemExtra contentInfo = null;
                    try {
                        try {
                            context.getContentResolver().getType(uri);
                            contentCursor = context.getContentResolver().query(uri, null, null, null, null);
                            if (contentCursor != null) {
                                contentInfo = new ItemExtra();
                                int nameColumn = contentCursor.getColumnIndex("_display_name");
                                int sizeColumn = contentCursor.getColumnIndex("_size");
                                if (contentCursor.moveToNext()) {
                                    String name = contentCursor.getString(nameColumn);
                                    long size = contentCursor.getLong(sizeColumn);
                                    contentInfo.uri = uri;
                                    contentInfo.name = name;
                                    contentInfo.size = size;
                                    // This source reads no modification time, so the timestamp is
                                    // fixed at 0.
                                    contentInfo.timestamp = 0L;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return contentInfo;
                    } finally {
                        if (contentCursor != null) {
                            contentCursor.close();
                        }
                    }
                }
            } else if (tm2.c(uri) && !DocumentsContract.isDocumentUri(context, uri)) {
                // Uris accepted by tm2.c that are not document uris are resolved through vh0.e,
                // and their columns are read from the document's a and b.
                ei2 document = vh0.e(context, uri);
                ItemExtra treeInfo = new ItemExtra();
                treeInfo.uri = uri;
                treeInfo.timestamp = jl3.o(document.a, document.b, "last_modified", 0L);
                treeInfo.size = jl3.o(document.a, document.b, "_size", 0L);
                treeInfo.name = document.f();
                "vnd.android.document/directory".equals(jl3.p("mime_type", document.b, document.a));
                return treeInfo;
            } else if (tm2.c(uri) || DocumentsContract.isDocumentUri(context, uri)) {
                ContentResolver contentResolver = context.getContentResolver();
                Cursor cursor = null;
                try {
                    // A null cursor throws on moveToNext; the catch turns that into null, and
                    // jl3.e still receives the cursor in finally.
                    cursor = contentResolver.query(uri, new String[]{"document_id", "_display_name", "mime_type", "last_modified", "_size", "icon"}, null, null, null);
                    if (cursor.moveToNext()) {
                        cursor.getString(0);
                        String name = cursor.getString(1);
                        cursor.getString(2);
                        long lastModified = cursor.getLong(3);
                        long size = cursor.getLong(4);
                        ItemExtra documentInfo = new ItemExtra();
                        documentInfo.name = name;
                        documentInfo.timestamp = lastModified;
                        documentInfo.size = size;
                        documentInfo.uri = uri;
                        return documentInfo;
                    }
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    jl3.e(cursor);
                }
            }
        }
        // Reached only for a null uri, because every non-null uri matches one of the branches
        // above.
        return null;
    }


    /**
     * Returns base unchanged when added is kl0.a; otherwise it returns added.c(base, new c30(1))
     * cast to k80.
     */
    public static k80 combineOrIdentity(k80 base, k80 added) {
        // getClass on a null added throws NullPointerException before any other work.
        added.getClass();
        return added == kl0.a ? base : (k80) added.c(base, new c30(1));
    }

    /**
     * Always throws: the message is "<class name> cannot be cast to <str>", with "null" for a null
     * obj, and the exception passes through h41.l with this class's name first.
     */
    public static void throwClassCast(Object obj, String str) {
        Class<?> cls = obj == null ? null : obj.getClass();
        String name = cls == null ? "null" : cls.getName();
        ClassCastException classCastException = new ClassCastException(name + " cannot be cast to " + str);
        h41.l(classCastException, AppUtils.class.getName());
        throw classCastException;
    }

    // Parses "key" or "file/key"; a bare key refers to the package's default preferences file.
    public static KeyValuePair parsePreferencesRef(Context context, String str) {
        if (!TextUtils.isEmpty(str)) {
            // A limit of -1 keeps empty trailing parts, so "file/" splits into "file" and "" and
            // is rejected below instead of being read as a bare key.
            String[] split = str.split("/", -1);
            String fileName;
            String key;
            // Examples: "theme" becomes the pair (package + "_preferences", "theme"),
            // "settings/theme" becomes ("settings", "theme"), and "a/b/c" gives null.
            if (split.length == 1) {
                fileName = context.getPackageName() + "_preferences";
                key = split[0];
            } else if (split.length != 2) {
                return null;
            } else {
                fileName = split[0];
                key = split[1];
            }
            // An empty file part ("/key") or an empty key ("file/") also gives null.
            return (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(key)) ? null : new KeyValuePair(fileName, key);
        }
        return null;
    }




    /**
     * Returns quietly when both parts are present; otherwise it builds a message naming the
     * missing part and passes it to o03.A.
     */
    public static void requireNonNullEntry(Object key, Object value) {
        String incompleteEntryException;
        if (key != null) {
            if (value != null) {
                return;
            }
            String keyText = key.toString();
            // The 26 extra characters cover exactly "null value in entry: " (21) plus "=null" (5).
            StringBuilder sb = new StringBuilder(keyText.length() + 26);
            sb.append("null value in entry: ");
            sb.append(keyText);
            sb.append("=null");
            incompleteEntryException = sb.toString();
        } else {
            // A null key is reported together with the value, for example "null key in entry:
            // null=5".
            incompleteEntryException = "null key in entry: null=" + value;
        }
        o03.A(incompleteEntryException);
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not,
        // propagates unchanged. The RuntimeException return type lets callers write throw
        // rethrowUnchecked(t), although the method never returns.
        throw (T) th;
    }


    public static Method reflectMethod;

    /**
     * Ordinals 0, 1 and 2 map to qr5.a, qr5.b and qr5.c; any later constant throws
     * NoSuchAlgorithmException naming the curve.
     */
    public static ECParameterSpec getCurveSpec(i06 curveType) throws NoSuchAlgorithmException {
        int ordinal = curveType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoSuchAlgorithmException("curve not implemented:" + curveType.toString());
                }
                return qr5.c;
            }
            return qr5.b;
        }
        return qr5.a;
    }

    /**
     * Zero passes; only negative values throw, and the message includes the name and the value.
     */
    public static void checkNonNegative(int num, String name) {
        if (num < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + num);
        }
    }

    // Strips leading zero bytes and prepends one zero byte when the highest bit is set.
    public static byte[] toSignedBigEndian(byte[] bytes) {
        int prefix = 0;
        int start = 0;
        int length;
        while (true) {
            length = bytes.length;
            // start moves to the first non-zero byte; for example, [0, 0, 5] starts at index 2 and
            // yields [5].
            if (start >= length || bytes[start] != 0) {
                break;
            }
            start++;
        }
        // An all-zero input keeps its last byte, giving [0]. An empty array sets start to -1, and
        // the high-bit check below throws ArrayIndexOutOfBoundsException.
        if (start == length) {
            start = length - 1;
        }
        // A leading byte with its top bit set would read as negative in two's complement, so one
        // zero byte is prepended; for example, [0, -128] stays [0, -128] while [-128] becomes [0,
        // -128].
        if ((bytes[start] & 128) == 128) {
            prefix = 1;
        }
        int remaining = length - start;
        byte[] result = new byte[prefix + remaining];
        System.arraycopy(bytes, start, result, prefix, remaining);
        return result;
    }

}
