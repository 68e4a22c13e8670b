/*
 * Wraps a ConstraintLayout as a ViewBinding whose root is always that layout.
 */
package app.dashboard.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintLayoutBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout rootLayout;

    /**
     * The ComposeView argument is accepted but not stored; only the layout and kind are kept.
     */
    public ConstraintLayoutBinding(ConstraintLayout constraintLayout, ComposeView composeView, int kind) {
        this.kind = kind;
        this.rootLayout = constraintLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        int kind = this.kind;
        ConstraintLayout constraintLayout = this.rootLayout;
        // Only a default branch exists, so every kind returns the same layout.
        switch (kind) {
            default:
                return constraintLayout;
        }
    }
}
