package unnamed;

import com.garrolix.libs.android.plugins.login.activity.UnifyRegisterActivity;

/**
 * Request helper of the register screen: device info and headers for its requests, and the screen
 * the answers are shown on.
 */
public final class RegisterPresenter extends ApiClient {
    public final Object context;
    public final UnifyRegisterActivity activity;
    public UnifyRegisterActivity registerActivity;

    public RegisterPresenter(AppContext context, UnifyRegisterActivity activity, int kind, boolean flag) {
        super(context, activity, kind, flag);
        this.context = context;
        this.activity = activity;
        this.registerActivity = activity;
    }
}
