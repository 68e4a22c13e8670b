/*
 * Keeps a ConstraintLayout root and a ComposeView and exposes them through ViewBinding, reporting
 * the layout as its root view.
 */
package app.dashboard.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintComposeHolder implements ViewBinding {
    /**
     * Stored as given, but getRoot ignores it because its switch has only a default branch.
     */
    public final int kind;
    public final ConstraintLayout rootLayout;
    /**
     * Kept so callers can reach the Compose content; getRoot never returns it.
     */
    public final ComposeView composeView;

    public ConstraintComposeHolder(ConstraintLayout constraintLayout, ComposeView composeView, int kind) {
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
}
