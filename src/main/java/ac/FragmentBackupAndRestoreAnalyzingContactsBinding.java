package ac;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brabedor.datatransferapp.filesharing.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class FragmentBackupAndRestoreAnalyzingContactsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView btnCancel;
    public final CircularProgressBar dpAnalyze;
    public final TextView progressTv;

    private FragmentBackupAndRestoreAnalyzingContactsBinding(ConstraintLayout rootView, TextView btnCancel, CircularProgressBar dpAnalyze, TextView progressTv) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.dpAnalyze = dpAnalyze;
        this.progressTv = progressTv;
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
        CircularProgressBar dpAnalyze = rootView.findViewById(R.id.dp_analyze);
        if (dpAnalyze == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dp_analyze));
        }
        TextView progressTv = rootView.findViewById(R.id.progress_tv);
        if (progressTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_tv));
        }
        return new FragmentBackupAndRestoreAnalyzingContactsBinding((ConstraintLayout) rootView, btnCancel, dpAnalyze, progressTv);
    }
}
