/*
 * Serves as the shared base for the playback-capture services. onCreate puts the service in the
 * foreground and adds a draggable floating widget with start, stop and done buttons. It also
 * probes for a usable sample rate and holds a screen-dim wake lock until onDestroy. Subclasses
 * supply readAudio, startCapture and stopCapture. The buttons get CaptureButtonListener instances
 * holding this service, and fields such as sampleRate, sampleCount, startTimeMillis and
 * timerRunning are the state the widget's timer text reads.
 */
package com.garrolix.aextrator.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AETasksActivity;

import unnamed.ApiHelper;
import unnamed.CaptureButtonListener;
import unnamed.CaptureUiRunnable;
import unnamed.ChannelHelper;
import unnamed.ChannelSupport;
import unnamed.DragTouchListener;
import unnamed.ExceptionHandlerHolder;
import unnamed.NotificationBuilder;
import unnamed.TextFormat;

public abstract class AudioCaptureBaseService extends Service {

	public static final ExceptionHandlerHolder logger = new ExceptionHandlerHolder();

	/**
	 * Probe order for onCreate: the first rate whose minimum stereo 16-bit buffer size is positive
	 * is used.
	 */
	public static final int[] SAMPLE_RATES = {
			48000, 44100, 22050, 11025, 16000, 8000
	};

	// 悬浮窗UI
	public TextView messageView;
	public Button startButton;
	public Button stopButton;
	public Button doneButton;
	public View overlayView = null;

	// 采样相关
	public boolean timerRunning = false;
	/**
	 * onCreate overwrites this with the probed rate; 22050 holds only until then.
	 */
	public int sampleRate = 22050;
	public int retry2 = 0;
	public int sampleCount = 0;
	public long startTimeMillis = 0;
	/** Read buffer size in bytes, found by the capture thread on its first run. */
	public int bufferSize = 0;

	// WakeLock
	public PowerManager.WakeLock wakeLock = null;

	/**
	 * In both subclasses, 0 means no audio was available for this call; otherwise the result is
	 * the number of bytes written to buf.
	 */
	public abstract int readAudio(byte[] buf);

	public abstract boolean startCapture();

	public abstract void stopCapture();

	/**
	 * Returns the widget to its idle layout: stop hidden and enabled again with its default label,
	 * start and done visible.
	 */
	public final void resetButtons() {
		stopButton.setEnabled(true);
		stopButton.setText(R.string.tz);
		startButton.setVisibility(View.VISIBLE);
		stopButton.setVisibility(View.GONE);
		doneButton.setVisibility(View.VISIBLE);
	}

	public final void updateTimerText() {
		// Whole seconds since startTimeMillis, e.g. 125400 ms gives 125.
		int elapsedSeconds = (int) ((System.currentTimeMillis() - startTimeMillis) / 1000);
		messageView.setText(getString(R.string.zzlzdjtypscdsm, sampleCount, TextFormat.formatDuration(elapsedSeconds)));
		messageView.setTextColor(getResources().getColor(android.R.color.white));
		// While timerRunning is set, a CaptureUiRunnable with code 1 is posted to run one second
		// later; once it is false nothing more is posted.
		if (timerRunning) {
			messageView.postDelayed(new CaptureUiRunnable(this, 1), 1000);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// The channel id is the runtime subclass name, so each concrete service gets its own
		// channel.
		String channelId = this.getClass().getName();

		android.app.NotificationManager notificationManager =
				(android.app.NotificationManager) ((AEApp) getApplication()).getSystemService(
						Context.NOTIFICATION_SERVICE);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O &&
				notificationManager != null) {
			ChannelSupport.prepare();
			NotificationChannel channel2 = ChannelHelper.createChannel(channelId, getClass().getSimpleName());
			ChannelHelper.configureSound(channel2);
			ChannelHelper.configureVibration(channel2);
			ChannelHelper.configureLights(channel2);
			notificationManager.createNotificationChannel(channel2);
		}

		Intent intent2 = new Intent((AEApp) getApplication(), AETasksActivity.class);
		intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		int flags;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
			flags = PendingIntent.FLAG_IMMUTABLE;
		} else {
			flags = 0;
		}

