/*
 * Font description made of a family and a style, plus a mutable Typeface that the constructor
 * leaves null.
 */
package app.text;

import android.graphics.Typeface;

public final class FontSpec {
    public final String family;
    public final String style;
    public Typeface typeface;

    public FontSpec(String family, String name, String style) {
        this.family = family;
        this.style = style;
    }
}
