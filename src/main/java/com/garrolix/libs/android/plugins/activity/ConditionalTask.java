/*
 * A Runnable that delays one of two AdAppCompatActivity actions, chosen by kind and carrying a
 * boolean flag: the interstitial UI, or a banner placed in a BasePermissionActivity's content
 * container.
 */
package com.garrolix.libs.android.plugins.activity;

import unnamed.AdManager;

public final class ConditionalTask implements Runnable {
    public final int kind;
    public final AdAppCompatActivity owner;
    public final boolean flag;
    
    @Override
    public final void run() {
        // kind 0 passes flag to showInterstitialUi. Any other kind needs owner to be a
        // BasePermissionActivity.
        switch (kind) {
            case 0:
                owner.showInterstitialUi(flag);
                return;
            default:
                BasePermissionActivity owner = (BasePermissionActivity) this.owner;
                int mode = BasePermissionActivity.startMode;
                // A true flag forces the banner even for a VIP user. Only a VIP with a false flag
                // skips it and goes straight to onAgreementAccepted. The banner path gives
                // showBanner an AgreementCallback bound to owner.
                if (!owner.isVip() || flag) {
                    AdManager adm = AdManager.getInstance();
                    android.view.ViewGroup container = owner.getContentContainer();
                    AgreementCallback callback = new AgreementCallback(owner);
                    adm.showBanner(owner, container, callback);
                } else {
                    owner.onAgreementAccepted();
                }
        }
    }
    
    public ConditionalTask(AdAppCompatActivity owner, boolean flag, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
    }
}
