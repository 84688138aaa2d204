/*
 * Sends a click on one of the account centre header controls to an activity action chosen by the
 * index fixed at construction. Indexes 0, 1 and 2 share the profile action. Any index outside 0 to
 * 6 reaches the default branch.
 */
package unnamed;

import android.view.View;

import com.garrolix.libs.android.plugins.login.activity.UnifyAccountCenterActivity;

/**
 * Header controls of the account centre: 0-2 avatar, name and id open the profile, 3 login, 4
 * sign-in or reward ad, 5 points, 6 VIP, 7 the score ad line.
 */
public final class NavClickListener implements View.OnClickListener {
    public final UnifyAccountCenterActivity activity;
    public final int index;

    public NavClickListener(UnifyAccountCenterActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        UnifyAccountCenterActivity activity = this.activity;
        switch (index) {
            case 0:
            case 1:
            case 2:
                activity.openProfile();
                return;
            case 3:
                activity.goLogin();
                return;
            case 4:
                UnifyAccountCenterActivity.dailySignIn(activity);
                return;
            case 5:
                UnifyAccountCenterActivity.openScorePage(activity);
                return;
            case 6:
                UnifyAccountCenterActivity.openVipPage(activity);
                return;
            default:
                // The default branch acts only when the activity has a score ad item; with none
                // set, the click does nothing.
                if (activity.scoreAdItem != null) {
                    AdInfo.openAd(activity, activity.scoreAdItem);
                }
        }
    }
}
