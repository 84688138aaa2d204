package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * One QQ share: its request type and the session it is made under. Sending hands it to the QQ app;
 * without the QQ app installed the listener gets an error.
 */
public final class ShareRequest {
    public final AccessToken token;
    public String requestType = "";
    public Bundle params = new Bundle();

    public ShareRequest(AccessToken token) {
        this.token = token;
    }

    /**
     * The share parameters with the request type and app id.
     */
    public Bundle buildBundle() {
        Bundle bundle = new Bundle(params);
        bundle.putString("req_type", requestType);
        if (token != null && token.appId != null) {
            bundle.putString("appid", String.valueOf(token.appId));
        }
        return bundle;
    }

    public void sendToQq(Activity activity, Bundle shareParams, RequestCallback listener) {
        params = new Bundle(shareParams);
        if (!PackageUtils.isQqInstalled(activity)) {
            listener.onError(new AdError2(-6, "QQ is not installed", "share to QQ is not available", 11));
            return;
        }
        Uri uri = Uri.parse("mqqapi://share/to_fri?src_type=app&version=1&" + UrlEncoder.encode(buildBundle()));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.tencent.mobileqq");
        try {
            activity.startActivityForResult(intent, 10103);
        } catch (RuntimeException e) {
            listener.onError(new AdError2(-6, "QQ share failed", String.valueOf(e), 11));
        }
    }
}
