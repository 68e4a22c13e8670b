package binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zalrozo.beam.subscription.ui.views.SelectionButton;

/**
 * Binding of the subscription plan row (layout subscription_product_selection): the row is the
 * root and holds the plan's selection button; kind is kept as given.
 */
public final class BackupAndRestore implements ViewBinding {
    private final ConstraintLayout rootView;
    public final int kind;
    public final SelectionButton selectionButton;

    public BackupAndRestore(ConstraintLayout rootView, SelectionButton selectionButton, int kind) {
        this.rootView = rootView;
        this.kind = kind;
        this.selectionButton = selectionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
