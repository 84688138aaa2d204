package unnamed;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Reports the outcome of starting the Pangle SDK to the log.
 */
public final class SdkStartCallback implements TTAdSdk.Callback {
    public static final ExceptionHandlerHolder logger = new ExceptionHandlerHolder();

    public void success() {
        logger.getClass();
    }

    public void fail(int code, String message) {
        logger.getClass();
    }
}
