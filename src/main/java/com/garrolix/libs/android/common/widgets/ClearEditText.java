/*
 * Adds a tap-to-clear icon in the end slot of the relative compound drawables. init runs from
 * every constructor: it picks the icon and registers focus and text listeners that both call
 * updateClearButton. updateClearButton puts the icon in the end slot only while the field is
 * focused and not empty. onTouchEvent treats a release over that slot as a clear.
 */
package com.garrolix.libs.android.common.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Text field with a clear button: while it has focus and text, the end drawable is shown and a
 * tap on it empties the field.
 */
public class ClearEditText extends AppCompatEditText {
    /**
     * Taken once in init: an end drawable set in XML if there is one, else the platform clear
     * icon.
     */
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        clearDrawable = drawables[2] != null ? drawables[2] : ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        // A drawable without bounds would draw at zero size, so it is sized to 1.2 times the text
        // size; 40 px text gives a 48 px square.
        if (clearDrawable != null && clearDrawable.getBounds().isEmpty()) {
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        // This is a single listener slot, so a later setOnFocusChangeListener call replaces this
        // one.
        setOnFocusChangeListener((view, hasFocus) -> updateClearButton());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the starting state: the end slot is emptied unless the field already has focus and
        // text.
        updateClearButton();
    }

    private void updateClearButton() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        // The other three slots stay as they are; only the end one is swapped.
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            // The hit zone is the icon's width inside the padding on the end side. In
            // left-to-right layout with width 500, right padding 20 and a 48 px icon, x from 432
            // on counts.
            boolean onButton = rtl ? x <= getPaddingLeft() + end.getBounds().width()
                    : x >= getWidth() - getPaddingRight() - end.getBounds().width();
            if (onButton) {
                setText("");
                // The release is consumed and never reaches the superclass.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
