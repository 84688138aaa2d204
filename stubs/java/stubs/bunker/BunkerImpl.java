/*
 * Stand-in for the maker's native library "bunker", which cannot be had. The C trampolines in
 * stubs/native/bunker.c forward Bunker.f0001..f0018 here. It hides and decodes nothing: the text and
 * byte forms pass their input through unchanged. Where the code hashes or encrypts with a key, the
 * digests and the DES cipher are real; the verifiers answer false; f0018 only records the app.
 */
package stubs.bunker;

import android.app.Application;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class BunkerImpl {
    public static Application app;

    private BunkerImpl() {
    }

    private static String text(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    private static byte[] bytes(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] Bunker_f0001(byte[] data) {
        return data;
    }

    public static String Bunker_f0002(byte[] data) {
        return text(data);
    }

    public static byte[] Bunker_f0003(byte[] data, String key) {
        return des(Cipher.ENCRYPT_MODE, data, key);
    }

    public static String Bunker_f0004(byte[] data, String key) {
        byte[] out = des(Cipher.ENCRYPT_MODE, data, key);
        return out == null ? null : Base64.getEncoder().encodeToString(out);
    }

    public static byte[] Bunker_f0005(byte[] data) {
        return data;
    }

    public static byte[] Bunker_f0006(String text) {
        return bytes(text);
    }

    public static byte[] Bunker_f0007(byte[] data, String key) {
        return des(Cipher.DECRYPT_MODE, data, key);
    }

    public static byte[] Bunker_f0008(String cipherText, String key) {
        try {
            return des(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(cipherText), key);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    public static byte[] Bunker_f0009(byte[] data) {
        return digest("MD5", data);
    }

    public static String Bunker_f0010(byte[] data) {
        return hex(digest("MD5", data));
    }

    public static String Bunker_f0011(byte[] data) {
        return hex(digest("SHA-1", data));
    }

    public static byte[] Bunker_f0012(String hex) {
        if (hex == null || hex.length() % 2 != 0) return null;
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    public static String Bunker_f0013(byte[] data) {
        return hex(data);
    }

    public static byte[] Bunker_f0014(String text) {
        return bytes(text);
    }

    public static boolean Bunker_f0015(String text) {
        return false;
    }

    public static String Bunker_f0016(String text, String sg1, String sg2, String sg3) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(bytes(sg1 + sg2 + sg3), "HmacSHA256"));
            return hex(mac.doFinal(bytes(text)));
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean Bunker_f0017(String text, Object data) {
        return false;
    }

    public static void Bunker_f0018(Application application) {
        app = application;
    }

    private static byte[] des(int mode, byte[] data, String key) {
        if (data == null || key == null || key.length() < 8) return null;
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(mode, new SecretKeySpec(bytes(key.substring(0, 8)), "DES"));
            return c.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data == null ? new byte[0] : data);
        } catch (Exception e) {
            return null;
        }
    }

    private static String hex(byte[] data) {
        if (data == null) return null;
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
