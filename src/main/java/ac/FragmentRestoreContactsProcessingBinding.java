package ac;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brabedor.datatransferapp.filesharing.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class FragmentRestoreContactsProcessingBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView btnCancel;
    public final CircularProgressBar dpAnalyze;
    public final TextView progressTitleTv;
    public final TextView progressTv;

    private FragmentRestoreContactsProcessingBinding(ConstraintLayout rootView, TextView btnCancel, CircularProgressBar dpAnalyze, TextView progressTitleTv, TextView progressTv) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.dpAnalyze = dpAnalyze;
        this.progressTitleTv = progressTitleTv;
        this.progressTv = progressTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentRestoreContactsProcessingBinding bind(View rootView) {
        TextView btnCancel = rootView.findViewById(R.id.btn_cancel);
        if (btnCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_cancel));
        }
        CircularProgressBar dpAnalyze = rootView.findViewById(R.id.dp_analyze);
        if (dpAnalyze == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dp_analyze));
        }
        TextView progressTitleTv = rootView.findViewById(R.id.progress_title_tv);
        if (progressTitleTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_title_tv));
        }
        TextView progressTv = rootView.findViewById(R.id.progress_tv);
        if (progressTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_tv));
        }
        return new FragmentRestoreContactsProcessingBinding((ConstraintLayout) rootView, btnCancel, dpAnalyze, progressTitleTv, progressTv);
    }
}
