package databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * kind is kept as given.
 */
public final class BridgeFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final int kind;
    public final View fragmentContainerView;
    public final View progressLayout;

    public BridgeFragmentBinding(ConstraintLayout rootView, View fragmentContainerView, View progressLayout, int kind) {
        this.rootView = rootView;
        this.kind = kind;
        this.fragmentContainerView = fragmentContainerView;
        this.progressLayout = progressLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
