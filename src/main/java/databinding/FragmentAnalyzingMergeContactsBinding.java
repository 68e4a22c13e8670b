package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brabedor.datatransferapp.filesharing.R;

public final class FragmentAnalyzingMergeContactsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView btnCancel;
    public final LayoutBackButtonBinding layoutBackButton;

    private FragmentAnalyzingMergeContactsBinding(ConstraintLayout rootView, TextView btnCancel, LayoutBackButtonBinding layoutBackButton) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.layoutBackButton = layoutBackButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentAnalyzingMergeContactsBinding bind(View rootView) {
        TextView btnCancel = rootView.findViewById(R.id.btn_cancel);
        if (btnCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_cancel));
        }
        ImageButton layoutBackButtonView = rootView.findViewById(R.id.layout_back_button);
        if (layoutBackButtonView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_back_button));
        }
        LayoutBackButtonBinding layoutBackButton = new LayoutBackButtonBinding(layoutBackButtonView, layoutBackButtonView);
        return new FragmentAnalyzingMergeContactsBinding((ConstraintLayout) rootView, btnCancel, layoutBackButton);
    }
}
