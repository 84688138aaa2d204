/*
 * Updates the FTP screen once the server is listening on the given port. Without a local address
 * it resets the UI. Otherwise it shows the connected icon, the ftp URL and the tips, and swaps the
 * retry button for the stop button.
 */
package unnamed;

import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEFtpServerActivity;

/**
 * kind 1: the LAN server is listening on port; shows ftp://&lt;Wi-Fi address&gt;:port and the
 * tips, or, without a Wi-Fi address, the disconnected state with the retry button.
 */
public class ServerStartTask implements Runnable {
    public final AEFtpServerActivity activity;
    public final int port;
    public final int kind;

    public ServerStartTask(AEFtpServerActivity activity, int port, int kind) {
        this.activity = activity;
        this.port = port;
        this.kind = kind;
    }

    @Override
    public void run() {
        String ip = activity.getLocalIpAddress();
        if (ip == null) {
            activity.resetUi();
            return;
        }
        // The help link stays empty unless the presenter's server is an FtpServerThread, so in
        // every other case the tips are formatted with an empty string.
        String help = "";
        FtpServerPresenter presenter = activity.ftpController;
        if (presenter != null && presenter.server instanceof FtpServerThread) {
            help = ((FtpServerThread) presenter.server).helpPageUrl;
        }
        activity.iconView.setBackgroundResource(R.mipmap.ftp_connected);
        activity.urlText.setText("ftp://" + ip + ":" + port);
        activity.tipsText.setText(activity.getString(R.string.ftp_tips, help));
        activity.tipsText.setVisibility(View.VISIBLE);
        activity.retryButton.setVisibility(View.GONE);
        activity.stopButton.setVisibility(View.VISIBLE);
    }
}
