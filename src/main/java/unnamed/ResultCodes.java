package unnamed;

import java.io.File;
import java.util.HashMap;

/**
 * Pay SDK result codes (9000 paid, 8000 processing, 4000 failed, 5000 repeated, 6001 cancelled,
 * 6002 network error, 6004 unknown) and small helpers of the SDK glue.
 */
public final class ResultCodes {
    private ResultCodes() {
    }

    /** The known code, or 6004 (unknown) for any other value. */
    public static int fromCode(int code) {
        switch (code) {
            case 9000:
            case 8000:
            case 4000:
            case 5000:
            case 6001:
            case 6002:
                return code;
            default:
                return 6004;
        }
    }

    public static int statusOf(int code) {
        return code;
    }

    public static String memoOf(int code) {
        switch (code) {
            case 9000:
                return "处理成功";
            case 8000:
                return "正在处理中";
            case 4000:
                return "系统繁忙，请稍后再试";
            case 5000:
                return "重复请求";
            case 6001:
                return "用户取消";
            case 6002:
                return "网络连接异常";
            default:
                return "支付结果未知";
        }
    }

    /** The value, or "" for null. */
    public static String format(String value) {
        return value == null ? "" : value;
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** A local image the share can read: an existing file. */
    public static boolean isValidImageUrl(String path) {
        return path != null && new File(path).isFile();
    }

    public static HashMap mapOf(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }
}
