/*
 * A RelativeLayout that also serves as a GL renderer and seek bar listener, passing its callbacks
 * on to static calls on nr and fpl. onSurfaceCreated stores the handle returned by nr.nw. The
 * surface-change, draw and finalize steps then pass that same handle on, so surface creation has
 * to run first. Player queries and settings go to fpl with index 0. The two filter setters rebuild
 * a comma-separated chain and always append their fixed format entry last.
 */
package com.garrolix.media.widget;

import android.opengl.GLSurfaceView;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.garrolix.libs.java.annotations.NotProguard;
import com.garrolix.media.fpl;
import com.garrolix.media.nr;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.StringUtils;

public class XgmVideoPlayer extends RelativeLayout implements GLSurfaceView.Renderer, SeekBar.OnSeekBarChangeListener {

    /**
     * This is zero until onSurfaceCreated assigns it on the GL thread.
     */
    public long nativeHandle;

    protected XgmVideoPlayer() {
        super(null);
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        nativeHandle = nr.nw();
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        nr.cv(nativeHandle, width, height);
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        nr.d(nativeHandle);
    }

    @Override
    public final void finalize() throws Throwable
    {
        // Both calls run on the finalizer thread rather than the GL thread: fpl.dl for index 0
        // first, then nr.dl with the stored handle.
        fpl.dl(0);
        nr.dl(nativeHandle);
        super.finalize();
    }

    public void setPause(boolean mstatus) {
        fpl.szt(0, mstatus);
    }


    public double getDuration() {
        return 0.0;
    }

    public int getStatus() {
        return fpl.gst(0);
    }

    public int getVideoWidth() {
        return fpl.gk(0);
    }

    public int getVideoHeight() {
        return fpl.gg(0);
    }

    /**
     * Called when the playback progress changes.
     */
    @NotProguard
    public void onPlayProgressChanged(double currentTimeMillis) {
        // Always ends with a NullPointerException.
        throw null;
    }

    /**
     * Audio filter; any aformat entry is replaced by a fixed s16 stereo 44100 Hz format.
     */
    public void setAudioFilter(String filters) {
        StringBuilder fs = new StringBuilder();
        if (StringUtils.isNotEmpty(filters)) {
            // For example, "volume=2, aformat=fltp" splits into "volume=2" and " aformat=fltp".
            // The second is dropped, giving
            // "volume=2,aformat=sample_fmts=s16:channel_layouts=stereo:sample_rates=44100".
            for (String f : filters.split(",")) {
                if (!f.trim().toLowerCase().startsWith("aformat")) {
                    fs.append(f).append(",");
                }
            }
        }
        fs.append("aformat=sample_fmts=s16:channel_layouts=stereo:sample_rates=44100");
        fpl.saf(0, fs.toString());
    }

    /**
     * Video filter; any format entry is replaced by a fixed yuv420p format.
     */
    public void setVideoFilter(String filters) {
        StringBuilder fs = new StringBuilder();
        if (StringUtils.isNotEmpty(filters)) {
            for (String f : filters.split(",")) {
                // The prefix test runs on the trimmed, lowercased entry. So "aformat=..." is kept,
                // while any entry starting with "format" is dropped. Kept entries retain their
                // original spacing and case.
                if (!f.trim().toLowerCase().startsWith("format")) {
                    fs.append(f).append(",");
                }
            }
        }
        fs.append("format=pix_fmts=yuv420p");
        fpl.svf(0, fs.toString());
    }


    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        long H = progress / 3600;
        long M = (progress % 3600) / 60;
        long S = (progress % 3600) % 60;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar != null) {
            // The seek happens only when the drag ends. The int progress is widened to double and
            // passed unchanged to fpl.sk for index 0.
            double timems = seekBar.getProgress();
            Log.e("==========", "seekto " + timems);
            fpl.sk(0, timems);
        }
    }

}
