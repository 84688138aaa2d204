/*
 * Handles clicks on the text reader's toolbar and popup. The behaviour is picked by a fixed action
 * code and applied to the shared FileOpener state. Code 0 copies the current selection and leaves
 * selection mode, 1 closes the screen, 2 shows three panels, 3 toggles the popup, and any other
 * code only closes the popup if it is open.
 */
package unnamed;

import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.txtreader.main.TxtReaderView;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final FileOpener opener;

    public ToolbarClickListener(FileOpener actvty, int sub) {
        this.action = sub;
        this.opener = actvty;
    }

    @Override
    public final void onClick(View view) {
        final FileOpener activity = this.opener;
        switch (this.action) {
            case 0: {
                // Text is copied only when there is a selection, but the selection is cleared and
                // the reader reset below either way.
                if (!TextUtils.isEmpty(activity.content)) {
                    activity.activity.toast(R.string.lib_xgm_txtreader_yfzdztb);
                    ((ClipboardManager) activity.activity.getSystemService("clipboard")).setText("" + activity.content);
                }
                activity.setSelectionText("");
                TxtReaderView reader = activity.reader;
                // The reader is put in mode 1 directly. postInvalidate only schedules a redraw
                // rather than drawing now.
                reader.mode = 1;
                reader.postInvalidate();
                // After the view change, the selection kept for this file path is reset as well.
                FileOpener.resetSelection(activity.filePath);
                return;
            }

            case 1: {
                activity.activity.finish();
                return;
            }

            case 2: {
                View[] views = new View[]{activity.panel1, activity.panel2, activity.panel3};
                for (int i = 0; i < views.length; i++) {
                    views[i].setVisibility(View.VISIBLE);
                }
                return;
            }

            case 3: {
                PopupWindow popup = activity.popup;
                if (popup != null) {
                    if (!popup.isShowing()) {
                        popup.showAsDropDown(activity.anchorView);
                        // 300 ms after the popup is shown, a FileOpenerTask with code 0 runs on
                        // the opener's handler. Closing the popup posts nothing.
                        activity.handler.postDelayed(new FileOpenerTask(activity, 0), 300L);
                    } else {
                        popup.dismiss();
                    }
                }
                return;
            }

        }
        // Fallback for action codes without a case: it only closes an open popup.
        if (activity.popup.isShowing()) {
            activity.popup.dismiss();
        }
    }
}
