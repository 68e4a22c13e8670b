package ac;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * The callers pass no root view; the root is the top of the first view's tree.
 */
public final class FragmentResultBinding implements ViewBinding {
    public final TextView lbSuccessDescription;
    public final AppCompatButton continueBtn;

    public FragmentResultBinding(TextView lbSuccessDescription, AppCompatButton continueBtn) {
        this.lbSuccessDescription = lbSuccessDescription;
        this.continueBtn = continueBtn;
    }

    @Override
    public View getRoot() {
        return lbSuccessDescription.getRootView();
    }
}
