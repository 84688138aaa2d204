/*
 * Wraps one native player, held as a long handle from fpl.nw, and forwards load, playback, seek,
 * loop and script calls to fpl with that handle. Paths and scripts pass through
 * FileActivityBase.encryptCmd before reaching native code, and load also reads the duration used
 * for progress. The handle is created in the constructor and freed in finalize; the object passes
 * itself to nw, and its callback methods forward times to the listener when one is set.
 */
package com.garrolix.media;

import com.garrolix.libs.java.annotations.NotProguard;

import unnamed.AudioEditorListener;
import unnamed.AudioKitStorage;
import unnamed.FileActivityBase;
import unnamed.StringUtils;

public class XgmPlayer {
    public long nativeHandle;
    public String currentSource;
    public double duration;
    public int state;
    public AudioEditorListener listener;

    public XgmPlayer() {
        this.nativeHandle = 0;
        this.currentSource = null;
        this.duration = 0.0;
        this.state = -1;
        this.listener = null;
        this.nativeHandle = fpl.nw(this);
    }

    /**
     * Pauses the player when it plays (read state 1) and remembers that; -1 means no state has
     * been read yet.
     */
    public final void pauseIfPlaying() {
        int state = fpl.gst(this.nativeHandle);
        this.state = state;
        if (state == 1) {
            setPaused(true);
        }
    }

    /**
     * Resumes only when pauseIfPlaying last found the player playing.
     */
    public final void resumeIfPaused() {
        if (this.state == 1) {
            setPaused(false);
        }
        this.state = -1;
    }

    public final boolean load(String path) {
        // On failure nothing else runs, so duration and currentSource keep their previous values.
        boolean open = fpl.op(this.nativeHandle, FileActivityBase.encryptCmd(path));
        if (open) {
            String str2 = null;
            if (StringUtils.isNotEmpty(str2)) {
                str2.concat(",");
            }
            // These steps run in order: the configured script goes to svf, setScript(null) then
            // sends only the player_script_4 value to saf, and the duration is read once the file
            // is open.
            fpl.svf(this.nativeHandle, FileActivityBase.encryptCmd(AudioKitStorage.getConfigValue("player_script_2")));
            setScript(null);
            this.duration = fpl.dr(this.nativeHandle);
            this.currentSource = path;
        }
        return open;
    }

    public final void play() {
        fpl.pl(this.nativeHandle);
    }

    public final void pause() {
        fpl.rl(this.nativeHandle);
    }

    public final void seek(double timeInSeconds) {
        fpl.sk(this.nativeHandle, timeInSeconds);
    }

    @Override
    public final void finalize() throws Throwable {
        fpl.dl(this.nativeHandle);
        super.finalize();
    }

    public final void setScript(String script) {
        StringBuilder builder = new StringBuilder();
        if (StringUtils.isNotEmpty(script)) {
            String[] parts = script.split(",");
            for (String part : parts) {
                // A part is dropped when its trimmed lower-case form starts with the
                // player_script_3 value, but kept parts are appended in their original form, e.g.
                // "A, b" becomes "A, b," when neither part matches, before the player_script_4
                // value is added.
                String lowered = part.trim().toLowerCase();
                if (!lowered.startsWith(AudioKitStorage.getConfigValue("player_script_3"))) {
                    builder.append(part);
                    builder.append(",");
                }
            }
        }
        String configElse = AudioKitStorage.getConfigValue("player_script_4");
        builder.append(configElse);
        String encrypted = FileActivityBase.encryptCmd(builder.toString());
        fpl.saf(this.nativeHandle, encrypted);
    }

    public final void setLoopCount(int loopCount) {
        fpl.lc(this.nativeHandle, loopCount);
    }

    public final void setPaused(boolean paused) {
        fpl.szt(this.nativeHandle, paused);
    }

    @NotProguard
    public void onPlayClockCallback(double currentTimeInSeconds) {
        AudioEditorListener audioEditorListener = this.listener;
        if (audioEditorListener != null) {
            // The second argument is the played fraction, e.g. 30 of 120 seconds gives 0.25; with
            // duration still 0.0 before any load, the division gives Infinity or NaN.
            audioEditorListener.onPlayClock(currentTimeInSeconds, currentTimeInSeconds / this.duration);
        }
    }

    @NotProguard
    public void onPlayEndCallback(double currentTimeInSeconds) {
        AudioEditorListener audioEditorListener = this.listener;
        if (audioEditorListener != null) {
            audioEditorListener.onPlayEnd();
        }
    }

    @NotProguard
    public void onPlayStartCallback(double currentTimeInSeconds) {
        AudioEditorListener audioEditorListener = this.listener;
        if (audioEditorListener != null) {
            audioEditorListener.onPlayStart();
        }
    }
}
