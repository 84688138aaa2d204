/*
 * Runs a file server over a root directory named by the launching intent and keeps it running
 * while this screen is open. onCreate reads ROOT_PATH and PORT and builds a TransportRequest that
 * links the activity, the application and the current FileServer, then calls startServer.
 * startServer replaces any running server, and onDestroy stops whatever server the request still
 * holds. Success, failure and shutdown are each reported by posting a task through
 * runOnSafeUiThread, and getLocalIp turns the Wi-Fi address into dotted text.
 */
package com.garrolix.libs.android.common.activity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fuyou.aextrator.R;

import java.io.File;
import java.io.IOException;

import unnamed.BaseActivity3;
import unnamed.BaseApplication;
import com.garrolix.libs.android.plugins.activity.ButtonClickListener;
import unnamed.ExitAction;
import unnamed.FileServer;
import unnamed.ScrollToIndexTask;
import unnamed.StringUtils;
import unnamed.TransportRequest;

public class WebFileServerActivity extends BaseActivity3 {
    public static final int NO_VALUE = 0;

    public ViewGroup adContainer;
    public ViewGroup areaAdContainer = null;

    public ImageView iconView = null;
    public TextView urlText = null;
    public TextView tipsText = null;
    public Button retryButton = null;
    public Button stopButton = null;

    /**
     * Shared by startServer and onDestroy; its fileServer slot holds the most recently created
     * server, and is null before the first start and after destroy.
     */
    public TransportRequest server = null;
    public WifiManager wifiManager = null;

    public String rootPath = null;

    /**
     * Fallback port used when the intent carries no PORT extra.
     */
    public int port = 8888;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the screen from turning off while this activity is shown, so clients can keep
        // using the server.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_common_activity_web_file_server);

        initToolbar();
        setTitle(R.string.lib_common_wfwjgl);

        adContainer = getView(R.id.ll_ad);
        iconView = getView(R.id.iv_icon);
        urlText = getView(R.id.tv_url);
        tipsText = getView(R.id.tv_tips);
        retryButton = getView(R.id.btn_retry);
        stopButton = getView(R.id.btn_stop);
        areaAdContainer = getView(R.id.ll_area_ad);

        stopButton.setOnClickListener(new ButtonClickListener(this, 0));
        retryButton.setOnClickListener(new ButtonClickListener(this, 1));

        BaseApplication application = (BaseApplication) getApplication();
        TransportRequest request = new TransportRequest(0);
        request.fileServer = null;
        request.activity = this;
        request.application = application;
        this.server = request;
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        this.rootPath = getIntent().getStringExtra("ROOT_PATH");
        this.port = getIntent().getIntExtra("PORT", port);
        // An empty root path cancels with RESULT_CANCELED and returns before startServer, so no
        // server is created without a directory to serve.
        if (StringUtils.isEmpty(rootPath)) {
            toastError(R.string.lib_common_cscw);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        startServer();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        TransportRequest request = this.server;
        BaseActivity3 activity = (WebFileServerActivity) request.activity;
        FileServer fileServer = (FileServer) request.fileServer;
        // With no server to stop, the same exit task is still posted, so both shutdown paths end
        // the same way.
        if (fileServer == null) {
            activity.runOnSafeUiThread(new ExitAction(28, activity));
            return;
        }
        fileServer.stopServer();
        activity.runOnSafeUiThread(new ExitAction(28, activity));
        // Cleared after stopping so a later call does not act on a server that is already stopped.
        request.fileServer = null;
    }

    /**
     * Returns null when Wi-Fi is off, when there is no connection info or address, or when the
     * text starts with 0. The int holds the first octet in its low byte, so 0x0101A8C0 is read low
     * to high as 192, 168, 1, 1 and gives 192.168.1.1.
     */
    public final String getLocalIp() {
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return null;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            int ipAddress = wifiInfo.getIpAddress();
            if (ipAddress != 0) {
                String ipString = (ipAddress & 0xFF) + "." +
                        ((ipAddress >> 8) & 0xFF) + "." +
                        ((ipAddress >> 16) & 0xFF) + "." +
                        (0xFF & (ipAddress >> 24));
                if (!ipString.startsWith("0")) {
                    return ipString;
                }
            }
        }
        return null;
    }

    public final void startServer() {
        TransportRequest request = this.server;
        File rootDir = new File(this.rootPath);
        int port = this.port;
        BaseActivity3 activity = (WebFileServerActivity) request.activity;
        // The previous server is stopped first, so a retry does not leave the old instance running
        // beside the new one on the same port.
        FileServer previous = (FileServer) request.fileServer;
        if (previous != null) {
            previous.stopServer();
        }
        // ensures FileServer's static state is initialised
        Object sharedState = FileServer.sharedState;
        BaseApplication application = (BaseApplication) request.application;
        FileServer fileServer = new FileServer(port);
        fileServer.application = application;
        fileServer.rootDir = rootDir;
        // Stored before starting, so even if startServer throws, onDestroy still finds this
        // instance and calls stopServer on it.
        request.fileServer = fileServer;
        try {
            fileServer.startServer();
            activity.runOnSafeUiThread(new ScrollToIndexTask(activity, port, 10));
        } catch (IOException e) {
            e.printStackTrace();
            activity.runOnSafeUiThread(new ExitAction(28, activity));
        }
    }
}
