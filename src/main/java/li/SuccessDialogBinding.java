package li;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * The callers pass no root view; the root is the top of the first view's tree.
 */
public final class SuccessDialogBinding implements ViewBinding {
    public final ImageView dialogIconIv;
    public final TextView lbSuccessDescription;
    public final TextView lbSuccessTitle;
    public final AppCompatButton continueBtn;

    public SuccessDialogBinding(ImageView dialogIconIv, TextView lbSuccessDescription, TextView lbSuccessTitle, AppCompatButton continueBtn) {
        this.dialogIconIv = dialogIconIv;
        this.lbSuccessDescription = lbSuccessDescription;
        this.lbSuccessTitle = lbSuccessTitle;
        this.continueBtn = continueBtn;
    }

    @Override
    public View getRoot() {
        return dialogIconIv.getRootView();
    }
}
