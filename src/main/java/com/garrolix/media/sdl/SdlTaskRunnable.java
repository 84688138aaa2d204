package com.garrolix.media.sdl;

import unnamed.AudioPlayerBaseActivity;

public final class SdlTaskRunnable
        implements Runnable {
    public final SDLActivity activity;
    public final int kind;

    public SdlTaskRunnable(SDLActivity sDLActivity, int i) {
        this.kind = i;
        this.activity = sDLActivity;
    }

    @Override
    public final void run() {
        // Kind 0 runs SDLActivity.a0. Every other value refreshes the time views, which casts the
        // activity and so requires it to be an AudioPlayerBaseActivity.
        int kind = this.kind;
        SDLActivity sDLActivity = this.activity;
        switch (kind) {
            case 0:
                SDLActivity.a0(sDLActivity);
                return;
            default:
                ((AudioPlayerBaseActivity) sDLActivity).updateTimeViews();
                return;
        }
    }
}
