package app.theme4;

import app.flow2.PaddingValues;

import app.shape.CornerShape;

public abstract class Insets {
    public static final PaddingValues padding;

    static {
        // Both non-zero paddings share f, so changing f changes those two sides together.
        float f = 4;
        padding = new PaddingValues(CornerShape.dp(f), CornerShape.dp(f), CornerShape.dp(0));
    }
}
