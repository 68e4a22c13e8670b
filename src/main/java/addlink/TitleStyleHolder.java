/*
 * Exposes one shared TextStyle preset, built once at class load from
 * ZenbeTiaComposables.categoryItem.
 */
package addlink;

import app.zenbetia.ZenbeTiaComposables;
import app.ui.compose3.TextStyle;

/**
 * Holds the preset built from ZenbeTiaComposables.categoryItem.
 */
public abstract class TitleStyleHolder {

    public static final TextStyle defaultPreset =
            new TextStyle(1924912766, ZenbeTiaComposables.categoryItem, false);
}
