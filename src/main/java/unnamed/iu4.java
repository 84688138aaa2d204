package unnamed;

import java.util.HashMap;

/** Told the outcome of a payment, and of the payment SDK's own report. */
public interface iu4 {
    void onPaySuccess(String result, HashMap params);

    void onPayFailed(int code, String message, String extra);

    void n();

    void n(String message);
}
