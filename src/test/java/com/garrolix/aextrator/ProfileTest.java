/*
 * Signs in anonymously, opens the account centre's lib_plugins_zhxx row and checks the
 * UnifyAccountProfileActivity it starts. One test logs out and checks both the app's state and a
 * freshly opened account centre. The other confirms the delete dialog and checks that the backend
 * no longer holds the account.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAccountCenterActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyAccountProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

import unnamed.AppContext;

/** The account centre's account row opens the profile, whose logout leaves the app logged out and whose delete, once confirmed, deletes the account. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestBase {

    @Test
    public void logoutFromTheProfileLeavesTheAppLoggedOut() throws Exception {
        TestSupport.backend();
        Activity main = TestSupport.startApp();
        AppContext app = (AppContext) TestSupport.app();
        ScoreHistoryTest.signInAnonymously(main, app);
        // Kept before logout, which leaves app.userInfo null.
        long id = app.userInfo.id;

        AEAccountCenterActivity center = TestSupport.open(new Intent(main, AEAccountCenterActivity.class));
        ScoreHistoryTest.menuRow(center, R.string.lib_plugins_zhxx).performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals(UnifyAccountProfileActivity.class.getName(), next.getComponent().getClassName());
        UnifyAccountProfileActivity profile = TestSupport.open(next);
        // The profile shows the signed-in user's id and name.
        assertEquals(String.valueOf(id), ((TextView) profile.findViewById(R.id.tv_val_id)).getText().toString());
        assertEquals(app.userInfo.name, ((TextView) profile.findViewById(R.id.tv_val_nick)).getText().toString());

        profile.findViewById(R.id.btn_logout).performClick();
        // Logout finishes the profile; waiting on isFinishing makes the state checks below run
        // after it.
        assertTrue("profile closed", TestSupport.waitFor(profile::isFinishing));
        assertNull(app.userInfo);
        assertTrue(app.needLogin());

        // A new account centre is opened instead of reusing the earlier one, so it is built from
        // the logged-out state and shows btn_login.
        AEAccountCenterActivity again = TestSupport.open(new Intent(main, AEAccountCenterActivity.class));
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void deleteAsksForTheDeletionAndDeletesTheAccount() throws Exception {
        BackendServer backend = TestSupport.backend();
        Activity main = TestSupport.startApp();
        AppContext app = (AppContext) TestSupport.app();
        ScoreHistoryTest.signInAnonymously(main, app);
        long id = app.userInfo.id;

        AEAccountCenterActivity center = TestSupport.open(new Intent(main, AEAccountCenterActivity.class));
        ScoreHistoryTest.menuRow(center, R.string.lib_plugins_zhxx).performClick();
        UnifyAccountProfileActivity profile = TestSupport.open(TestSupport.nextStarted());
        profile.findViewById(R.id.btn_delete).performClick();
        // The delete button shows a dialog, taken here as the latest one Robolectric has recorded.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(profile.getString(R.string.qdzxdqzhm), // "Delete this account? It can't be undone."
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());

        // Confirming triggers the deletion, after which the profile finishes.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("profile closed", TestSupport.waitFor(profile::isFinishing));
        // The backend's account map is keyed by user id, and after deletion that id is gone.
        assertFalse(backend.accounts.containsKey(id));
    }
}
