/*
 * Captures audio that other apps play, as 16-bit stereo PCM through a MediaProjection, and
 * implements the base service's capture hooks with a plain AudioRecord. onStartCommand only stores
 * the projection grant taken from the "CAPTURE_RESULT_DATA" extra. startCapture later turns that
 * grant into a MediaProjection and a recording AudioRecord at the base class's sampleRate.
 * readAudio reads straight from that record, and stopCapture releases both, so a start command
 * must come before startCapture.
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
import android.os.IBinder;

import unnamed.ApiHelper;
import unnamed.ContextHelper;
import unnamed.ExceptionHandlerHolder;

public class AEAudioCaptureService extends AudioCaptureBaseService {

	public static final ExceptionHandlerHolder logger = new ExceptionHandlerHolder();

	public AudioRecord audioRecord = null;
	public Intent resultData = null;
	private MediaProjection projection = null;

	@Override
	public final int readAudio(byte[] buf) {
		// With no active record (before startCapture, after stopCapture or after a failed start)
		// this returns 0; otherwise it passes on AudioRecord.read's byte count, which can be a
		// negative error code.
		if (audioRecord == null) return 0;
		return audioRecord.read(buf, 0, buf.length);
	}

	@Override
	public final boolean startCapture() {
		MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(
				Context.MEDIA_PROJECTION_SERVICE);

		MediaProjection mediaProjection = projectionManager.getMediaProjection(Activity.RESULT_OK, resultData);
		if (mediaProjection == null) {
			return false;
		}

		// Each failure path stops the projection it just obtained, because that projection is not
		// yet stored in the projection field and stopCapture could not reach it.
		if (ContextHelper.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			mediaProjection.stop();
			return false;
		}

		// Playback capture needs API 29 (Q), so older systems always get false here.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			mediaProjection.stop();
			return false;
		}

		AudioPlaybackCaptureConfiguration config =
				ApiHelper.addGameUsage(ApiHelper.addUnknownUsage(ApiHelper.addMediaUsage(
						ApiHelper.newCaptureConfigBuilder(mediaProjection)))).build();

		// For a rate the device rejects this is a negative error code, which makes the builder
		// below throw and sends control to the cleanup after the catch.
		int minBufSize = AudioRecord.getMinBufferSize(sampleRate,
				AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);

		AudioFormat format = new AudioFormat.Builder()
				.setEncoding(AudioFormat.ENCODING_PCM_16BIT)
				.setSampleRate(sampleRate)
				.setChannelMask(AudioFormat.CHANNEL_IN_STEREO)
				.build();

		try {
			audioRecord = new AudioRecord.Builder()
					.setAudioFormat(format)
					.setBufferSizeInBytes(minBufSize)
					.setAudioPlaybackCaptureConfig(config)
					.build();
			audioRecord.startRecording();
			// The projection is kept only once recording has started, so stopCapture stops exactly
			// the projection behind the live record.
			projection = mediaProjection;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached only on failure: a record that was built but did not start recording is released
		// and nulled, so readAudio falls back to returning 0.
		if (audioRecord != null) {
			if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
				audioRecord.stop();
			}
			audioRecord.release();
			audioRecord = null;
		}
		mediaProjection.stop();

		return false;
	}

	@Override
	public final void stopCapture() {
		if (audioRecord != null) {
			if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
				audioRecord.stop();
			}
			audioRecord.release();
		}
		audioRecord = null;
		if (projection != null) {
			projection.stop();
			projection = null;
		}
	}

	@Override
	public final IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		// Each start command replaces the stored grant; capture itself waits until startCapture is
		// called.
		resultData = intent.getParcelableExtra("CAPTURE_RESULT_DATA");
		return START_NOT_STICKY;
	}

}
