package databinding;

import android.view.View;
import android.widget.ImageButton;
import androidx.viewbinding.ViewBinding;

/**
 * The back button is the root; btnBack and layoutBackButton both name it.
 */
public final class BackButtonBinding implements ViewBinding {
    private final ImageButton rootView;
    public final ImageButton btnBack;
    public final ImageButton layoutBackButton;

    public BackButtonBinding(ImageButton rootView, ImageButton btnBack) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.layoutBackButton = btnBack;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
