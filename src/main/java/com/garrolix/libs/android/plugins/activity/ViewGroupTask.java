/*
 * A Runnable that, when run, asks its activity to fill the given ViewGroup with one kind of ad UI:
 * 0 gives the carousel, 1 the area, and any other value the flow UI.
 */
package com.garrolix.libs.android.plugins.activity;

public final class ViewGroupTask implements Runnable {
    public final int kind;
    public final AdAppCompatActivity owner;
    public final android.view.ViewGroup group;
    
    public ViewGroupTask(AdAppCompatActivity owner, android.view.ViewGroup group, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.group = group;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.showCarouselAdUi(group);
                return;
            case 1:
                owner.showAreaAdUi(group);
                return;
            default:
                owner.showFlowAdUi(group);
        }
    }
}
