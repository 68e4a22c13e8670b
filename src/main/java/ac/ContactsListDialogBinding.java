package ac;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The callers pass no root view; the root is the top of the first view's tree.
 */
public final class ContactsListDialogBinding implements ViewBinding {
    public final AppCompatButton cancelBtn;
    public final RecyclerView rvContacts;

    public ContactsListDialogBinding(AppCompatButton cancelBtn, RecyclerView rvContacts) {
        this.cancelBtn = cancelBtn;
        this.rvContacts = rvContacts;
    }

    @Override
    public View getRoot() {
        return cancelBtn.getRootView();
    }
}
