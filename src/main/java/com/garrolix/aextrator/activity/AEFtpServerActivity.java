/*
 * Runs a file server on port 9999 from the app's root Uri and shows its state while the screen is
 * kept on. onActivityCreated binds the views, wires Stop to finish() and Retry to startServer,
 * builds the controller and Wi-Fi manager, then starts the server. startServer stops any server
 * the controller still holds, starts a new thread and posts a start task to the UI, or shows the
 * disconnected state if starting throws. onDestroy stops and clears the controller's server.
 */
package com.garrolix.aextrator.activity;

import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.entity.Format;

import unnamed.AppUrlUtils;

import unnamed.Analytics;

import unnamed.BaseActivity;
import unnamed.UiRunnable;
import unnamed.ServerStartTask;

import java.io.IOException;
import java.util.List;

import unnamed.MediaEvent;

import unnamed.FtpServer;

import unnamed.FtpServerPresenter;

import unnamed.FtpServerController;

import unnamed.FtpServerThread;

import unnamed.FormatListener;

public class AEFtpServerActivity extends BaseActivity implements FormatListener
{
    public static final int DEFAULT_FLAG = 0;
    // Views
    public ViewGroup adContainer = null;
    public ImageView iconView = null;
    public TextView urlText = null;
    public TextView tipsText = null;
    public Button retryButton = null;
    public Button stopButton = null;
    public ViewGroup areaAdContainer = null;

    /**
     * Typed as the presenter, but startServer and onDestroy cast it to FtpServerController, so it
     * must be that class, as built in onActivityCreated, before either runs.
     */
    public FtpServerPresenter ftpController = null;
    public WifiManager wifiManager = null;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        // Keeps the display on for as long as this window is shown.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_ftp_server);
        initToolbar();
        setTitle(R.string.jywgx);

        this.adContainer = getView(R.id.ll_ad);
        this.iconView = getView(R.id.iv_icon);
        this.urlText = getView(R.id.tv_url);
        this.tipsText = getView(R.id.tv_tips);
        this.retryButton = getView(R.id.btn_retry);
        this.stopButton = getView(R.id.btn_stop);
        this.areaAdContainer = getView(R.id.ll_area_ad);

        stopButton.setOnClickListener(r -> this.finish());
        retryButton.setOnClickListener(r -> this.startServer());

        ftpController = new FtpServerController(getApp(), AEFtpServerActivity.this);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        Analytics.getInstance().trackPoint(this, "point_236");

        startServer();
    }

    public final void startServer()
    {
        // Without the "ftp_vip" feature the server is never started and only the message branch
        // below runs.
        boolean xssyb = hasFeatureAuth("ftp_vip");
        if (xssyb)
        {
            FtpServerPresenter presenter = this.ftpController;
            Uri rootUri = AppUrlUtils.getRootUri(getApplicationContext());
            FtpServerController controller = (FtpServerController) presenter;
            // Stop any server that is still running before starting a new one
            FtpServer oldServer = controller.server;
            if (oldServer != null)
            {
                oldServer.stop();
            }
            FtpServerThread server = new FtpServerThread(controller.app, 9999, rootUri,
                    "https://www.appsite.example/app_file_web_server_v2.html");
            // Stored before start(), so if start() throws, the next retry or onDestroy still finds
            // it and stops it.
            controller.server = server;
            try
            {
                server.start();
                AEFtpServerActivity view = (AEFtpServerActivity) controller.view;
                // The port passed here matches the one given to the server thread above.
                view.runOnSafeUiThread(new ServerStartTask(view, 9999, 1));
            }
            catch (IOException e)
            {
                // The UI then shows the disconnected icon and the Retry button, letting the user
                // call startServer again.
                e.printStackTrace();
                ((AEFtpServerActivity) controller.view).resetUi();
            }
        }
        else
        {
            // The same message goes to a toast and the URL field, and the tips and Stop button are
            // hidden.
            toastInfo(R.string.cgnzszdhykf);
            urlText.setText(R.string.cgnzszdhykf);
            tipsText.setVisibility(View.GONE);
            stopButton.setVisibility(View.GONE);
        }
    }

    public String getLocalIpAddress()
    {
        // Returns null when Wi-Fi is off, there is no connection info, the address is zero, or the
        // first octet is 0, so callers must handle null.
        boolean wifiDisable = this.wifiManager == null || !this.wifiManager.isWifiEnabled();
        if (wifiDisable)
        {
            return null;
        }
        WifiInfo wifiInfo = this.wifiManager.getConnectionInfo();
        if (wifiInfo == null)
        {
            return null;
        }
        int ipAddress = wifiInfo.getIpAddress();
        // Zero means no address is assigned; otherwise 0x0101A8C0 splits, lowest byte first, into
        // 192.168.1.1.
        if (ipAddress == 0)
        {
            return null;
        }
        // The address is stored with the first octet in the lowest byte
        String ip = ((ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF) + "." + (ipAddress >> 24 & 0xFF));
        // A decimal octet's text starts with "0" only when the octet is 0.
        if (ip.startsWith("0"))
        {
            return null;
        }
        return ip;
    }

    public void resetUi()
    {
        // Posted to the UI thread because it is also reached from the server start failure path
        // and from onDestroy.
        runOnSafeUiThread(() ->
        {
            this.iconView.setBackgroundResource(R.mipmap.ftp_disconnected);
            this.urlText.setText(R.string.wlyd);
            this.retryButton.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        FtpServerController controller = (FtpServerController) this.ftpController;
        FtpServer server = controller.server;
        // The UI is reset in both branches; only a held server is stopped and cleared.
        if (server == null)
        {
            ((AEFtpServerActivity) controller.view).resetUi();
        }
        else
        {
            server.stop();
            ((AEFtpServerActivity) controller.view).resetUi();
            controller.server = null;
        }
    }

    /**
     * Loaded formats are ignored by this screen.
     */
    @Override
    public void onFormatsLoaded(List<Format> formats)
    {

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Posted again on every resume, two seconds later, with flag 0.
        adContainer.postDelayed(new UiRunnable(this, 0), 2000L);
    }

    @Override
    public void onEventReceived(MediaEvent event)
    {

    }
}
