package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEOnlineDetectActivity;

import java.util.HashMap;

/**
 * Buttons of the online detection screen, as a view click and as a dialog button. kind 10:
 * load the page in the url box (the load button, the agreement dialog for a url passed in, and,
 * with a link, the clipboard offer, which first puts the link into the url box).
 *
 * Loading clears the previous results, picks the user agent (a desktop one when "desktop site"
 * is checked, else the WebView's own), shows the WebView and loads the url; the page address
 * itself is examined too, in case it is a media file.
 */
public class DialogClickListener3 implements DialogInterface.OnClickListener, View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final String link;

    public DialogClickListener3(int kind, AEOnlineDetectActivity activity) {
        this(kind, activity, null);
    }

    public DialogClickListener3(int kind, AEOnlineDetectActivity activity, String link) {
        this.kind = kind;
        this.owner = activity;
        this.link = link;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        run();
    }

    @Override
    public void onClick(View v) {
        run();
    }

    private void run() {
        if (kind == 10) {
            load((AEOnlineDetectActivity) owner, link);
        }
    }

    public static void load(AEOnlineDetectActivity activity, String link) {
        if (link != null) {
            activity.urlEdit.setText(link);
        }
        String url = activity.urlEdit.getText().toString().trim();
        if (StringUtils.isEmpty(url)) {
            activity.toastError(R.string.qsrspwz);
            return;
        }
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        if (activity.desktopCheck != null && activity.desktopCheck.isChecked()) {
            activity.userAgent = UserAgentPool.randomDesktop();
        } else {
            String own = android.webkit.WebSettings.getDefaultUserAgent(activity);
            activity.userAgent = StringUtils.isBlank(own) ? UserAgentPool.randomMobile() : own;
        }
        activity.webView.getSettings().setUserAgentString(activity.userAgent);
        activity.currentUrl = url;
        // Old results are dropped before the new page starts, so two pages never mix.
        synchronized (activity) {
            activity.resultList.clear();
        }
        if (activity.detector != null) {
            activity.detector.reset();
        }
        activity.runOnSafeUiThread(new OnlineDetectTask(activity, 1));
        activity.webView.clearCache(true);
        activity.webView.clearHistory();
        activity.webView.loadUrl(url);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", activity.userAgent);
        TaskExecutor2.execute(new DetectRequestTask(activity.detector, url, "GET", headers, null));
    }
}
