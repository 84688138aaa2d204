package com.garrolix.libs.android.plugins.activity;

/**
 * One listener class for several AdAppCompatActivity dialogs. index chooses the handler, and owner,
 * dialog and which are passed through unchanged.
 */
public final class IndexedDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final int index;
    public final AdAppCompatActivity owner;
    
    public IndexedDialogClickListener(AdAppCompatActivity owner, int index) {
        this.index = index;
        this.owner = owner;
    }
    
    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        // 0 score prompt, 1 evaluate, 2 VIP, 3 permission settings, 4 network check, 5 login. Any
        // other value the error dialog, which exits.
        switch (index) {
            case 0:
                owner.toGetMorePoints();
                return;
            case 1:
                AdAppCompatActivity.onEvaluateDialogConfirm(owner, dialog, which);
                return;
            case 2:
                AdAppCompatActivity.onVipDialogConfirm(owner, dialog, which);
                return;
            case 3:
                owner.onPermissionDialogSettings(dialog, which);
                return;
            case 4:
                owner.checkNetworks();
                return;
            case 5:
                owner.openLoginFromDialog(dialog, which);
                return;
            default:
                owner.onErrorExit(dialog, which);
        }
    }
}
