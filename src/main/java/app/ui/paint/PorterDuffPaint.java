package app.ui.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public final class PorterDuffPaint extends Paint {
    /**
     * Uses the default Paint flags, so drawing with it is not anti-aliased.
     */
    public PorterDuffPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    // Text locales are ignored on purpose.
    @Override
    public final void setTextLocales(LocaleList localeList) {
    }

    // The int only selects this anti-aliased overload.
    public PorterDuffPaint(PorterDuff.Mode mode, int variant) {
        // The flag must go through the super constructor, because this overload exists only to set
        // it.
        super(Paint.ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(mode));
    }
}
