/*
 * Resets the password of an account that is placed straight into the stub backend, using the reset
 * screen reached from the login link and a mailed code. It then signs in with the new password on
 * the login activity that stays open underneath. The malformed-address, countdown and captcha
 * steps reuse RegisterTest's static helpers, so this flow keeps the same order as registration.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.login.activity.UnifyLoginActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyResetPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import unnamed.AppContext;
import unnamed.LoginManager;

/** The login screen's reset link resets the password with the mailed code; the new password then signs in. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest extends AppTestBase {

    private static final String EMAIL = "forgetful@example.com";
    private static final String NEW_PASSWORD = "newSecret9";

    @Test
    public void theNewPasswordSignsIn() throws Exception {
        BackendServer backend = TestSupport.backend();
        // an account registered earlier whose password the user forgot
        BackendServer.Account old = new BackendServer.Account();
        // The account is built by hand with a fixed id so that the later login can be matched to
        // it by id.
        old.id = 990053;
        old.username = EMAIL;
        old.password = "forgotten1";
        old.token = "token-990053";
        // Inserted while holding the backend's monitor and before the app starts, so the reset and
        // login requests find the account.
        synchronized (backend) {
            backend.accounts.put(old.id, old);
        }
        Activity main = TestSupport.startApp();
        AppContext app = (AppContext) TestSupport.app();

        LoginManager.openLoginActivity(main);
        UnifyLoginActivity login = TestSupport.open(TestSupport.nextStarted());
        login.findViewById(R.id.tv_reset_pwd).performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals(UnifyResetPwdActivity.class.getName(), next.getComponent().getClassName());
        UnifyResetPwdActivity reset = TestSupport.open(next);
        // Called before the real address is entered, so the send button is idle again for the real
        // request.
        RegisterTest.refusesAMalformedAddress(reset, backend);
        ((TextView) reset.findViewById(R.id.et_account_id)).setText(EMAIL);
        reset.findViewById(R.id.btn_send_code).performClick();
        RegisterTest.passCaptchaPage();
        assertTrue("code mailed", TestSupport.waitFor(() -> backend.captchas.get(EMAIL) != null));
        assertTrue("send button counts down", RegisterTest.sendCountsDownTheServersSeconds(reset));

        ((TextView) reset.findViewById(R.id.et_captcha)).setText(backend.captchas.get(EMAIL));
        ((TextView) reset.findViewById(R.id.et_pwd)).setText(NEW_PASSWORD);
        // The reset screen's confirm button keeps the register button's id.
        reset.findViewById(R.id.btn_register).performClick();
        // Polls the same Account instance that was put into the map, so the backend's change to
        // its password field is seen here directly.
        assertTrue("password changed", TestSupport.waitFor(() -> NEW_PASSWORD.equals(old.password)));
        assertTrue("success dialog", TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("reset screen closed", TestSupport.waitFor(reset::isFinishing));

        ((CompoundButton) login.findViewById(R.id.accb_agree)).setChecked(true);
        ((TextView) login.findViewById(R.id.et_account_id)).setText(EMAIL);
        ((TextView) login.findViewById(R.id.et_pwd)).setText(NEW_PASSWORD);
        login.findViewById(R.id.btn_login_pwd).performClick();
        RegisterTest.passCaptchaPage();
        assertTrue("logged in", TestSupport.waitFor(() -> app.userInfo != null));
        // Matching by id proves the new password reached the pre-existing account rather than a
        // new one.
        assertEquals(old.id, app.userInfo.id.longValue());
    }
}
