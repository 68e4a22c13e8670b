package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brabedor.datatransferapp.filesharing.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class FragmentAnalyzingIncompleteContactsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView btnCancel;
    public final CircularProgressBar dpAnalyze;
    public final LayoutBackButtonBinding layoutBackButton;
    public final TextView progressTv;

    private FragmentAnalyzingIncompleteContactsBinding(ConstraintLayout rootView, TextView btnCancel, CircularProgressBar dpAnalyze, LayoutBackButtonBinding layoutBackButton, TextView progressTv) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.dpAnalyze = dpAnalyze;
        this.layoutBackButton = layoutBackButton;
        this.progressTv = progressTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentAnalyzingIncompleteContactsBinding bind(View rootView) {
        TextView btnCancel = rootView.findViewById(R.id.btn_cancel);
        if (btnCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_cancel));
        }
        CircularProgressBar dpAnalyze = rootView.findViewById(R.id.dp_analyze);
        if (dpAnalyze == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dp_analyze));
        }
        ImageButton layoutBackButtonView = rootView.findViewById(R.id.layout_back_button);
        if (layoutBackButtonView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_back_button));
        }
        LayoutBackButtonBinding layoutBackButton = new LayoutBackButtonBinding(layoutBackButtonView, layoutBackButtonView);
        TextView progressTv = rootView.findViewById(R.id.progress_tv);
        if (progressTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_tv));
        }
        return new FragmentAnalyzingIncompleteContactsBinding((ConstraintLayout) rootView, btnCancel, dpAnalyze, layoutBackButton, progressTv);
    }
}
