package app.ui.button;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;

/**
 * Immutable container for the four corner {@link CornerTreatment} values of a shape.
 *
 * <p>Note that the constructor takes the corners in the order
 * top-left, bottom-right, top-right, bottom-left.
 */
public final class CornerShapes {
    /**
     * A zero-size corner shared by all users.
     */
    public static final CornerSize EMPTY_CORNER = new AbsoluteCornerSize(0.0f);
    public final CornerTreatment topLeft;  public final CornerTreatment topRight;
    public final CornerTreatment bottomLeft; public final CornerTreatment bottomRight;
    /**
     * All four parameters share one type, so swapped arguments still compile; check call sites
     * against the order above.
     */
    public CornerShapes(CornerTreatment topLeft, CornerTreatment bottomRight,
                 CornerTreatment topRight, CornerTreatment bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
