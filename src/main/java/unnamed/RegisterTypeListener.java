/*
 * Swaps the account field's hint whenever the register-type radio group changes, so the field asks
 * for an email address or a phone number to match the checked option.
 */
package unnamed;

import android.widget.RadioGroup;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.login.activity.UnifyRegisterActivity;

/**
 * Register-type switch of the register screen: the account field's hint follows the checked type.
 */
public final class RegisterTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    public final UnifyRegisterActivity activity;

    public RegisterTypeListener(int kind, UnifyRegisterActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves the current hint unchanged.
        if (checkedId == R.id.rg_email) {
            activity.accountInput.setHint(R.string.lib_plugins_yxdz);
        } else if (checkedId == R.id.rg_phone) {
            activity.accountInput.setHint(R.string.lib_plugins_sjhm);
        }
    }
}
