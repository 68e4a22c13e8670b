package ac;

import android.view.View;
import android.widget.ImageButton;
import androidx.viewbinding.ViewBinding;

/**
 * The back button is the root and btnArrowBack.
 */
public final class LayoutBackButtonBinding implements ViewBinding {
    public final ImageButton rootView;
    public final ImageButton btnArrowBack;

    public LayoutBackButtonBinding(ImageButton rootView, ImageButton btnArrowBack) {
        this.rootView = rootView;
        this.btnArrowBack = btnArrowBack;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
