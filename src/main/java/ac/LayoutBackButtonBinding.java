package ac;

import android.view.View;
import android.widget.ImageButton;
import androidx.viewbinding.ViewBinding;

/**
 * The back button is the root; backButton and btnArrowBack both name it.
 */
public final class LayoutBackButtonBinding implements ViewBinding {
    private final ImageButton rootView;
    public final ImageButton backButton;
    public final ImageButton btnArrowBack;

    public LayoutBackButtonBinding(ImageButton rootView, ImageButton btnArrowBack) {
        this.rootView = rootView;
        this.backButton = btnArrowBack;
        this.btnArrowBack = btnArrowBack;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
