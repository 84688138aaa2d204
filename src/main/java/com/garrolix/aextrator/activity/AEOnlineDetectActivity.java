/*
 * Loads a page in a WebView and passes every resource request it makes (URL, method, headers and
 * cookie) to a background DetectRequestTask that wraps `detector`. Media sources reported back
 * through addItem are collected in resultList without duplicates. Each report then posts an
 * OnlineDetectTask to the UI thread. Pressing OK runs startDetect, which turns the list into a
 * JSON array, passes it to AEVideoExtractActivity and closes this screen. onActivityCreated must
 * run first, because it assigns the views, `detector` and `userAgent` that the WebView callbacks
 * use.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import unnamed.BaseTask;
import unnamed.DetectRequestTask;
import unnamed.AppLogger;
import unnamed.LoginManager;
import unnamed.UserAgentPool;
import com.alibaba.fastjson.JSONArray;
import com.fuyou.aextrator.R;

import unnamed.OnlineDetectTask;
import unnamed.ClipboardTask;
import unnamed.FileActivityBase;
import unnamed.DialogClickListener3;

import unnamed.StringUtils;
import unnamed.TaskExecutor2;
import unnamed.MediaInfo;
import unnamed.MediaSource;
import unnamed.DetectListener;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

/**
 * 在线提取
 */
public class AEOnlineDetectActivity extends FileActivityBase implements DetectListener {

	public final static AppLogger logger = AppLogger.forClass(AEOnlineDetectActivity.class, AppLogger.DEFAULT);

	private static final Random random = new Random();

	public ViewGroup adContainer = null;
	public WebView webView = null;
	public EditText urlEdit = null;
	public AppCompatCheckBox forceRecordingCheck = null;
	public AppCompatCheckBox desktopCheck = null;
	public TextView infoText = null;
	public View loadButton = null;
	public View welcomeView;
	public View okButton = null;

	/**
	 * Media sources gathered from intercepted requests; addItem skips any source already present
	 * (by MediaSource.equals), and startDetect reads the list.
	 */
	public final ArrayList<MediaSource> resultList = new ArrayList<>();
	/**
	 * Stays null until onActivityCreated; every intercepted request is wrapped together with it in
	 * a DetectRequestTask.
	 */
	public BaseTask detector = null;

