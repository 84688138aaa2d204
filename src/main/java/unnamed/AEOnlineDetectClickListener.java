/*
 * Handles a dialog button press for AEOnlineDetectActivity, acting on an action code fixed at
 * construction rather than on which button was pressed. Action 0 reads the URL field, gives the
 * activity's WebView a random user agent, clears earlier results, loads the page and queues a GET
 * request through the activity's detector. Any other action closes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEOnlineDetectActivity;

import java.util.HashMap;

public final class AEOnlineDetectClickListener
        implements DialogInterface.OnClickListener {

    public final int action;
    public final AEOnlineDetectActivity activity;

    public AEOnlineDetectClickListener(AEOnlineDetectActivity aEOnlineDetectActivity, int i) {
        this.action = i;
        this.activity = aEOnlineDetectActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                // Writes TRUE under KAEU before the URL is checked, so this happens even when the
                // field turns out empty.
                ActivityAction.with(this.activity.getApp()).put(Boolean.TRUE, "KAEU", false);
                String trim = this.activity.urlEdit.getText().toString().trim();
                // A blank or whitespace-only URL shows an error toast and returns before anything
                // is cleared or loaded.
                if (StringUtils.isEmpty(trim)) {
                    this.activity.toastError(R.string.qsrspwz);
                    return;
                }
                // Desktop mode picks index 0 to 24 of the alternate list, otherwise index 0 to 17
                // of the default list. The choice is kept in activity.userAgent and also set on
                // the WebView.
                if (this.activity.desktopCheck.isChecked()) {
                    this.activity.userAgent = HttpClientFactory.ALTERNATE_USER_AGENTS[HttpClientFactory.RANDOM.nextInt(25)];
                    this.activity.webView.getSettings().setUserAgentString(this.activity.userAgent);
                } else {
                    this.activity.userAgent = HttpClientFactory.DEFAULT_USER_AGENTS[HttpClientFactory.RANDOM.nextInt(18)];
                    this.activity.webView.getSettings().setUserAgentString(this.activity.userAgent);
                }
                // Old results are dropped before the new page and request start.
                this.activity.resultList.clear();
                this.activity.runOnSafeUiThread(new OnlineDetectTask(this.activity, 2));
                this.activity.webView.setVisibility(0);
                this.activity.webView.clearCache(true);
                this.activity.webView.clearHistory();
                this.activity.webView.loadUrl(trim);
                BaseTask taskOwner = this.activity.detector;
                HashMap hashMap = new HashMap();
                // Throws NullPointerException here if the activity has no detector, before any
                // request task is built.
                taskOwner.getClass();
                DetectRequestTask httpRequestTask = new DetectRequestTask(taskOwner, trim, "GET", hashMap, "");
                TaskExecutor2.execute(httpRequestTask);
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
