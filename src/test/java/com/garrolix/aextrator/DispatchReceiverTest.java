/*
 * Checks that two broadcasts reach open screens. The action "ABARST", sent through ExportTask's
 * instance, makes the recording screen show a resource text. A CONNECTIVITY_ACTION sent while wifi
 * and mobile network info are cleared opens a new dialog with a given message. hasText searches a
 * view tree for a TextView with exactly the wanted text.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioRecordingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ExportTask;

/** The screens' broadcast receivers: a lost connection alerts, a saved recording is announced. */
@RunWith(RobolectricTestRunner.class)
public class DispatchReceiverTest extends AppTestBase {

    @Test
    public void connectivityAndRecordingBroadcastsReachTheScreen() throws Exception {
        TestSupport.backend();
        Activity main = TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();

        // the recording screen, as the main grid opens it, hears the service's "saved" broadcast
        AEAudioRecordingActivity recording = TestSupport.open(new Intent(main, AEAudioRecordingActivity.class));
        // Sent through the ExportTask instance, standing in for the service that announces a saved
        // recording.
        ExportTask.getInstance(app).sendBroadcast(new Intent("ABARST"));
        assertTrue("saved shown", TestSupport.waitFor(() -> hasText(recording.getWindow().getDecorView(),
                recording.getString(R.string.clwc))));

        // every screen hears the connectivity change: with no network it alerts
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both wifi and mobile info leaves the shadow reporting no network.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // The newest dialog is remembered so a new alert is detected by identity even if an
        // earlier dialog exists.
        Dialog before = ShadowDialog.getLatestDialog();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue("alert", TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The alert's message view must show the resource text.
        assertEquals(app.getString(R.string.lib_plugins_jzsjsb), message.getText().toString());
    }

    private static boolean hasText(View v, String text) {
        // Requires the whole text to be equal, not contained; false when no view in the tree
        // matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
