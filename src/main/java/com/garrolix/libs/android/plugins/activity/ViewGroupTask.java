package com.garrolix.libs.android.plugins.activity;

public final class ViewGroupTask implements Runnable {
    public final int kind;
    public final PluginBaseActivity owner;
    public final android.view.ViewGroup group;
    
    public ViewGroupTask(PluginBaseActivity owner, android.view.ViewGroup group, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.group = group;
    }
    
    @Override
    public final void run() {
        // kind 0 carousel, 1 area, any other value flow ad, each placed into group.
        switch (kind) {
            case 0:
                PluginBaseActivity.showCarouselAdOnUi(owner, group);
                return;
            case 1:
                PluginBaseActivity.showAreaAdOnUi(owner, group);
                return;
            default:
                PluginBaseActivity.showFlowAdOnUi(owner, group);
        }
    }
}
