package unnamed;

import com.garrolix.libs.android.plugins.login.activity.UnifyResetPwdActivity;

/**
 * Request helper of the reset-password screen: device info and headers for its requests, and the
 * screen the answers are shown on.
 */
public final class ResetPwdPresenter extends ApiClient {
    public final Object context;
    public final UnifyResetPwdActivity activity;
    public UnifyResetPwdActivity host;

    public ResetPwdPresenter(AppContext context, UnifyResetPwdActivity activity, int kind, boolean flag) {
        super(context, activity, kind, flag);
        this.context = context;
        this.activity = activity;
        this.host = activity;
    }
}
