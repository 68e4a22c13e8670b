/*
 * Base CoordinatorLayout behavior that lays out its child normally and then reapplies a stored
 * vertical offset through a ViewOffsetHelper. The helper is created lazily on the first layout,
 * and the child's layout position is recorded again after every layout. A nonzero pendingOffset is
 * copied into the helper on the next layout and then cleared.
 */
package app.ui.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior extends CoordinatorLayout.Behavior<View> {
    public ViewOffsetHelper viewOffsetHelper;
    /**
     * 0 means nothing is pending, so an offset of exactly 0 cannot be queued this way.
     */
    public int pendingOffset = 0;

    public ViewOffsetBehavior() {
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        layoutChild(coordinatorLayout, view, layoutDirection);
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new ViewOffsetHelper(view);
        }
        ViewOffsetHelper viewOffsetHelper2 = this.viewOffsetHelper;
        View view2 = viewOffsetHelper2.view;
        // The base position must be read after layoutChild, because applyOffsets measures its
        // shift from these recorded values.
        viewOffsetHelper2.layoutTop = view2.getTop();
        viewOffsetHelper2.layoutLeft = view2.getLeft();
        this.viewOffsetHelper.applyOffsets();
        int pending = this.pendingOffset;
        if (pending != 0) {
            ViewOffsetHelper viewOffsetHelper3 = this.viewOffsetHelper;
            if (viewOffsetHelper3.offsetTop != pending) {
                viewOffsetHelper3.offsetTop = pending;
                viewOffsetHelper3.applyOffsets();
            }
            this.pendingOffset = 0;
        }
        return true;
    }

    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        coordinatorLayout.onLayoutChild(view, layoutDirection);
    }

    public ViewOffsetBehavior(int variant) {
        super();
    }
}
