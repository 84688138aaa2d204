/*
 * Drives the register and password-login screens end to end against a stub backend, clicking views
 * as a user would and checking both the screens and the backend's stored codes and accounts. Each
 * flow runs from the main screen to the login screen, then the register screen and the captcha
 * dialog, and back to the login screen. The login activity opened first therefore stays in use
 * after the register screen finishes. The static helpers for a malformed address, the send-button
 * countdown and the captcha page are shared with ResetPasswordTest, and each one polls through
 * TestSupport.waitFor because the app answers asynchronously.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAccountCenterActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyLoginActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import unnamed.AppContext;
import unnamed.CaptchaDialog;
import unnamed.CaptchaJsBridge;
import unnamed.LoadingDialog;
import unnamed.LoginManager;

/** Register an e-mail account with the mailed code, then sign in with it by password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTestBase {

    /**
     * The address both registers and signs in, and it is the key that the backend's captchas map
     * is read by.
     */
    private static final String EMAIL = "user@example.com";
    private static final String PASSWORD = "secret123";

    @Test
    public void aRegisteredAccountSignsInByPassword() throws Exception {
        BackendServer backend = TestSupport.backend();
        Activity main = TestSupport.startApp();
        AppContext app = (AppContext) TestSupport.app();

        LoginManager.openLoginActivity(main);
        Intent next = TestSupport.nextStarted();
        assertEquals(UnifyLoginActivity.class.getName(), next.getComponent().getClassName());
        UnifyLoginActivity login = TestSupport.open(next);

        // The click only produces an intent; TestSupport.open must create the activity before its
        // views can be filled.
        login.findViewById(R.id.tv_sign_up).performClick();
        next = TestSupport.nextStarted();
        assertEquals(UnifyRegisterActivity.class.getName(), next.getComponent().getClassName());
        UnifyRegisterActivity register = TestSupport.open(next);
        ((CompoundButton) register.findViewById(R.id.accb_agree)).setChecked(true);
        ((TextView) register.findViewById(R.id.et_account_id)).setText(EMAIL);
        // Sending a code first raises the captcha dialog, and the backend stores a code only after
        // passCaptchaPage has answered it.
        register.findViewById(R.id.btn_send_code).performClick();
        passCaptchaPage();
        assertTrue("code mailed", TestSupport.waitFor(() -> backend.captchas.get(EMAIL) != null));
        // Checked right after the code arrives so that the countdown is still at its first tick.
        assertTrue("send button counts down", sendCountsDownTheServersSeconds(register));

        // the user reads the code from the mail
        ((TextView) register.findViewById(R.id.et_captcha)).setText(backend.captchas.get(EMAIL));
        ((TextView) register.findViewById(R.id.et_pwd)).setText(PASSWORD);
        register.findViewById(R.id.btn_register).performClick();
        // Accounts are keyed by id, so the new registration is found by scanning for an account
        // whose username is the address.
        assertTrue("registered", TestSupport.waitFor(() -> backend.accounts.values().stream().anyMatch(a -> EMAIL.equals(a.username))));
        assertTrue("success dialog", TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The success dialog's positive button finishes the register screen, which hands the flow
        // back to the login activity that is reused below.
        assertTrue("register screen closed", TestSupport.waitFor(register::isFinishing));

        ((CompoundButton) login.findViewById(R.id.accb_agree)).setChecked(true);
        ((TextView) login.findViewById(R.id.et_account_id)).setText(EMAIL);
        ((TextView) login.findViewById(R.id.et_pwd)).setText(PASSWORD);
        login.findViewById(R.id.btn_login_pwd).performClick();
        // Password login also passes through the captcha dialog before its request reaches the
        // backend.
        passCaptchaPage();
        assertTrue("logged in", TestSupport.waitFor(() -> app.userInfo != null));
        assertEquals(EMAIL, app.userInfo.name);

        // The account centre is opened directly by intent, and its nickname field must show the
        // registered address.
        AEAccountCenterActivity center = TestSupport.open(new Intent(main, AEAccountCenterActivity.class));
        assertEquals(EMAIL, ((TextView) center.findViewById(R.id.tv_nick)).getText().toString());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        BackendServer backend = TestSupport.backend();
        // A second address keeps this test's captcha entry and account check apart from the
        // registered one.
        final String other = "other@example.com";
        Activity main = TestSupport.startApp();
        LoginManager.openLoginActivity(main);
        UnifyLoginActivity login = TestSupport.open(TestSupport.nextStarted());
        login.findViewById(R.id.tv_sign_up).performClick();
        UnifyRegisterActivity register = TestSupport.open(TestSupport.nextStarted());
        ((CompoundButton) register.findViewById(R.id.accb_agree)).setChecked(true);
        // Runs before the real address is typed, so the send button must already be back in its
        // idle state when the code is requested below.
        refusesAMalformedAddress(register, backend);
        ((TextView) register.findViewById(R.id.et_account_id)).setText(other);
        register.findViewById(R.id.btn_send_code).performClick();
        passCaptchaPage();
        assertTrue("code mailed", TestSupport.waitFor(() -> backend.captchas.get(other) != null));

        // Picks a code that surely differs from the mailed one: a mailed "000000" gives "111111",
        // and any other code gives "000000".
        String wrong = backend.captchas.get(other).equals("000000") ? "111111" : "000000";
        ((TextView) register.findViewById(R.id.et_captcha)).setText(wrong);
        ((TextView) register.findViewById(R.id.et_pwd)).setText(PASSWORD);
        register.findViewById(R.id.btn_register).performClick();
        // The refusal passes when the resource text is contained in the alert's message, so extra
        // text around it is tolerated.
        String refused = register.getString(R.string.lib_plugins_yzmcw);
        assertTrue("refused", TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()).contains(refused)));
        // No account with that username may exist after the refusal.
        assertTrue(backend.accounts.values().stream().noneMatch(a -> other.equals(a.username)));
    }

    /** A text that is no e-mail address gets the server's refusal, no code and no countdown. */
    static void refusesAMalformedAddress(Activity screen, BackendServer backend) throws InterruptedException {
        ((TextView) screen.findViewById(R.id.et_account_id)).setText("mira-at-nowhere");
        Button send = screen.findViewById(R.id.btn_send_code);
        // The label is captured before the click so that the last check can prove the button ended
        // with its original text and was never left counting down.
        CharSequence label = send.getText().toString();
        send.performClick();
        passCaptchaPage();
        // The expected toast is the first resource followed by the second in parentheses, and it
        // must equal the toast's tv_tips text exactly.
        String refused = screen.getString(R.string.lib_plugins_fsyzmsb) + "(" + screen.getString(R.string.lib_plugins_yxdzgscw) + ")";
        assertTrue("refused", TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null && refused.contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_tips)).getText())));
        assertTrue(send.isEnabled() && label.toString().contentEquals(send.getText()));
        // Nothing may be stored under the malformed text in the backend's captcha map.
        assertNull(backend.captchas.get("mira-at-nowhere"));
    }

    /** The send-code button counts down from the seconds the server sent, disabled, with the progress gone. */
    static boolean sendCountsDownTheServersSeconds(Activity screen) throws InterruptedException {
        Button send = screen.findViewById(R.id.btn_send_code);
        // Expects the label to read one less than the server's wait followed by "s"; a wait of 60
        // would give "59s". The button must also be disabled and no LoadingDialog may still be
        // showing.
        return TestSupport.waitFor(() -> ((BackendServer.CODE_WAIT_SECONDS - 1) + "s").contentEquals(send.getText())
                && !send.isEnabled()
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
    }

    /**
     * The captcha dialog shows the backend's captcha page; Robolectric runs no page script, so the
     * test answers through the page's JS bridge (window.captchaBridge.onResult) as the page does
     * once its check is passed.
     */
    static void passCaptchaPage() throws InterruptedException {
        assertTrue("captcha shown", TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CaptchaDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView page = dialog.findViewById(R.id.wv_captcha);
        // Robolectric's WebView shadow returns the object that the app registered under the name
        // captchaBridge, so calling it reaches the same code the page script would.
        CaptchaJsBridge bridge = (CaptchaJsBridge) shadowOf(page).getJavascriptInterface("captchaBridge");
        assertNotNull("captcha bridge", bridge);
        bridge.onResult("{\"ticket\":\"passed\"}");
        // The dialog closing is the sign that the app accepted the result and went on with its
        // request.
        assertTrue("captcha closed", TestSupport.waitFor(() -> !dialog.isShowing()));
    }
}
