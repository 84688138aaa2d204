/*
 * Decodes base-64 text to bytes by mapping each UTF-8 input byte through Base64Tables.DECODE_TABLE
 * and packing four six-bit digits into three bytes. A fast loop takes whole four-digit groups.
 * Anything else goes through a state machine that counts the digits of the current group and any
 * trailing padding.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class Base64Decoder {
  public static final Charset UTF8 = Charset.forName("UTF-8");
  public static byte[] decode(String v) {
    byte[] bytes = v.getBytes(UTF8);
    int count = bytes.length;
    // Upper bound of three bytes per four characters, e.g. 8 characters give 6; the unused tail is
    // trimmed at the end.
    int output = (count * 3) / 4;
    byte[] outputBytes = new byte[output];
    int[] table = Base64Tables.DECODE_TABLE;
    int j = 0;
    int decode = 0;
    // decode counts the 0–3 digits of the group held in caretState; 4 means a second padding
    // marker is required, and 5 means only skipped characters may follow.
    int caretState = 0;
    int outputStart = 0;
    boolean valid = true;
    while (j < count) {
      if (decode == 0) {
        // Fast path: whole groups of four characters
        int inputState;
        while (true) {
          inputState = j + 4;
          // Any negative table value makes the OR negative, so one test sends a group holding a
          // non-digit to the slow path.
          if (inputState > count || (caretState = ((table[bytes[j] & 255] << 18) | (table[bytes[j + 1] & 255] << 12) | (table[bytes[j + 2] & 255] << 6) | table[bytes[j + 3] & 255])) < 0) break;
          outputBytes[outputStart + 2] = (byte)caretState;
          outputBytes[outputStart + 1] = (byte)(caretState >> 8);
          outputBytes[outputStart] = (byte)(caretState >> 16);
          outputStart += 3;
          j = inputState;
        }
        if (j >= count) break;
      }
      // A non-negative value is a digit and -1 is skipped; -2 is padding, accepted only after two
      // or three digits; any other value fails.
      int i = table[bytes[j] & 255];
      if (decode != 0) {
        if (decode != 1) {
          if (decode != 2) {
            if (decode != 3) {
              if (decode != 4) {
                if (decode == 5 && i != -1) {
                  valid = false;
                  break;
                }
              } else if (i == -2) decode++;
              else if (i != -1) {
                valid = false;
                break;
              }
            } else if (i >= 0) {
              caretState = i | caretState << 6;
              outputBytes[outputStart + 2] = (byte)caretState;
              outputBytes[outputStart + 1] = (byte)(caretState >> 8);
              outputBytes[outputStart] = (byte)(caretState >> 16);
              outputStart += 3;
              decode = 0;
            } else if (i == -2) {
              // Three digits (18 bits) give two bytes; the shifts drop the two filler bits.
              outputBytes[outputStart + 1] = (byte)(caretState >> 2);
              outputBytes[outputStart] = (byte)(caretState >> 10);
              outputStart += 2;
              decode = 5;
            } else if (i != -1) {
              valid = false;
              break;
            }
          } else if (i >= 0) {
            decode++;
            caretState = i | caretState << 6;
          } else if (i == -2) {
            outputBytes[outputStart] = (byte)(caretState >> 4);
            ++outputStart;
            decode = 4;
          } else if (i != -1) {
            valid = false;
            break;
          }
        } else if (i >= 0) {
          decode++;
          caretState = i | caretState << 6;
        } else if (i != -1) {
          valid = false;
          break;
        }
      } else if (i >= 0) {
        decode++;
        caretState = i;
      } else if (i != -1) {
        valid = false;
        break;
      }
      ++j;
    }
    // States 1 and 4 are rejected; states 2 and 3 mean the input ended without padding, and their
    // bytes are flushed anyway.
    if (valid && decode != 1 && decode != 4) {
      if (decode == 2) {
        outputBytes[outputStart++] = (byte)(caretState >> 4);
      } else if (decode == 3) {
        outputBytes[outputStart++] = (byte)(caretState >> 10);
        outputBytes[outputStart++] = (byte)(caretState >> 2);
      }
      if (outputStart == output) return outputBytes;
      byte[] r = new byte[outputStart];
      System.arraycopy(outputBytes, 0, r, 0, outputStart);
      return r;
    }
    Counter.error("bad base-64");
    return null;
  }
}
