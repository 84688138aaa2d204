package com.garrolix.libs.android.plugins.activity;

import android.content.Intent;
import android.view.View;

import com.garrolix.aextrator.activity.AEAudioCaptureActivity;
import com.garrolix.aextrator.activity.AEAudioConcatActivity;
import com.garrolix.aextrator.activity.AEAudioInsertionActivity;
import com.garrolix.aextrator.activity.AERecordActivity;
import com.garrolix.libs.android.common.activity.WebFileServerActivity;

/**
 * Shared dialog button listener for AdAppCompatActivity. kind picks which handler receives
 * the click. As a view listener it serves the buttons of other screens, chosen by the screen and
 * kind.
 */
public final class ButtonClickListener implements android.content.DialogInterface.OnClickListener, View.OnClickListener {
    public final int kind;
    public final AdAppCompatActivity owner;
    /** The screen whose button this is, for view clicks. */
    public final Object target;
    
    public ButtonClickListener(AdAppCompatActivity activity, int type) {
        kind = type;
        owner = activity;
        target = activity;
    }

    public ButtonClickListener(Object screen, int type) {
        kind = type;
        owner = screen instanceof AdAppCompatActivity ? (AdAppCompatActivity) screen : null;
        target = screen;
    }
    
    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        // 0 version download; 1 score deducted and any other value score enough: get more points.
        switch (kind) {
            case 0:
                AdAppCompatActivity.onVersionDownloadClick(owner, dialog, which);
                return;
            case 1:
                owner.toGetMorePoints();
                return;
            default:
                owner.toGetMorePoints();
        }
    }

    @Override
    public final void onClick(View v) {
        if (target instanceof AEAudioConcatActivity) {
            // 0 next, 2 preview of the first row, 3/4/5 sort by name, date, duration.
            AEAudioConcatActivity activity = (AEAudioConcatActivity) target;
            switch (kind) {
                case 0:
                    activity.startConcat();
                    return;
                case 2:
                    activity.previewItem(0);
                    return;
                case 3:
                    activity.sortBy(1);
                    return;
                case 4:
                    activity.sortBy(2);
                    return;
                case 5:
                    activity.sortBy(3);
                    return;
                default:
                    return;
            }
        }
        if (target instanceof AEAudioCaptureActivity) {
            // 0 record (or stop the running recording), 1 the history.
            AEAudioCaptureActivity activity = (AEAudioCaptureActivity) target;
            if (kind == 0) {
                AEAudioCaptureActivity.startRecording(activity);
            } else {
                activity.startActivity(new Intent(activity, AERecordActivity.class));
            }
            return;
        }
        if (target instanceof AEAudioInsertionActivity) {
            // 1 insert, 2 replay: stopping the preview makes the player loop start it again.
            AEAudioInsertionActivity activity = (AEAudioInsertionActivity) target;
            if (kind == 1) {
                AEAudioInsertionActivity.startInsertion(activity);
            } else {
                activity.stopPlayback();
            }
            return;
        }
        if (target instanceof WebFileServerActivity) {
            // 0 stop: leaving the screen stops the server; 1 retry starts it again.
            WebFileServerActivity activity = (WebFileServerActivity) target;
            if (kind == 0) {
                activity.finish();
            } else {
                activity.startServer();
            }
        }
    }
}
