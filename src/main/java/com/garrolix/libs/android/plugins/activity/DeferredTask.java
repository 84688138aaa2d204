/*
 * Wraps an activity and a task in a Runnable, so the choice of which activity method receives the
 * task waits until run is called. The task is passed on as given and is not run here.
 */
package com.garrolix.libs.android.plugins.activity;

/**
 * kind 0 runs the task through onVersionCheck; any other kind goes through runOnNetworkSafeUiThreadAction.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final AdAppCompatActivity owner;
    public final Runnable task;
    
    public DeferredTask(AdAppCompatActivity owner, Runnable task, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.onVersionCheck(task);
                return;
            default:
                owner.runOnNetworkSafeUiThreadAction(task);
        }
    }
}
