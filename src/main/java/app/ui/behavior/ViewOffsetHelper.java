/*
 * Keeps a view at its recorded layout position plus a vertical offset; applyOffsets moves the view
 * by the difference between that target and where it is now.
 */
package app.ui.behavior;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewOffsetHelper {
    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;
    public final View view;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        int top = this.offsetTop;
        View view = this.view;
        // With layoutTop 50, a current top of 60 and offsetTop 20, the view moves by 20-(60-50) =
        // 10 to top 70, while left is always returned to layoutLeft.
        ViewCompat.offsetTopAndBottom(view, top - (view.getTop() - this.layoutTop));
        ViewCompat.offsetLeftAndRight(view, 0 - (view.getLeft() - this.layoutLeft));
    }
}
