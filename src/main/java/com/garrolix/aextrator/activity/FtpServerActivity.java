/*
 * Runs an Apache FtpServer on port 9999 that serves the app's work directory to anonymous logins,
 * and shows whether it is running. startFtpServer runs only when the "ftp_vip" feature check
 * passes. onActivityCreated sets up the views, the FtpPresenter and the WifiManager, then calls
 * startFtpServer. The server wrapper lives in FtpPresenter.server: startFtpServer replaces it, and
 * onDestroy stops it and clears it. Success reaches the UI through FtpStartedRunnable and failure
 * through showServerStopped, and both run via runOnSafeUiThread. getLocalIpAddress turns the Wi-Fi
 * connection's integer address into dotted text.
 */
package com.garrolix.aextrator.activity;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.App;
import com.garrolix.aextrator.entity.Format;

import core.common.app.ScriptStore;
import core.common.app.activity.BaseActivity;
import core.common.app.activity.FtpBannerRunnable;
import core.common.app.activity.FtpRetryClickListener;
import core.common.app.activity.FtpStartedRunnable;
import core.common.app.activity.FtpStopClickListener;
import core.common.app.activity.FtpStoppedRunnable;
import core.common.app.presenter.ServerPresenter;
import core.common.app.presenter.impl.FtpPresenter;
import core.common.app.presenter.impl.ServerStoppedCallback;
import core.common.app.server.FtpServerWrapper;
import core.common.app.view.FtpCallback;
import core.common.lib.android.tools.stat.Analytics;
import core.common.lib.kit.util.StringUtils;
import core.common.media.AudioInfo;

import java.util.List;

import org.apache.ftpserver.ConnectionConfigFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

public class FtpServerActivity extends BaseActivity implements FtpCallback {
	public static final int defaultFlag = 0;

	public ImageView iconView = null;
	public TextView urlView = null;
	public TextView tipsView = null;
	public Button retryButton = null;
	public Button stopButton = null;

	public ViewGroup adLayout;
	public ViewGroup areaAdLayout = null;

