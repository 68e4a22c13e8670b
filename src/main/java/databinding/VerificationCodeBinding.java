package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import com.chaos.view.PinView;

/**
 * The callers pass no root view; the root is the top of the first view's tree.
 */
public final class VerificationCodeBinding implements ViewBinding {
    public final AppCompatButton btnVerify;
    public final ImageView icClose;
    public final PinView pinView;
    public final TextView randomNumberTv;

    public VerificationCodeBinding(AppCompatButton btnVerify, ImageView icClose, PinView pinView, TextView randomNumberTv) {
        this.btnVerify = btnVerify;
        this.icClose = icClose;
        this.pinView = pinView;
        this.randomNumberTv = randomNumberTv;
    }

    @Override
    public View getRoot() {
        return btnVerify.getRootView();
    }
}
