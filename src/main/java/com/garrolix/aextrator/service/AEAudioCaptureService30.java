/*
 * Captures other apps' playback audio with an AudioRecord owned by a CaptureThread, while the
 * overlay's start and stop only toggle the capturing flag and drain audioQueue. Each start command
 * that carries a projection grant first signals any earlier thread to stop through its
 * AtomicBoolean. It then builds the projection and record and starts a new thread that shares a
 * fresh flag. onDestroy sets the current flag after the base class has removed the overlay and
 * released the wake lock.
 */
package com.garrolix.aextrator.service;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ApiHelper;
import unnamed.CaptureThread;
import unnamed.ContextHelper;
import unnamed.ExceptionHandlerHolder;

/**
 * The AudioRecord is handed to a CaptureThread in onStartCommand. Here startCapture and
 * stopCapture flip capturing (startCapture refuses when the current flag is already set), and
 * readAudio only takes from audioQueue.
 */
public class AEAudioCaptureService30 extends AudioCaptureBaseService {

	public static final ExceptionHandlerHolder logger = new ExceptionHandlerHolder();

	public boolean capturing = false;
	public AtomicBoolean stopFlag = null;
	/**
	 * Holds at most 20 buffers; readAudio copies one whole buffer, so the caller's array must be
	 * at least that long or arraycopy throws.
	 */
	public final LinkedBlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue<>(20);

	@Override
	public final int readAudio(byte[] buf) {
		// poll does not block, so with an empty queue the call returns 0 at once.
		byte[] data = audioQueue.poll();
		if (data != null) {
			int len = data.length;
			System.arraycopy(data, 0, buf, 0, len);
			return len;
		}
		return 0;
	}

	@Override
	public final boolean startCapture() {
		// A null flag, meaning no start command has built one yet, does not block starting.
		if (stopFlag != null && stopFlag.get()) {
			return false;
		}
		// drop buffers queued before this capture started
		byte[] buffer;
		// Empties the queue completely: each poll removes one buffer until it returns null.
		do {
			buffer = audioQueue.poll();
		} while (buffer != null);

		capturing = true;
		return true;
	}

	@Override
	public final void stopCapture() {
		capturing = false;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		// The base teardown runs first; the flag then tells the thread holding it to finish.
		if (stopFlag != null) {
			stopFlag.set(true);
		}
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		Intent resultData = intent.getParcelableExtra("CAPTURE_RESULT_DATA");

		// A start command without the extra changes nothing, and any running thread and its flag
		// stay as they were.
		if (resultData != null) {
			// Setting the old flag first tells the previous thread to finish; that thread keeps
			// its own flag object, so the new flag below does not touch it.
			if (stopFlag != null) {
				stopFlag.set(true);
			}
			stopFlag = new AtomicBoolean(false);
			// The local copy pins this thread's flag even if a later start command replaces the
			// field.
			AtomicBoolean stopFlag0 = stopFlag;
			AEAudioCaptureService30 captureService = this;
			MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(
					Context.MEDIA_PROJECTION_SERVICE);

			MediaProjection mediaProjection = projectionManager.getMediaProjection(Activity.RESULT_OK, resultData);
			// These three branches leave the new flag false and start no thread.
			if (mediaProjection == null) {
				stopFlag0.set(false);
			} else if (ContextHelper.checkSelfPermission(captureService, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
				stopFlag0.set(false);
			} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
				stopFlag0.set(false);
			} else {
				AudioPlaybackCaptureConfiguration config =
						ApiHelper.addGameUsage(ApiHelper.addUnknownUsage(ApiHelper.addMediaUsage(
								ApiHelper.newCaptureConfigBuilder(mediaProjection)))).build();

				int minBufSize = AudioRecord.getMinBufferSize(sampleRate,
						AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);

				AudioFormat format = new AudioFormat.Builder()
						.setEncoding(AudioFormat.ENCODING_PCM_16BIT)
						.setSampleRate(sampleRate)
						.setChannelMask(AudioFormat.CHANNEL_IN_STEREO)
						.build();

				AudioRecord audioRecord;
				try {
					audioRecord = new AudioRecord.Builder()
							.setAudioFormat(format)
							.setBufferSizeInBytes(minBufSize)
							.setAudioPlaybackCaptureConfig(config)
							.build();
				} catch (Exception e) {
					e.printStackTrace();
					// A build failure sets the flag, so startCapture returns false until a later
					// start command.
					stopFlag0.set(true);
					return START_NOT_STICKY;
				}

				// The thread receives this service, the record and the flag; from here on it can
				// only be stopped through that flag.
				new CaptureThread(captureService, audioRecord, stopFlag0).start();
			}
		}
		return START_NOT_STICKY;
	}

}