	/**
	 * Always an FtpPresenter at runtime, and both startFtpServer and onDestroy cast it to reach
	 * its server field.
	 */
	public ServerPresenter ftpPresenter = null;
	public WifiManager wifiManager = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_ftp_server);
		initToolbar();
		setTitle(R.string.jywgx);

		adLayout = (ViewGroup) getView(R.id.ll_ad);
		iconView = (ImageView) getView(R.id.iv_icon);
		urlView = (TextView) getView(R.id.tv_url);
		tipsView = (TextView) getView(R.id.tv_tips);
		retryButton = (Button) getView(R.id.btn_retry);
		stopButton = (Button) getView(R.id.btn_stop);
		areaAdLayout = (ViewGroup) getView(R.id.ll_area_ad);

		stopButton.setOnClickListener(new FtpStopClickListener(this));
		retryButton.setOnClickListener(new FtpRetryClickListener(this));

		this.ftpPresenter = new FtpPresenter(getApp(), this);
		// Obtained from the application context; getLocalIpAddress treats a null manager as having
		// no address.
		wifiManager = (WifiManager) this.getApplicationContext().getSystemService(WIFI_SERVICE);

		Analytics.getInstance().track(this, "point_236");

		// The retry button is passed in only to fit the View parameter.
		startFtpServer(retryButton);
	}

	@Override
	public void onFormatsLoaded(List<Format> formats) {
		// nothing
	}

	@Override
	public void onFileInfoLoaded(AudioInfo fileInfo) {
		// nothing
	}

	@Override
	public void onDestroy() {
		// A running wrapper is stopped with a ServerStoppedCallback and then cleared. With no
		// wrapper, the stopped state is reported directly.
		super.onDestroy();
		FtpPresenter presenter = (FtpPresenter) this.ftpPresenter;
		FtpServerWrapper server = presenter.server;
		if (server == null) {
			((FtpServerActivity) presenter.view).showServerStopped();
		} else {
			server.stop(new ServerStoppedCallback(presenter));
			presenter.server = null;
		}
	}

	/**
	 * Returns null when Wi-Fi is off, there is no connection info, the address is 0, or the first
	 * dotted part is 0.
	 */
	public String getLocalIpAddress() {
		if (this.wifiManager == null || !this.wifiManager.isWifiEnabled()) {
			return null;
		}

		WifiInfo wifiInfo = this.wifiManager.getConnectionInfo();
		if (wifiInfo == null) {
			return null;
		}

		int ipAddress = wifiInfo.getIpAddress();
		if (ipAddress == 0) {
			return null;
		}

		// the address int holds the bytes lowest first
		String ip = (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF) + "."
				+ (ipAddress >> 24 & 0xFF);
		// The text can start with "0" only when the lowest byte is 0.
		if (ip.startsWith("0")) {
			return null;
		}
		return ip;
	}

	public final void startFtpServer(View view) {
		// Without the feature the else branch shows a message and hides the controls, and no
		// server is created.
		if (hasFeatureAuth("ftp_vip")) {
			FtpPresenter presenter = (FtpPresenter) this.ftpPresenter;
			FtpServerWrapper oldServer = presenter.server;
			// An earlier server is stopped with a null callback, so no stopped notice is sent for
			// it.
			if (oldServer != null) {
				oldServer.stop(null);
			}
			FtpServerWrapper server = new FtpServerWrapper();
			presenter.server = server;
			String homeDirectory = ScriptStore.getWorkDir(App.instance);
			FtpServer oldFtpServer = server.ftpServer;
			if (oldFtpServer != null) {
				oldFtpServer.stop();
			}
			ConnectionConfigFactory configFactory = new ConnectionConfigFactory();
			// Together with the "anonymous" user below, this lets clients connect without
			// credentials, and the user's home directory limits them to the work directory.
			configFactory.setAnonymousLoginEnabled(true);
			ListenerFactory listenerFactory = new ListenerFactory();
			listenerFactory.setPort(9999);
			BaseUser user = new BaseUser();
			user.setName("anonymous");
			if (StringUtils.isNotBlank(new String[]{null})) {
				user.setPassword(null);
			}
			user.setHomeDirectory(homeDirectory);
			FtpServerFactory serverFactory = new FtpServerFactory();
			serverFactory.setConnectionConfig(configFactory.createConnectionConfig());
			serverFactory.addListener("default", listenerFactory.createListener());
			// If saving the user or creating the server throws, ftpServer stays null, and the code
			// below reports the server as stopped.
			try {
				serverFactory.getUserManager().save(user);
				server.ftpServer = serverFactory.createServer();
			} catch (FtpException e) {
				e.printStackTrace();
			}
			FtpServer ftpServer = presenter.server.ftpServer;
			if (ftpServer != null) {
				try {
					// On success the started runnable gets the same port 9999 and the method
					// returns; if start throws, control falls through to showServerStopped.
					ftpServer.start();
					FtpServerActivity activity = (FtpServerActivity) presenter.view;
					activity.runOnSafeUiThread(new FtpStartedRunnable(activity, 9999));
					return;
				} catch (FtpException e) {
					e.printStackTrace();
				}
			}
			((FtpServerActivity) presenter.view).showServerStopped();
		} else {
			// The message goes both to a toast and to the URL field, and the tips and stop button
			// are hidden because no server is running.
			toastInfo(R.string.cgnzszdhykf);
			urlView.setText(R.string.cgnzszdhykf);
			tipsView.setVisibility(View.GONE);
			stopButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Goes through runOnSafeUiThread, so it may be called from the server's stop callback as well
	 * as from the UI thread.
	 */
	public void showServerStopped() {
		runOnSafeUiThread(new FtpStoppedRunnable(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// The banner is posted 2000 ms after each resume.
		adLayout.postDelayed(new FtpBannerRunnable(this), 2 * 1000);
	}
}
