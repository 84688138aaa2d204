/*
 * Applies one preset text and background color pair when its view is clicked, but only while the
 * owning screen's enabled flag is set. Both colors are written to preferences first, so they are
 * kept even when the reader view is not laid out yet. The live reader style and page background
 * are then updated only once the view has a width, and the owner's top, bottom and menu bars are
 * recolored in either case.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import com.garrolix.libs.android.txtreader.main.TxtReaderView;

public final class ColorPickListener implements View.OnClickListener {
    public final FileOpener owner;
    public final int backgroundColor;
    public final int textColor;

    public ColorPickListener(FileOpener owner, int backgroundColor, int textColor) {
        this.owner = owner;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public final void onClick(View v) {
        FileOpener owner = this.owner;
        int backgroundColor = this.backgroundColor;
        int textColor = this.textColor;

        if (owner.enabled) {
            TxtReaderView readerView = owner.readerView;
            readerView.prepareRefresh();

            SharedPreferences.Editor sharedPref = PrefsHelper.getPreferences(readerView.getContext()).edit();
            sharedPref.putInt("TEXT_COLOR", textColor);
            sharedPref.apply();
            sharedPref.commit();

            sharedPref = PrefsHelper.getPreferences(readerView.getContext()).edit();
            sharedPref.putInt("BACKGROUND_COLOR", backgroundColor);
            sharedPref.apply();
            sharedPref.commit();

            // With a width of zero the page size is not yet known, so only the saved preferences
            // and the bars change.
            if (readerView.getWidth() > 0) {
                readerView.readerContext.getStyle().textColor = textColor;
                readerView.readerContext.getStyle().backgroundColor = backgroundColor;

                // The old background bitmap is recycled before it is replaced, which frees its
                // pixel memory at once; it is null when none was made yet.
                Bitmap bitmap0 = (Bitmap) readerView.readerContext.background.bitmap;
                if (bitmap0 != null) {
                    bitmap0.recycle();
                }

                readerView.readerContext.background.bitmap = BitmapUtils.createColorBitmap(backgroundColor, readerView.readerContext.pageParams.width, readerView.readerContext.pageParams.height);
                readerView.refresh();
            }
            owner.topView.setBackgroundColor(backgroundColor);
            owner.bottomView.setBackgroundColor(backgroundColor);
            owner.menuView.setBackgroundColor(backgroundColor);
        }
    }
}
