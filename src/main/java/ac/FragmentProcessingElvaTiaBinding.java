package ac;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * The callers pass no root view; the root is the top of the first view's tree.
 */
public final class FragmentProcessingElvaTiaBinding implements ViewBinding {
    public final TextView btnCancel;
    public final CircularProgressBar dpAnalyze;
    public final LayoutBackButtonBinding layoutBackButton;
    public final TextView tvProgressTitle;
    public final TextView tvProgress;

    public FragmentProcessingElvaTiaBinding(TextView btnCancel, CircularProgressBar dpAnalyze, LayoutBackButtonBinding layoutBackButton, TextView tvProgressTitle, TextView tvProgress) {
        this.btnCancel = btnCancel;
        this.dpAnalyze = dpAnalyze;
        this.layoutBackButton = layoutBackButton;
        this.tvProgressTitle = tvProgressTitle;
        this.tvProgress = tvProgress;
    }

    @Override
    public View getRoot() {
        return btnCancel.getRootView();
    }
}
