package com.garrolix.aextrator.activity;

import com.garrolix.media.listeners.OnProcessingListener;

// Processing listener that ignores all callbacks and never asks to stop
public final class NoOpProcessingListener implements OnProcessingListener {
    @Override
    public void onProcessBegin(String s) {
    }

    @Override
    public void onProcessUpdated(String s, double v) {
    }

    @Override
    public void onProcessEnd(String s, boolean b, String s1) {
    }

    /**
     * Returning false means a conversion using this listener is never cancelled from here.
     */
    @Override
    public boolean wantToStop(String s) {
        return false;
    }
}
