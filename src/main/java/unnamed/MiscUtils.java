/*
 * Collects unrelated static helpers. They cover device ROM detection from the build brand and
 * system properties, parsing of semicolon-separated result strings, int conversions and range
 * checks, a routine that reuses cancellable waiters, a protobuf extension-registry loader, a top-k
 * priority-queue update, and shingle building and hashing over token arrays. The static fields are
 * shared objects created once in the static initializer, and subclasses supply the onEvent and
 * onFailure callbacks. Most helpers stand alone. The links are checkPositionIndexes using
 * badPositionMessage, parseAuthResult using parseResultString, and asList and toIntArray sharing
 * IntArrayView.
 */
package unnamed;

import android.app.UiModeManager;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.ServiceConfigurationError;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MiscUtils {
    public static final SemaphoreState NULL_ELEMENT;
    public static UiModeManager uiModeManager;
    public static final ObjectPool SMALL_POOL;
    public static final ObjectCache EMPTY_POOL;

    static {
        NULL_ELEMENT = new SemaphoreState("NULL", 5);
        SMALL_POOL = new ObjectPool(15);
        EMPTY_POOL = new ObjectCache(13);
    }

    /**
     * Callback a subclass implements to receive a table event; onFailure below receives errors.
     */
    public abstract void onEvent(ByteTable table);

    public abstract void onFailure(Throwable error);

    /**
     * Returns null when Build.BRAND is empty. Otherwise it compares the brand case-insensitively
     * against a chain of names, each group mapping to a particular RomInfo subclass and
     * constructor argument. Two of the results have their supported or available flags cleared.
     * When no brand name matches, finding either of two system properties still selects a result;
     * failing that, null is returned unless the final brand check matches.
     */
    public static RomInfo detectRomInfo() {
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            return null;
        } else {
            if (!brand.equalsIgnoreCase("") && !brand.equalsIgnoreCase("honor")) {
                if (!brand.equalsIgnoreCase("") && !brand.equalsIgnoreCase("redmi") && !brand.equalsIgnoreCase("meitu") && !brand.equalsIgnoreCase("")) {
                    if (brand.equalsIgnoreCase("blackshark")) {
                        return new KeyMaterial(6);
                    } else if (brand.equalsIgnoreCase("vivo")) {
                        return new VivoRomInfo(6);
                    } else if (!brand.equalsIgnoreCase("oppo") && !brand.equalsIgnoreCase("oneplus") && !brand.equalsIgnoreCase("realme")) {
                        if (!brand.equalsIgnoreCase("lenovo") && !brand.equalsIgnoreCase("")) {
                            if (brand.equalsIgnoreCase("nubia")) {
                                return new ReceiverSource(4);
                            } else if (brand.equalsIgnoreCase("samsung")) {
                                return new ReceiverSource(5);
                            } else {
                                // getSystemProperty yields an empty string on any failure, so an
                                // unreadable property counts as absent in the isEmpty test below.
                                String huaweiEmuiVersion = getSystemProperty("ro.build.version.emui");
                                String huaweiMMsVersion = getSystemProperty("hw_sc.build.platform.version");
                                if (!TextUtils.isEmpty(huaweiEmuiVersion) || !TextUtils.isEmpty(huaweiMMsVersion)) {
                                    return new KeyMaterial(3);
                                } else {
                                    return (!brand.equalsIgnoreCase("") && !brand.equalsIgnoreCase("mblu")) ? null : new KeyMaterial(4);
                                }
                            }
                        } else {
                            LenovoRomInfo lenovoRomInfo = new LenovoRomInfo();
                            lenovoRomInfo.supported = false;
                            lenovoRomInfo.available = false;
                            return lenovoRomInfo;
                        }
                    } else {
                        FileLineParser oppoRomInfo = new FileLineParser(7);
                        oppoRomInfo.supported = false;
                        return oppoRomInfo;
                    }
                } else {
                    return new KeyMaterial(6);
                }
            } else {
                return new KeyMaterial(3);
            }
        }
    }

    /**
     * Calls the hidden platform method android.os.SystemProperties.get(String) through reflection,
     * because it isn't in the public SDK. Any failure, such as a missing class or method, yields
     * an empty string instead of an exception.
     */
    public static String getSystemProperty(String property) {
        try {
            return (String)Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class).invoke((Object)null, property);
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Returns capture group 2 of the first match, or "?" when nothing matches. A bad pattern, or
     * one with fewer than two groups, throws inside the try and also yields "?" after the error is
     * logged.
     */
    public static String matchGroup(String input, String pattern) {
        try {
            Matcher matcher = Pattern.compile("" + pattern + "").matcher(input);
            return matcher.find() ? matcher.group(2) : "?";
        } catch (Throwable e) {
            ErrorLogger.log(e);
            return "?";
        }
    }

    /**
     * Builds a default map from result code 6001 holding status, memo and an empty result, then
     * replaces it with the parsed fields. If parsing throws, the error is reported and the default
     * map is returned instead.
     */
    public static HashMap parseAuthResult(PayTask2 payTask, String result) {
        int code = ResultCodes.fromCode(6001);
        HashMap<String, String> authResult = new HashMap();
        authResult.put("resultStatus", Integer.toString(ResultCodes.statusOf(code)));
        authResult.put("memo", ResultCodes.memoOf(code));
        authResult.put("result", "");

        try {
            authResult = parseResultString(result);
        } catch (Throwable e) {
            ErrorReporter.report(payTask, "", "FormatResultEx", e);
        }

        return authResult;
    }

    /**
     * Splits on semicolons and reads each field as key={value}. The key ends before the first "={"
     * and the value runs to the last "}". Example: "a={1};b={x}" gives {a=1, b=x}. A later
     * duplicate key overwrites an earlier one. A field lacking "={" or "}" makes substring throw
     * StringIndexOutOfBoundsException, and so does an empty input, since split returns one empty
     * field.
     */
    public static HashMap parseResultString(String resultStr) {
        String[] resultFields = resultStr.split(";");
        HashMap<String, String> result = new HashMap();
        String[] fields = resultFields;
        int count = resultFields.length;

        for(int i = 0; i < count; ++i) {
            String resultField = fields[i];
            String key = resultField.substring(0, resultField.indexOf("={"));
            String mark = key.concat("={");
            result.put(key, resultField.substring(resultField.indexOf(mark) + mark.length(), resultField.lastIndexOf("}")));
        }

        return result;
    }

    /**
     * Passes the whole range of the array, 0 to its length, to IntArrayView; an empty array gives
     * Collections.emptyList() instead, and a null array throws NullPointerException.
     */
    public static List asList(int... backingArray) {
        if (backingArray.length == 0) {
            return Collections.emptyList();
        } else {
            byte start = 0;
            return new IntArrayView(start, backingArray.length, backingArray);
        }
    }

    /**
     * Narrows the value by a cast and passes Checks.checkArgument whether the cast kept the value.
     * For 2147483648L the cast gives -2147483648, the comparison is false, and the value is
     * flagged as out of range.
     */
    public static int checkedToInt(long value) {
        int result = (int)value;
        Checks.checkArgument(value, "Out of range: %s", (long)result == value);
        return result;
    }

    public static Pair createPair(Key first, Key second, Value firstLifetime, Value secondLifetime) {
        return new Pair(first, second, firstLifetime, secondLifetime);
    }

    /**
     * Assembles four bytes in big-endian order. Masking with 255 stops sign extension of the lower
     * three bytes; the top byte needs no mask because its sign bits shift out. Example: 0x12,
     * 0x34, 0x56, 0x78 gives 0x12345678, and 0, 0, 0, -1 gives 255.
     */
    public static int bytesToInt(byte highestByte, byte secondByte, byte secondLowestByte, byte lowestByte) {
        return highestByte << 24 | (secondByte & 255) << 16 | (secondLowestByte & 255) << 8 | lowestByte & 255;
    }

    // Claims a reusable waiter from the holder and resets it, or creates a new one.
    public static final Waiter claimCompletion(Completion completion) {
        // A completion of any other kind always gets a fresh Waiter built with argument 1.
        if (!(completion instanceof CompletionHolder)) {
            return new Waiter(1, completion);
        }
        CompletionHolder holder = (CompletionHolder)completion;
        SemaphoreState claimed = Sentinels.CLAIMED;
        AtomicReferenceFieldUpdater reusable = CompletionHolder.REUSABLE;

        Waiter finstate;
        claimLoop:
        while(true) {
            Object state = reusable.get(holder);
            if (state == null) {
                reusable.set(holder, claimed);
                finstate = null;
                break;
            }

            if (state instanceof Waiter) {
                // Retries the swap while the slot still holds the same Waiter; if another thread
                // changed it, the outer loop reads and classifies the new value.
                do {
                    if (reusable.compareAndSet(holder, state, claimed)) {
                        finstate = (Waiter)state;
                        break claimLoop;
                    }
                } while (reusable.get(holder) == state);
                continue;
            }

            // Any other value lies outside the slot's expected states and is reported through
            // Sentinels.fail.
            if (state != claimed && !(state instanceof Throwable)) {
                Sentinels.fail(state, "Inconsistent state ");
                return null;
            }
        }

        if (finstate != null) {
            AtomicReferenceFieldUpdater waiterState = Waiter.STATE;
            Object current = waiterState.get(finstate);
            // A Waiter whose state is a Registration with a token is detached and not reused, so a
            // new Waiter is built below. Otherwise its decision and state are reset so it can be
            // handed out again.
            if (current instanceof Registration && ((Registration)current).token != null) {
                finstate.detach();
            } else {
                Waiter.DECISION.set(finstate, 536870911);
                waiterState.set(finstate, Sentinels.ACTIVE);
                return finstate;
            }
        }

        // Reached when there was no reusable Waiter, or after one was detached.
        return new Waiter(2, completion);
    }

    /**
     * Saturates instead of wrapping: 3000000000L gives 2147483647 and -3000000000L gives
     * -2147483648, while a plain cast of 3000000000L would give -1294967296.
     */
    public static int clampToInt(long value) {
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        } else {
            return value < -2147483648L ? Integer.MIN_VALUE : (int)value;
        }
    }

    /**
     * An IntArrayView is copied straight from its backing range. Any other collection is turned
     * into an array, and each element is unboxed as a Number, with intValue truncating a Long or
     * Double. A null element throws NullPointerException at getClass, and a non-Number element
     * throws ClassCastException.
     */
    public static int[] toIntArray(Collection collection) {
        if (collection instanceof IntArrayView) {
            IntArrayView v = (IntArrayView)collection;
            return Arrays.copyOfRange(v.values, v.fromIndex, v.toIndex);
        } else {
            Object[] boxedArray = collection.toArray();
            int len = boxedArray.length;
            int[] array = new int[len];

            for(int i = 0; i < len; ++i) {
                Object element = boxedArray[i];
                element.getClass();
                array[i] = ((Number)element).intValue();
            }

            return array;
        }
    }

    /**
     * Parses an optionally negative base-10 string into an Integer. It returns null for an empty
     * string, a lone minus sign, any character whose DigitTable entry is not 0 to 9, or a value
     * outside int range. A null argument throws NullPointerException at getClass.
     */
    public static Integer parseIntegerOrNull(String receiver) {
        receiver.getClass();
        Long parsed;
        parse: {
            if (!receiver.isEmpty()) {
                int offset = 0;
                if (receiver.charAt(0) == '-') {
                    offset = 1;
                }
                if (offset != receiver.length()) {
                    int index = offset + 1;
                    char c = receiver.charAt(offset);
                    byte digit;
                    // Non-ASCII characters count as non-digits without a table lookup.
                    if (c < '\u0080') {
                        digit = DigitTable.digits[c];
                    } else {
                        digit = -1;
                    }
                    if (digit >= 0 && digit < 10) {
                        // accumulated negatively so that Long.MIN_VALUE can be represented
                        long accumulator = -digit;
                        while (true) {
                            if (index >= receiver.length()) {
                                if (offset != 0) {
                                    parsed = accumulator;
                                    break parse;
                                }
                                // For a positive number the accumulator must be negated, so
                                // Long.MIN_VALUE, reached by "9223372036854775808", cannot be
                                // negated and is rejected.
                                if (accumulator == Long.MIN_VALUE) {
                                    break;
                                }
                                parsed = -accumulator;
                                break parse;
                            }
                            char next = receiver.charAt(index++);
                            byte nextDigit;
                            if (next < '\u0080') {
                                nextDigit = DigitTable.digits[next];
                            } else {
                                nextDigit = -1;
                            }
                            // The accumulator only grows more negative. Any value below
                            // Long.MIN_VALUE / 10, that is -922337203685477580, would overflow
                            // when multiplied by 10, so parsing stops and returns null.
                            if (nextDigit < 0 || nextDigit >= 10 || accumulator < -922337203685477580L) {
                                break;
                            }
                            long scaled = accumulator * 10L;
                            long n = nextDigit;
                            // Checks that subtracting the digit would not pass Long.MIN_VALUE.
                            // Example: -922337203685477580 scales to -9223372036854775800, so
                            // digits up to 8 still fit and 9 stops parsing.
                            if (scaled < Long.MIN_VALUE + n) {
                                break;
                            }
                            accumulator = scaled - n;
                        }
                    }
                }
            }
            parsed = null;
        }

        // The long result is returned only when it fits in an int; "2147483648" parses as a long
        // but fails this check and gives null.
        if (parsed != null && parsed.longValue() == parsed.intValue()) {
            return parsed.intValue();
        }
        return null;
    }

    /**
     * Blocks on future.get(), retrying after each interrupt instead of giving up and remembering
     * that one happened. The thread's interrupt flag is set again before returning or rethrowing,
     * so callers still see the interrupt. ExecutionException and other failures pass through
     * unchanged.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;

        Object result;
        while(true) {
            try {
                result = future.get();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            } catch (Throwable e) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }

                throw e;
            }
        }

        if (interrupted) {
            Thread.currentThread().interrupt();
        }

        return result;
    }

    /**
     * Tries to load and instantiate a generated protobuf extension-registry loader class by name,
     * turning each reflective construction failure into IllegalStateException. When that class is
     * absent, the number of collected providers decides the result: none gives null, one is
     * returned as is, and several are merged by calling ExtensionRegistryLite.combine
     * reflectively.
     */
    public static ExtensionRegistryLite loadExtensionRegistryLite() {
        ClassLoader classLoader = MiscUtils.class.getClassLoader();
        String name;
        if (ExtensionRegistryLite.class.equals(ExtensionRegistryLite.class)) {
            name = "com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader";
        } else {
            if (!ExtensionRegistryLite.class.getPackage().equals(MiscUtils.class.getPackage())) {
                Counter.fail(ExtensionRegistryLite.class.getName());
                return null;
            }
            name = ExtensionRegistryLite.class.getPackage().getName() + ".BlazeGenerated" + ExtensionRegistryLite.class.getSimpleName() + "Loader";
        }

        try {
            // Passing true for initialization runs the class's static initializers as it loads.
            Class<?> clazz = Class.forName(name, true, classLoader);

            try {
                Object loader = clazz.getConstructor().newInstance();
                GmailContent.consume(loader);
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            } catch (InstantiationException e) {
                throw new IllegalStateException(e);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(e);
            }
        } catch (ClassNotFoundException e) {
            Iterator providersIterator;
            try {
                providersIterator = Arrays.asList(new MiscUtils[0]).iterator();
            } catch (Throwable e1) {
                throw new ServiceConfigurationError(e1.getMessage(), e1);
            }

            ArrayList providers = new ArrayList<>();
            while(providersIterator.hasNext()) {
                try {
                    if (providersIterator.next() != null) {
                        throw new ClassCastException();
                    }
                } catch (ServiceConfigurationError e1) {
                    Logger.getLogger(GeneratedExtensionRegistryLoader.class.getName()).logp(Level.SEVERE, "com.google.protobuf.GeneratedExtensionRegistryLoader", "load", "Unable to load " + ExtensionRegistryLite.class.getSimpleName(), e1);
                    continue;
                }
                throw null;
            }

            if (providers.size() == 1) {
                return (ExtensionRegistryLite)providers.get(0);
            } else if (providers.size() == 0) {
                return null;
            } else {
                try {
                    Object[] varArgs = new Object[]{providers};
                    Method combineMethod = ExtensionRegistryLite.class.getMethod("combine", Collection.class);
                    return (ExtensionRegistryLite)combineMethod.invoke((Object)null, varArgs);
                } catch (NoSuchMethodException e1) {
                    EventMessage.handle(e1);
                } catch (IllegalAccessException e1) {
                    EventMessage.handle(e1);
                } catch (InvocationTargetException e1) {
                    EventMessage.handle(e1);
                }

                return null;
            }
        }
        throw null;
    }

    /**
     * Valid indexes run from 0 to size - 1; index 3 with size 3 produces "index (3) must be less
     * than size (3)". A negative index is reported before size is examined. A negative size with a
     * valid-looking index goes to Counter.fail instead of the exception thrown here.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String desc;
            if (index < 0) {
                desc = OggUtil.format("%s (%s) must not be negative", "index", index);
            } else if (size < 0) {
                // The builder is sized to the 15-character "negative size: " prefix plus the
                // digits of size.
                Counter.fail(StringBuilders.build(new StringBuilder(String.valueOf(size).length() + 15), "negative size: ", size));
                return;
            } else {
                desc = OggUtil.format("%s (%s) must be less than size (%s)", "index", index, size);
            }
            throw new IndexOutOfBoundsException(desc);
        }
    }

    /**
     * Keeps at most k entries. When the queue is full, the candidate is considered only if the
     * head's count and value are both no greater than the new ones. An entry the queue already
     * contains, judged by equals, is skipped. After an add that pushes the size past k, poll
     * removes the head.
     */
    public static void offerTopK(int k, long denominator, String receiverAddrType, int totalAmount, PriorityQueue queue) {
        TopKEntry entry = new TopKEntry(totalAmount, denominator, receiverAddrType);
        if (queue.size() != k || ((TopKEntry)queue.peek()).count <= totalAmount && ((TopKEntry)queue.peek()).value <= denominator) {
            if (!queue.contains(entry)) {
                queue.add(entry);
                if (queue.size() > k) {
                    queue.poll();
                }
            }
        }
    }

    /**
     * Joins shingleSize consecutive tokens starting at startIndex with single spaces, with no
     * space after the last. Example: ["a","b","c","d"] with size 2 and start 1 gives "b c". If the
     * range runs past the end of the array, it logs and returns an empty result.
     */
    public static String buildShingle(String[] document, int shingleSize, int startIndex) {
        if (document.length < startIndex + shingleSize) {
            int level = LogUtils2.level;
            LogUtils2.log("Unable to construct shingle");
            return "";
        } else {
            StringBuilder shingleBuilder = new StringBuilder();

            for(int i = startIndex; i < startIndex + shingleSize - 1; ++i) {
                shingleBuilder.append(document[i]);
                shingleBuilder.append(' ');
            }

            shingleBuilder.append(document[startIndex + shingleSize - 1]);
            return shingleBuilder.toString();
        }
    }

    // Raises the base to the given power modulo 1073807359 by repeated squaring.
    public static long modPow(int exponent, long randomSequenceFilePath) {
        // Expects an exponent of at least 1, which is the only base case. The base should already
        // be below the modulus so its square fits in a long.
        if (exponent == 1) {
            return randomSequenceFilePath;
        } else {
            long x = randomSequenceFilePath * randomSequenceFilePath % 1073807359L;
            int rem = exponent >> 1;
            // Example with base 3 and exponent 5: the base squares to 9, the call recurses with 9
            // and 2, then with 81 and 1, which returns 81. The odd exponent then multiplies back
            // the factor 3, giving 243.
            return (exponent & 1) == 0 ? modPow(rem, x) % 1073807359L : modPow(rem, x) % 1073807359L * randomSequenceFilePath % 1073807359L;
        }
    }

    /**
     * Accepts 0 <= start <= end <= size, so start == end == size is a valid empty range. Otherwise
     * it reports the first problem found, in this order: a start outside 0..size, an end inside
     * 0..size but before start, then an end outside 0..size. Example: start 2, end 1, size 5 gives
     * "end index (1) must not be less than start index (2)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start >= 0 && end >= start && end <= size) {
            return;
        }
        String badPositionIndex;
        if (start < 0 || start > size) {
            badPositionIndex = badPositionMessage(start, size, "start index");
            throw new IndexOutOfBoundsException(badPositionIndex);
        }

        if (end >= 0 && end <= size) {
            badPositionIndex = OggUtil.format("end index (%s) must not be less than start index (%s)", end, start);
            throw new IndexOutOfBoundsException(badPositionIndex);
        }

        badPositionIndex = badPositionMessage(end, size, "end index");
        throw new IndexOutOfBoundsException(badPositionIndex);
    }

    /**
     * Polynomial hash over the first shingleSize tokens, in order. Each token's fingerprint is
     * offset by 2147483647 and reduced, then hash = hash * 16785407 + token, all modulo
     * 1073807359. Reducing the product before adding keeps the intermediate sum small, and the
     * same tokens in a different order hash differently.
     */
    public static long computeShingleHash(String[] shingle, int shingleSize) {
        long firstTokenHash = ConfigReader.fingerprint(shingle[0]);
        long hash = (firstTokenHash + 2147483647L) % 1073807359L;

        for(int i = 1; i < shingleSize; ++i) {
            long tokenHash = ConfigReader.fingerprint(shingle[i]);
            long newhash = (tokenHash + 2147483647L) % 1073807359L;
            hash = (newhash + hash * 16785407L % 1073807359L) % 1073807359L;
        }

        return hash;
    }

    /**
     * Builds the message for an index outside 0..size; index 7 with size 5 gives "<desc> (7) must
     * not be greater than size (5)". A negative size goes to Counter.fail, and null is returned.
     */
    public static String badPositionMessage(int index, int size, String desc) {
        if (index < 0) {
            return OggUtil.format("%s (%s) must not be negative", desc, index);
        }
        if (size >= 0) {
            return OggUtil.format("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
        int length = String.valueOf(size).length();
        Counter.fail(StringBuilders.build(new StringBuilder(length + 15), "negative size: ", size));
        return null;
    }
}
