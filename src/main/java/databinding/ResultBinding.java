package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * The callers pass no root view; the root is the top of the first view's tree.
 */
public final class ResultBinding implements ViewBinding {
    public final TextView lbSuccessDescription;
    public final AppCompatButton continueBtn;

    public ResultBinding(TextView lbSuccessDescription, AppCompatButton continueBtn) {
        this.lbSuccessDescription = lbSuccessDescription;
        this.continueBtn = continueBtn;
    }

    @Override
    public View getRoot() {
        return lbSuccessDescription.getRootView();
    }
}
