/*
 * Copies each tick of a multi-choice dialog into a boolean array owned by the caller, which the
 * caller can read later; every mode stores the tick the same way.
 */
package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEOtherSettingActivity;

public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener
{

    public final boolean[] checkedItems;
    public final int mode;

    /**
     * checkedItems must hold at least as many entries as the dialog has items, since which indexes
     * it directly.
     */
    public MultiChoiceListener(boolean[] checkedItems, int mode)
    {
        this.mode = mode;
        this.checkedItems = checkedItems;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked)
    {
        switch (mode)
        {
            case 0:
            {
                int state = AEOtherSettingActivity.NONE;
                checkedItems[which] = isChecked;
                return;
            }
            case 1:
                checkedItems[which] = isChecked;
                return;
            default:
                checkedItems[which] = isChecked;
                return;
        }
    }
}
