package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * The callers pass no root view; the root is the top of the first view's tree.
 */
public final class ProcessingIncompleteContactsBinding implements ViewBinding {
    public final TextView btnCancel;
    public final CircularProgressBar dpAnalyze;
    public final LayoutBackButtonBinding layoutBackButton;
    public final TextView progressTitleTv;
    public final TextView progressTv;

    public ProcessingIncompleteContactsBinding(TextView btnCancel, CircularProgressBar dpAnalyze, LayoutBackButtonBinding layoutBackButton, TextView progressTitleTv, TextView progressTv) {
        this.btnCancel = btnCancel;
        this.dpAnalyze = dpAnalyze;
        this.layoutBackButton = layoutBackButton;
        this.progressTitleTv = progressTitleTv;
        this.progressTv = progressTv;
    }

    @Override
    public View getRoot() {
        return btnCancel.getRootView();
    }
}
