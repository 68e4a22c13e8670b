package binding;

import android.view.View;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root container view is also the root; kind is kept as given.
 */
public final class ContainerBinding implements ViewBinding {
    private final FragmentContainerView rootView;
    public final int kind;
    public final FragmentContainerView rootContainer;

    public ContainerBinding(FragmentContainerView rootView, FragmentContainerView rootContainer, int kind) {
        this.rootView = rootView;
        this.kind = kind;
        this.rootContainer = rootContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
