/*
 * Exposes a ConstraintLayout as a ViewBinding root and keeps no other view.
 */
package app.dashboard.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintOnlyBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout rootLayout;

    /**
     * Takes a ComposeView parameter but discards it; only the layout and kind survive.
     */
    public ConstraintOnlyBinding(ConstraintLayout constraintLayout, ComposeView composeView, int kind) {
        this.kind = kind;
        this.rootLayout = constraintLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        int kind = this.kind;
        ConstraintLayout constraintLayout = this.rootLayout;
        // With no cases, any kind value falls through to the stored layout.
        switch (kind) {
            default:
                return constraintLayout;
        }
    }
}
