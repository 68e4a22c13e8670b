package ac;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * The callers pass no root view; the root is the top of the first view's tree.
 */
public final class NoContactsFoundDialogBinding implements ViewBinding {
    public final ImageView dialogIcon;
    public final TextView descriptionTv;
    public final TextView titleTv;
    public final AppCompatButton backBtn;

    public NoContactsFoundDialogBinding(ImageView dialogIcon, TextView descriptionTv, TextView titleTv, AppCompatButton backBtn) {
        this.dialogIcon = dialogIcon;
        this.descriptionTv = descriptionTv;
        this.titleTv = titleTv;
        this.backBtn = backBtn;
    }

    @Override
    public View getRoot() {
        return dialogIcon.getRootView();
    }
}
