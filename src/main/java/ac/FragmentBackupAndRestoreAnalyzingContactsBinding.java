package ac;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brabedor.datatransferapp.filesharing.R;

public final class FragmentBackupAndRestoreAnalyzingContactsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView btnCancel;

    private FragmentBackupAndRestoreAnalyzingContactsBinding(ConstraintLayout rootView, TextView btnCancel) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentBackupAndRestoreAnalyzingContactsBinding bind(View rootView) {
        TextView btnCancel = rootView.findViewById(R.id.btn_cancel);
        if (btnCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_cancel));
        }
        return new FragmentBackupAndRestoreAnalyzingContactsBinding((ConstraintLayout) rootView, btnCancel);
    }
}
