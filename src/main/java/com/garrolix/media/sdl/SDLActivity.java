package com.garrolix.media.sdl;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import unnamed.FileActivityBase;

/**
 * Base of the player screens. It puts a drawing view into getPlayerViewGroup(), reports that
 * view's size through onSurfaceViewSizeChanged, and once the view has a size runs executeScript()
 * on a player thread of its own, again and again while looping is on. executeScript() normally
 * blocks while the native player plays; stopping the player (command 14) ends a round.
 */
public abstract class SDLActivity extends FileActivityBase {

    /** True while the player thread of some player screen is running. */
    public static volatile boolean isSurfaceRunning = false;
    /** The drawing view of the newest player screen, or null. */
    public static View mSurface = null;
    private static SDLActivity current = null;

    /** Pause between two rounds, so a round that returns at once does not spin. */
    private static final long ROUND_PAUSE_MS = 100L;

    private volatile boolean looping = false;
    private Thread playerThread = null;
    private View surface = null;

    /**
     * The view group the drawing view goes into.
     */
    public abstract ViewGroup getPlayerViewGroup();

    /**
     * One round of playback, run on the player thread.
     */
    public abstract void executeScript();

    /**
     * Called on the UI thread with the drawing view's size whenever it changes.
     */
    public void onSurfaceViewSizeChanged(int width, int height) {
    }

    /**
     * Whether the player thread starts a new round after the current one ends.
     */
    public void setLoop(boolean loop) {
        this.looping = loop;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        surface = new View(this);
        surface.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    v.post(new SdlTaskRunnable(SDLActivity.this, 0));
                }
            }
        });
        ViewGroup group = getPlayerViewGroup();
        if (group != null) {
            group.addView(surface, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mSurface = surface;
        current = this;
    }

    /**
     * Posted when the drawing view was laid out: reports its size and starts the player thread the
     * first time the view has one.
     */
    public static void a0(SDLActivity activity) {
        View view = activity.surface;
        if (view == null || activity.isFinished) {
            return;
        }
        activity.onSurfaceViewSizeChanged(view.getWidth(), view.getHeight());
        if (activity.playerThread == null && view.getWidth() > 0 && view.getHeight() > 0) {
            activity.startPlayerThread();
        }
    }

    /**
     * Asks the newest player screen to report its view size again.
     */
    public static void onNativeResize() {
        SDLActivity activity = current;
        View view = activity == null ? null : activity.surface;
        if (view != null) {
            view.post(new SdlTaskRunnable(activity, 0));
        }
    }

    private void startPlayerThread() {
        playerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                isSurfaceRunning = true;
                try {
                    do {
                        executeScript();
                        try {
                            Thread.sleep(ROUND_PAUSE_MS);
                        } catch (InterruptedException e) {
                            break;
                        }
                    } while (looping && !isFinished && !isFinishing());
                } finally {
                    isSurfaceRunning = false;
                }
            }
        }, "SDLThread");
        playerThread.start();
    }

    @Override
    public void onDestroy() {
        looping = false;
        if (current == this) {
            current = null;
        }
        if (mSurface == surface) {
            mSurface = null;
        }
        super.onDestroy();
    }
}