		PendingIntent pendingIntent =
				PendingIntent.getActivity((AEApp) getApplication(), 0, intent2, flags);
		NotificationBuilder notificationBuilder = new NotificationBuilder((AEApp) getApplication(), channelId);
		notificationBuilder.notification.icon = R.drawable.ic_stat_name;
		notificationBuilder.notification.tickerText = NotificationBuilder.limitCharSequenceLength(getString(R.string.ypnr));
		notificationBuilder.notification.when = System.currentTimeMillis();
		notificationBuilder.setContentTitle(getString(R.string.ypnrzzyx));
		notificationBuilder.setContentText(getString(R.string.ypnrzzyx));
		notificationBuilder.contentIntent = pendingIntent;
		notificationBuilder.setAutoCancel(false);

		Notification notification = notificationBuilder.build();

		// The foreground start happens in onCreate, before any start command can deliver a
		// projection grant to a subclass.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
			ApiHelper.startMediaProjectionForeground(this, notification);
		} else {
			startForeground(1001, notification);
		}

		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// API 26+: TYPE_APPLICATION_OVERLAY
			params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else {
			// below API 26: TYPE_PHONE
			params.type = WindowManager.LayoutParams.TYPE_PHONE;
		}

		params.alpha = 1.0f;
		params.x = 0;
		params.y = 0;
		params.format = 1;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Not focusable and not touch-modal: the widget never takes key focus, and touches outside
		// it reach the windows below.
		params.flags =
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

		overlayView = LayoutInflater.from(this).inflate(R.layout.ae_float_widget_audio_capture, null);
		wm.addView(overlayView, params);
		// lets the floating widget be dragged around
		DragTouchListener dragListener = new DragTouchListener();
		dragListener.windowManager = (WindowManager) overlayView.getContext().getSystemService(WINDOW_SERVICE);
		dragListener.view = overlayView;
		overlayView.setOnTouchListener(dragListener);

		messageView = overlayView.findViewById(R.id.tv_recording_msg);
		startButton = overlayView.findViewById(R.id.btn_start);
		stopButton = overlayView.findViewById(R.id.btn_stop);
		doneButton = overlayView.findViewById(R.id.btn_done);

		stopButton.setVisibility(View.GONE);

		// Each button gets its own CaptureButtonListener holding this service and a distinct code:
		// 0, 1 or 2.
		startButton.setOnClickListener(new CaptureButtonListener(this, 0));

		stopButton.setOnClickListener(new CaptureButtonListener(this, 1));

		doneButton.setOnClickListener(new CaptureButtonListener(this, 2));

		// Starts from the last entry, 8000, as the fallback when no rate gives a positive size. If
		// 48000 returns a negative error code, 44100 is tried next, and the first positive result
		// ends the loop.
		int mainSampleRate = SAMPLE_RATES[SAMPLE_RATES.length - 1];
		for (int j = 0; j < SAMPLE_RATES.length; j++) {
			int rate = SAMPLE_RATES[j];
			int buf = AudioRecord.getMinBufferSize(rate,
					AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
			if (buf > 0) {
				mainSampleRate = rate;
				break;
			}
		}
		sampleRate = mainSampleRate;

		sampleCount = 0;

		// ---------- 申请 WakeLock ----------
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Held for the whole life of the service and released only in onDestroy;
		// SCREEN_DIM_WAKE_LOCK keeps the screen on but dimmed.
		wakeLock = pm.newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, getClass().getName());
		wakeLock.acquire();// 永远不过期，后台录音
	}

	@Override
	public void onDestroy() {
		// ---------- 释放 WakeLock ----------
		if (wakeLock != null) {
			// The wake lock is released and the overlay removed before super.onDestroy runs.
			wakeLock.release();
			wakeLock = null;
		}

		if (overlayView != null) {
			WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
			wm.removeView(overlayView);
		}
		super.onDestroy();
	}

}
