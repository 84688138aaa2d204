/*
 * Text view that draws its text with the font from the asset fonts/ioni.ttf. Each constructor runs
 * init, which reads an icon type from the styled attributes and passes it to setIconType. The font
 * is loaded once and kept in the shared AppGlobals.cache map, so later views reuse the same
 * Typeface.
 */
package com.garrolix.libs.android.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.AppGlobals;

import com.garrolix.libs.java.annotations.NotProguard;

import java.util.HashMap;

import unnamed.TraceLog;

@NotProguard
public class IconTextView extends AppCompatTextView {

    private static final int ICON_TYPE_IONICONS = 1;

    private int iconType = ICON_TYPE_IONICONS;

    public IconTextView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        isInEditMode();
        int iconType_ = ICON_TYPE_IONICONS;
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, TraceLog.iconTextViewAttrs, defStyleAttr, defStyleRes);
            // Index 0 of the attribute set holds the icon type; without attributes or a value it
            // defaults to 1.
            iconType_ = a.getInt(0, ICON_TYPE_IONICONS);
            a.recycle();
        }
        setIconType(iconType_);
    }

    public void setIconType(int iconType_) {
        // Only type 1 is handled; any other value leaves both the typeface and iconType unchanged.
        if (iconType_ == ICON_TYPE_IONICONS) {
            HashMap<String, Typeface> cache = AppGlobals.cache;
            Typeface typeface;
            if (cache.containsKey("fonts/ioni.ttf")) {
                typeface = cache.get("fonts/ioni.ttf");
            } else {
                typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/ioni.ttf");
                // Storing the loaded font lets later calls skip reading the asset again.
                cache.put("fonts/ioni.ttf", typeface);
            }
            this.setTypeface(typeface);
            iconType = iconType_;
        }
    }

    public int getIconType() {
        return iconType;
    }
}
