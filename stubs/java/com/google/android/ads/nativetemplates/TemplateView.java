// Stand-in for the AdMob native templates TemplateView (sample code shipped with apps, not on any
// registry). It only holds the native ad and its style; with no ads served it is never filled.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.tj1;

public class TemplateView extends FrameLayout {
    private Object nativeAd;
    private tj1 styles;

    public TemplateView(Context context) {
        super(context);
    }

    public void setStyles(tj1 styles) {
        this.styles = styles;
        if (styles != null && styles.a != null) {
            setBackground(styles.a);
        }
    }

    public void setNativeAd(Object nativeAd) {
        this.nativeAd = nativeAd;
    }

    public Object getNativeAd() {
        return nativeAd;
    }
}
