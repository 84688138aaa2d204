/*
 * Runs the account-registration screen with account, password and captcha inputs, a phone/email
 * type choice and a terms agreement row. onActivityCreated binds the views, wires
 * RegisterClickListener codes 0 to 5, and creates a RegisterPresenter with a back-reference. It
 * then enables the register types from LoginManager's canPhoneRegister and canEmailRegister flags.
 * tickCountdown drives the send-code button label once per call from the countdownSeconds field.
 * Plugin activity results are forwarded to LoginManager.
 */
package com.garrolix.libs.android.plugins.login.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.widgets.ClearEditText;

import unnamed.BaseActivity;
import unnamed.ExitAction;
import unnamed.LoginManager;
import unnamed.ParcelWriter;
import unnamed.RegisterClickListener;
import unnamed.RegisterPresenter;
import unnamed.StringUtils;
import unnamed.RegisterTypeListener;

/**
 * 通用注册页面
 */
public class UnifyRegisterActivity extends BaseActivity {
    public static final int DEFAULT_FLAG;

    public View tipsLayout;

    public ClearEditText accountInput = null;
    public ClearEditText pwdInput = null;
    public ClearEditText captchaInput = null;
    public RadioGroup registerTypeGroup = null;
    public RadioButton emailRadio = null;
    public RadioButton phoneRadio = null;
    public View termsLayout = null;
    public AppCompatCheckBox agreeCheckBox = null;
    public Button sendCodeButton = null;
    public Button registerButton = null;
    public View whyView = null;
    public View resetPwdView = null;
    public TextView termsText = null;
    public TextView privacyText = null;
    /**
     * Seconds left before a code can be requested again; each tickCountdown call lowers it by one.
     */
    public int countdownSeconds = 60;

    public RegisterPresenter registerHelper = null;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        setContentView(R.layout.lib_plugins_activity_unify_register);
        initToolbar();
        setTitle(R.string.lib_plugins_zcxzh);

        tipsLayout = getView(R.id.rl_login_pwd_tips);

        accountInput = getView(R.id.et_account_id);
        pwdInput = getView(R.id.et_pwd);
        captchaInput = getView(R.id.et_captcha);
        registerTypeGroup = getView(R.id.rg_register_type);
        emailRadio = getView(R.id.rg_email);
        phoneRadio = getView(R.id.rg_phone);
        sendCodeButton = getView(R.id.btn_send_code);
        registerButton = getView(R.id.btn_register);
        whyView = getView(R.id.tv_why);
        resetPwdView = getView(R.id.tv_reset_pwd);

        sendCodeButton.setOnClickListener(new RegisterClickListener(this, 0));
        registerButton.setOnClickListener(new RegisterClickListener(this, 1));
        whyView.setOnClickListener(new RegisterClickListener(this, 2));
        resetPwdView.setOnClickListener(new RegisterClickListener(this, 3));

        String accountReason = app.config.getString("account_reason");
        if (StringUtils.isEmpty(accountReason)) {
            whyView.setVisibility(View.GONE);
        }

        termsLayout = getView(R.id.ll_terms);
        agreeCheckBox = getView(R.id.accb_agree);
        termsText = getView(R.id.tv_terms);
        privacyText = getView(R.id.tv_privacy);
        termsText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        termsText.setOnClickListener(new RegisterClickListener(this, 4));
        privacyText.setOnClickListener(new RegisterClickListener(this, 5));

        RegisterPresenter presenter = new RegisterPresenter(getApp(), this, 3, false);
        presenter.registerActivity = this;
        registerHelper = presenter;

        // The group and both radios start hidden and unchecked, so only the flags below decide
        // which register types appear.
        registerTypeGroup.setVisibility(View.GONE);
        emailRadio.setVisibility(View.GONE);
        phoneRadio.setVisibility(View.GONE);
        emailRadio.setChecked(false);
        phoneRadio.setChecked(false);
        registerTypeGroup.setOnCheckedChangeListener(new RegisterTypeListener(10, this));
        int visibleCount = 0;
        if (LoginManager.getInstance().canPhoneRegister) {
            accountInput.setHint(R.string.lib_plugins_sjhm);
            phoneRadio.setVisibility(View.VISIBLE);
            phoneRadio.setChecked(true);
            visibleCount++;
        }

        // Email is applied after phone, so when both are allowed the hint ends up as the email one
        // and checking emailRadio makes the RadioGroup uncheck phoneRadio.
        if (LoginManager.getInstance().canEmailRegister) {
            accountInput.setHint(R.string.lib_plugins_yxdz);
            emailRadio.setVisibility(View.VISIBLE);
            emailRadio.setChecked(true);
            visibleCount++;
        }

        // The type chooser only appears when both types are allowed; with one type the choice is
        // implied, and with none it stays hidden.
        if (visibleCount > 1) {
            registerTypeGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first, then LoginManager receives the same result so a
        // plugin-driven flow can finish.
        LoginManager.getInstance().onPluginActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Same as the login screen's version but with the registration title; nothing happens when
     * account_reason is empty.
     */
    public static void showAccountReason(UnifyRegisterActivity activity) {
        String accountReason = activity.app.config.getString("account_reason");
        if (StringUtils.isNotEmpty(accountReason)) {
            activity.alert(activity.getString(R.string.lib_plugins_wsmxycjzh), accountReason,
                    activity.getString(R.string.lib_plugins_hd));
        }
    }

    /**
     * From 60, the first call gives 59, shows "59s" and posts an ExitAction one second later. When
     * the value reaches 0 the label returns to the request-code text and nothing more is posted.
     */
    public static void tickCountdown(UnifyRegisterActivity activity) {
        int remaining = activity.countdownSeconds - 1;
        activity.countdownSeconds = remaining;
        if (remaining <= 0) {
            activity.sendCodeButton.setText(R.string.lib_plugins_hqyzm);
        } else {
            activity.sendCodeButton.setText(activity.countdownSeconds + "s");
            activity.sendCodeButton.postDelayed(new ExitAction(21, activity), 1000L);
        }
        // The button stays disabled while any seconds remain and is enabled again once the count
        // is 0 or below.
        activity.sendCodeButton.setEnabled(activity.countdownSeconds > 0 ? false : true);
    }

    /**
     * Clears focus from all three inputs, hides the keyboard for each, and parks focus on the
     * terms row.
     */
    public final void clearInputFocus() {
        accountInput.clearFocus();
        pwdInput.clearFocus();
        captchaInput.clearFocus();
        ParcelWriter.hideSoftInput(accountInput);
        ParcelWriter.hideSoftInput(pwdInput);
        ParcelWriter.hideSoftInput(captchaInput);
        termsLayout.requestFocus();
    }

}
