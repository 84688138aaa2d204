/*
 * Runs a password-reset screen. On creation it inflates the layout and wires the send-code and
 * register buttons to one dispatcher, told apart by codes 0 and 1. It then builds a presenter with
 * this activity as its host and shows phone and email account-type choices according to two
 * LoginManager flags. tickCountdown drives the send-code button's countdown by posting itself
 * again every second until countdown reaches zero. Activity results are passed on to LoginManager.
 */
package com.garrolix.libs.android.plugins.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.widgets.ClearEditText;

import unnamed.BaseActivity;
import unnamed.ButtonClickDispatcher;
import unnamed.CheckedChangeListener;
import unnamed.ErrorHandler;
import unnamed.LoginManager;
import unnamed.ResetPwdPresenter;

public class UnifyResetPwdActivity extends BaseActivity {
    public ClearEditText accountIdInput = null;
    public ClearEditText pwdInput = null;
    public ClearEditText captchaInput = null;
    public RadioGroup accountTypeGroup = null;
    public RadioButton emailRadio = null;
    public RadioButton phoneRadio = null;
    public Button sendCodeButton = null;
    public Button registerButton = null;
    public View loginPwdTips;

    public int countdown = 60;   //倒计时60秒
    public ResetPwdPresenter presenter = null;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        setContentView(R.layout.lib_plugins_activity_unify_reset_pwd);
        initToolbar();
        setTitle(R.string.lib_plugins_czdlmm);

        loginPwdTips = getView(R.id.rl_login_pwd_tips);
        accountIdInput = getView(R.id.et_account_id);
        pwdInput = getView(R.id.et_pwd);
        captchaInput = getView(R.id.et_captcha);

        accountTypeGroup = getView(R.id.rg_account_type);
        emailRadio = getView(R.id.rb_email);
        phoneRadio = getView(R.id.rb_phone);
        sendCodeButton = getView(R.id.btn_send_code);
        registerButton = getView(R.id.btn_register);

        // The second argument tells the shared dispatcher which button fired: 0 for send-code and
        // 1 for register.
        sendCodeButton.setOnClickListener(new ButtonClickDispatcher(this, 0));
        registerButton.setOnClickListener(new ButtonClickDispatcher(this, 1));

        presenter = new ResetPwdPresenter(getApp(), this, 3, false);
        // The presenter gets this activity both in its constructor and through its host field, so
        // both must be set before the presenter is used.
        presenter.host = this;

        // All account-type controls start hidden and unchecked, so only the LoginManager flags
        // below can show or select one; with neither flag set, the input keeps its layout hint.
        accountTypeGroup.setVisibility(View.GONE);
        emailRadio.setVisibility(View.GONE);
        phoneRadio.setVisibility(View.GONE);
        emailRadio.setChecked(false);
        phoneRadio.setChecked(false);
        accountTypeGroup.setOnCheckedChangeListener(new CheckedChangeListener(11, this));

        // Order matters: when both flags are true, the email block runs second, so its hint and
        // checked state win and loginTypeCount reaches 2, which shows the group; with only one
        // flag the group stays GONE and so hides its radio too.
        int loginTypeCount = 0;
        if (LoginManager.getInstance().canPhoneRegister) {
            accountIdInput.setHint(R.string.lib_plugins_sjhm);
            loginTypeCount++;
            phoneRadio.setVisibility(View.VISIBLE);
            phoneRadio.setChecked(true);
        }

        if (LoginManager.getInstance().canEmailRegister) {
            accountIdInput.setHint(R.string.lib_plugins_yxdz);
            loginTypeCount++;
            emailRadio.setVisibility(View.VISIBLE);
            emailRadio.setChecked(true);
        }

        if (loginTypeCount > 1) {
            accountTypeGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginManager.getInstance().onPluginActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Each call lowers countdown and then either shows the remaining seconds and schedules the
     * next tick, or restores the normal label. For example, with countdown at 2: the first tick
     * shows "1s" and posts another call, and the next tick reaches 0, resets the text and stops
     * posting.
     */
    public static void tickCountdown(UnifyResetPwdActivity unifyRegisterActivity) {
        unifyRegisterActivity.countdown--;
        if (unifyRegisterActivity.countdown <= 0) {
            unifyRegisterActivity.sendCodeButton.setText(R.string.lib_plugins_hqyzm);
        } else {
            unifyRegisterActivity.sendCodeButton.setText(unifyRegisterActivity.countdown + "s");
            unifyRegisterActivity.sendCodeButton.postDelayed(() -> tickCountdown(unifyRegisterActivity), 1000);
        }
        // The button is enabled only once countdown is zero or below, so it cannot be pressed
        // again while ticks are still pending.
        unifyRegisterActivity.sendCodeButton.setEnabled(unifyRegisterActivity.countdown <= 0);
    }

    public static final int DEFAULT_ZERO = 0;

    static {
        Thread.UncaughtExceptionHandler handler = ErrorHandler.handler;
    }
}
