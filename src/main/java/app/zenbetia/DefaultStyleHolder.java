package app.zenbetia;

import app.ui.compose3.TextStyle;

/**
 * Holds the preset built from ZenbeTiaComposables.historyItem.
 */
public abstract class DefaultStyleHolder {

    /**
     * Created once when the class loads and shared by every reader.
     */
    public static final TextStyle defaultPreset =
            new TextStyle(-613861100, ZenbeTiaComposables.historyItem, false);
}
