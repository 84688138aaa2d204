package com.garrolix.libs.android.plugins.activity;

/**
 * Shared dialog button listener for PluginBaseActivity. kind picks which static handler receives
 * the click.
 */
public final class ButtonClickListener implements android.content.DialogInterface.OnClickListener {
    public final int kind;
    public final PluginBaseActivity owner;
    
    public ButtonClickListener(PluginBaseActivity activity, int type) {
        kind = type;
        owner = activity;
    }
    
    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        // 0 version download, 1 score deducted, any other value the score-enough handler.
        switch (kind) {
            case 0:
                PluginBaseActivity.onVersionDownloadClick(owner, dialog, which);
                return;
            case 1:
                PluginBaseActivity.onScoreDeductedDialogConfirm(owner, dialog, which);
                return;
            default:
                PluginBaseActivity.onScoreEnoughDialogConfirm(owner, dialog, which);
        }
    }
}
