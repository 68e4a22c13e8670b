package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * The callers pass no root view; the root is the top of the first view's tree.
 */
public final class AnalyzingDuplicateBinding implements ViewBinding {
    public final TextView btnCancel;
    public final CircularProgressBar bar;
    public final TextView progressTitleTv;
    public final TextView progressTv;

    public AnalyzingDuplicateBinding(TextView btnCancel, CircularProgressBar bar, TextView progressTitleTv, TextView progressTv) {
        this.btnCancel = btnCancel;
        this.bar = bar;
        this.progressTitleTv = progressTitleTv;
        this.progressTv = progressTv;
    }

    @Override
    public View getRoot() {
        return btnCancel.getRootView();
    }
}
