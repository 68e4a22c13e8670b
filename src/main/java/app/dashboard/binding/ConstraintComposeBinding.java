/*
 * Holds a ConstraintLayout root and a ComposeView as a ViewBinding. getRoot always returns the
 * layout, whatever kind value is stored.
 */
package app.dashboard.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintComposeBinding implements ViewBinding {
    /**
     * Set by the constructor, and fixed at 1 by the two-argument constructor. getRoot's switch has
     * only a default branch, so kind never changes the result.
     */
    public final int kind;
    public final ConstraintLayout rootLayout;
    public final ComposeView composeView;

    public ConstraintComposeBinding(ConstraintLayout constraintLayout, ComposeView composeView, int kind) {
        this.kind = kind;
        this.rootLayout = constraintLayout;
        this.composeView = composeView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        int kind = this.kind;
        ConstraintLayout constraintLayout = this.rootLayout;
        switch (kind) {
            default:
                return constraintLayout;
        }
    }

    /**
     * Shorthand constructor that stores kind 1 alongside the same two views.
     */
    public ConstraintComposeBinding(ConstraintLayout constraintLayout, ComposeView composeView) {
        this.kind = 1;
        this.rootLayout = constraintLayout;
        this.composeView = composeView;
    }
}
