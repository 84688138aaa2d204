package unnamed;

/**
 * The presenter of a welcome screen: the permission step, then the config answer.
 */
public interface WelcomeContract {
    void checkPermissions();

    void onConfigLoaded(com.alibaba.fastjson.JSONObject data);

    void onConfigFailed();
}
