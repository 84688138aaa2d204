package com.garrolix.libs.android.txtreader.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import unnamed.LoaderState;

/**
 * Paged text view of the text reader: draws the loaded text with the reader style (colours,
 * background bitmap) one page at a time. pageState and taskState are 1 while no page task is
 * pending; mode 1 means no text is selected.
 */
public class TxtReaderView extends View {
    /** Settings and shared state of one reader. */
    public static class ReaderContext {
        public final Style style = new Style();
        public final Background background = new Background();
        public final PageParams pageParams = new PageParams();
        public final FileData fileData = new FileData();

        public Style getStyle() {
            return style;
        }
    }

    /** Text and background colour. */
    public static class Style {
        public int textColor = Color.BLACK;
        public int backgroundColor = Color.WHITE;
        public float textSize = 42f;
    }

    /** The page background image (a Bitmap), or null for the plain colour. */
    public static class Background {
        public Object bitmap;
    }

    /** Size of a page in pixels. */
    public static class PageParams {
        public int width;
        public int height;
    }

    /** The open file. */
    public static class FileData {
        public Object fileName;
        public Object filePath;
    }

    public final ReaderContext readerContext = new ReaderContext();
    public LoaderState loaderState;
    public String tag = "TxtReaderView";
    public String logTag = "TxtReaderView";
    public int pageState = 1;
    public int taskState = 1;
    public int mode = 1;

    /** The text's paragraphs and the first paragraph of the current page. */
    public final ArrayList<String> paragraphs = new ArrayList<>();
    public int paragraphIndex = 0;

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private StaticLayout layout;

    public TxtReaderView(Context context) {
        super(context);
    }

    public TxtReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReaderContext getTxtReaderContext() {
        return readerContext;
    }

    /** Shows text, split into paragraphs at line breaks, from its first paragraph. */
    public void setText(String text) {
        paragraphs.clear();
        if (text != null) {
            for (String line : text.split("\r?\n")) {
                paragraphs.add(line);
            }
        }
        paragraphIndex = 0;
        refresh();
    }

    /** Shows the page starting at the paragraph. */
    public void loadParagraph(int index) {
        paragraphIndex = Math.max(0, Math.min(index, Math.max(0, paragraphs.size() - 1)));
        refresh();
    }

    /** Called before the style changes; the current page is dropped. */
    public void prepareRefresh() {
        layout = null;
    }

    /** Lays out the current page again with the current style. */
    public void refreshPages() {
        layout = null;
    }

    public void resetPageState() {
        pageState = 1;
        taskState = 1;
    }

    public void refreshView() {
        invalidate();
    }

    public void invalidateView() {
        postInvalidate();
    }

    public void refresh() {
        refreshPages();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        readerContext.pageParams.width = w;
        readerContext.pageParams.height = h;
        layout = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Style style = readerContext.style;
        if (readerContext.background.bitmap instanceof Bitmap && !((Bitmap) readerContext.background.bitmap).isRecycled()) {
            canvas.drawBitmap((Bitmap) readerContext.background.bitmap, 0, 0, null);
        } else {
            canvas.drawColor(style.backgroundColor);
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return;
        }
        if (layout == null) {
            StringBuilder page = new StringBuilder();
            for (int i = paragraphIndex; i < paragraphs.size(); i++) {
                page.append(paragraphs.get(i)).append('\n');
                if (page.length() > 4000) {
                    break;
                }
            }
            paint.setColor(style.textColor);
            paint.setTextSize(style.textSize);
            layout = StaticLayout.Builder.obtain(page, 0, page.length(), paint, width)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        layout.draw(canvas);
        canvas.restore();
    }
}
