/*
 * A Runnable that holds an activity, two untyped arguments and an int, then on run either shows a
 * toast or queries an order on the pay activity; the casts in run fix what the constructor's
 * arguments must be.
 */
package com.garrolix.libs.android.common.activity;

import com.garrolix.libs.android.plugins.pay.activity.UnifyPayVipActivity;

import unnamed.BaseActivity;

public final class ActivityTask implements Runnable
{
    public final int action;
    public final BaseActivity activity;
    public final Object arg1;
    public final Object arg2;
    public final int extra;

    /**
     * Arguments are stored as given, so a wrong type only fails when run casts it.
     */
    public ActivityTask(BaseActivity activity, Object arg1, Object arg2, int extra, int action)
    {
        this.action = action;
        this.activity = activity;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.extra = extra;
    }

    @Override
    public final void run()
    {
        // action 0 shows a toast view, any other value re-checks a pay order
        switch (action)
        {
            case 0:
            {
                // Both args must be Strings or null here.
                BaseActivity.showToastView(activity, (String) arg1, (String) arg2, extra);
                break;
            }
            default:
            {
                // This cast fails unless the activity is a UnifyPayVipActivity, and both args must
                // be Long.
                UnifyPayVipActivity activity = (UnifyPayVipActivity) this.activity;
                Long id = (Long) arg1;
                Long price = (Long) arg2;
                int flags = UnifyPayVipActivity.DEFAULT_FLAG;
                int extra = this.extra;
                // extra is passed decremented, e.g. a task built with extra 3 queries with 2.
                activity.queryOrder(id, price, extra - 1);
                break;
            }
        }
    }
}
