package com.garrolix.libs.android.plugins.activity;

/**
 * One listener class for several PluginBaseActivity dialogs. index chooses the handler, and owner,
 * dialog and which are passed through unchanged.
 */
public final class IndexedDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final int index;
    public final PluginBaseActivity owner;
    
    public IndexedDialogClickListener(PluginBaseActivity owner, int index) {
        this.index = index;
        this.owner = owner;
    }
    
    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        // 0 score prompt, 1 evaluate, 2 VIP, 3 permission settings, 4 network check, 5 login. Any
        // other value goes to onDefaultDialogConfirm.
        switch (index) {
            case 0:
                PluginBaseActivity.onNeedScoreDialogConfirm(owner, dialog, which);
                return;
            case 1:
                PluginBaseActivity.onEvaluateDialogConfirm(owner, dialog, which);
                return;
            case 2:
                PluginBaseActivity.onVipDialogConfirm(owner, dialog, which);
                return;
            case 3:
                PluginBaseActivity.onPermissionSettingsClick(owner, dialog, which);
                return;
            case 4:
                PluginBaseActivity.onNetworkCheckDialogConfirm(owner, dialog, which);
                return;
            case 5:
                PluginBaseActivity.onLoginDialogConfirm(owner, dialog, which);
                return;
            default:
                PluginBaseActivity.onDefaultDialogConfirm(owner, dialog, which);
        }
    }
}
