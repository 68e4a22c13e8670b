package databinding;

import android.view.View;
import android.widget.ImageButton;
import androidx.viewbinding.ViewBinding;

/**
 * The back button is the root; btBack and backButton both name it.
 */
public final class LayoutBackButtonBinding implements ViewBinding {
    private final ImageButton rootView;
    public final ImageButton btBack;
    public final ImageButton backButton;

    public LayoutBackButtonBinding(ImageButton rootView, ImageButton backButton) {
        this.rootView = rootView;
        this.btBack = backButton;
        this.backButton = backButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