	public String currentUrl = null;
	public String initialUrl = null;
	/**
	 * The WebView's own agent string, or a pooled one when that is blank; it is copied onto each
	 * newly collected source.
	 */
	public String userAgent = null;

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Relies on onActivityCreated having assigned webView.
		webView.destroy();
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.ae_activity_online_detect);
		initToolbar();
		setTitle(R.string.zxtq);

		adContainer = getView(R.id.ll_ad);
		webView = getView(R.id.wv_web);
		urlEdit = getView(R.id.et_url);
		loadButton = getView(R.id.btn_load);
		welcomeView = getView(R.id.iv_welcome);
		okButton = getView(R.id.btn_ok);
		infoText = getView(R.id.tv_info);
		forceRecordingCheck = getView(R.id.accb_force_recording);
		desktopCheck = getView(R.id.accb_desktop);

		loadButton.setOnClickListener(new DialogClickListener3(10, this));

		initialUrl = null;
		// When this extra holds a URL, it fills the input and opens the limit dialog, and onResume
		// skips the clipboard check.
		initialUrl = getIntent().getStringExtra("KVUL");

		okButton.setOnClickListener(this::startDetect);
		// Created before the WebView clients are installed, so intercepted requests always find a
		// detector.
		detector = new BaseTask(getApp(), this);

		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setAllowContentAccess(true);
		webSetting.setAllowFileAccess(false);
		webSetting.setUseWideViewPort(true);

		webSetting.setPluginState(WebSettings.PluginState.ON);
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSetting.setDomStorageEnabled(true);
		webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		userAgent = webSetting.getUserAgentString();
		if (StringUtils.isBlank(userAgent)) {
			// nextInt(18) yields indexes 0 to 17, so USER_AGENTS must hold at least 18 entries.
			userAgent = UserAgentPool.USER_AGENTS[UserAgentPool.RANDOM.nextInt(18)];
		}
		webView.setWebViewClient(webClient);
		webView.setWebChromeClient(chromeClient);

		if (StringUtils.isNotBlank(initialUrl)) {
			urlEdit.setText(initialUrl);
			showLimitDialog();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The WebView could not be accessed during lifecycle callbacks, so both tasks are posted
		// with delays: 2 s here and 1 s for the clipboard task.
		adContainer.postDelayed(new OnlineDetectTask(this, 0), 2000);
		if (StringUtils.isBlank(initialUrl)) {
			urlEdit.postDelayed(new ClipboardTask(this, 0), 1000);
		}
	}

	public void startDetect(View v) {
		if (app.needLogin()) {
			LoginManager.getInstance().openLoginActivity(this);
			return;
		}

		// With nothing detected, an error toast is shown and the screen stays open.
		if (resultList.size() <= 0) {
			toastError(R.string.swjcdysp);
		} else {
			boolean forceRecording = forceRecordingCheck.isChecked();
			JSONArray keij = new JSONArray();
			for (int i = 0; i < resultList.size(); i++) {
				MediaSource source = resultList.get(i);
				// Forcing recording sets live on the very objects held in resultList, not on
				// copies.
				if (forceRecording) {
					source.live = true;
				}
				keij.add(source.toJsonString());
			}
			Intent intent = new Intent(this, AEVideoExtractActivity.class);
			// Each element is one source's JSON text, so two sources give an array of two strings.
			intent.putExtra("KEIJ", keij.toJSONString());
			startActivity(intent);
			// Closed after launching, so Back does not return to this screen.
			finish();
		}
	}

	@Override
	public final void addItem(MediaSource data) {
		// The user agent is only set on entries that are new, but the UI task below is posted even
		// for duplicates.
		if (!resultList.contains(data)) {
			data.userAgent = userAgent;
			resultList.add(data);
		}

		runOnSafeUiThread(new OnlineDetectTask(this, 2));
	}

	/**
	 * Touches a view, so it must run on the UI thread; the string resource gets the current list
	 * size as its argument.
	 */
	public static void updateCountText(AEOnlineDetectActivity activity) {
		String count = activity.getString(R.string.jcddsgyspwj, activity.resultList.size());
		activity.infoText.setText(count);
	}

	public final WebViewClient webClient = new WebViewClient() {
		@Override
		public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
			// Runs off the UI thread for every resource; the actual work goes to TaskExecutor2,
			// and returning super's result lets the WebView load the resource normally.
			String requestUrl = request.getUrl().toString();
			String method = request.getMethod();
			Map<String, String> headers = request.getRequestHeaders();

			CookieManager cookieManager = CookieManager.getInstance();
			String cookie = null;
			// Guards against a missing CookieManager, in which case the cookie stays null.
			if (cookieManager != null) {
				cookie = cookieManager.getCookie(requestUrl);
			}
			TaskExecutor2.execute(new DetectRequestTask(detector, requestUrl, method, headers, cookie));
			return super.shouldInterceptRequest(view, request);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean protocal = false;
			if (!StringUtils.isBlank(url)) {
				String surl = url.trim().toLowerCase();
				protocal = surl.startsWith("http") || surl.startsWith("ftp") || surl.startsWith("rtmp") || surl.startsWith("rtsp");
			}
			if (protocal) {
				view.loadUrl(url);
			}
			// Returning true in every case means the WebView never handles a navigation on its
			// own.
			return true;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Newer callback; it delegates to the string overload, which performs the scheme
			// check.
			shouldOverrideUrlLoading(view, request.getUrl().toString());
			return true;
		}

		@Override
		public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			CookieManager cookieManager = CookieManager.getInstance();
			String cookie = null;
			if (cookieManager != null) {
				cookie = cookieManager.getCookie(url);
			}
			// This older overload has no method or headers, so null is passed for both.
			TaskExecutor2.execute(new DetectRequestTask(detector, url, null, null, cookie));
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

		}

	};

	public final ChromeClient chromeClient = new ChromeClient();

	public final void showLimitDialog() {
		// Confirming uses DialogClickListener3(10, this); declining finishes the activity.
		alert(R.string.bqts, R.string.bqtsnr, R.string.lib_common_ty, new DialogClickListener3(10, this), R.string.lib_common_bty, (dialog, which) -> finish());
	}

	@Override
	public final void onMediaInfo(MediaInfo mediaInfo) {
	}

	@Override
	public final void onListLoaded(ArrayList list) {
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onStop() {
		super.onStop();

	}

}
