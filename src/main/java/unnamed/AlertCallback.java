/*
 * Callbacks a screen implements to show login, score and VIP prompts, probe dialogs and received
 * items, and to hide progress.
 */
package unnamed;

import java.util.ArrayList;

public interface AlertCallback extends ErrorDialogHost {
    void alertNeedLogin();

    void alertNeedScore();

    void alertNeedVip();

    void onDialogRequested(MediaProbeResult result);

    void onItemsReceived(ArrayList arrayList);

    void hideProgressDialog();
}
