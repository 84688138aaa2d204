package com.garrolix.libs.android.plugins.activity;

/**
 * kind 0 runs the task through onVersionSafeRun; any other kind goes through runOnNetworkSafe.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final PluginBaseActivity owner;
    public final Runnable task;
    
    public DeferredTask(PluginBaseActivity owner, Runnable task, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PluginBaseActivity.onVersionSafeRun(owner, task);
                return;
            default:
                PluginBaseActivity.runOnNetworkSafe(owner, task);
        }
    }
}
