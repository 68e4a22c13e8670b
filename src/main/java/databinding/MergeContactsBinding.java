package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * The callers pass no root view; the root is the top of the first view's tree.
 */
public final class MergeContactsBinding implements ViewBinding {
    public final AppCompatButton btnMerge;
    public final TextView contactsCountTv;
    public final View dividerLineView;
    public final CircularProgressBar dpAnalyze;
    public final LayoutBackButtonBinding layoutBackButton;
    public final RecyclerView rvContacts;
    public final TextView selecteAllContactsTv;
    public final ImageView showContactsInGridIv;
    public final ImageView showContactsInListIv;

    public MergeContactsBinding(AppCompatButton btnMerge, TextView contactsCountTv, View dividerLineView, CircularProgressBar dpAnalyze, LayoutBackButtonBinding layoutBackButton, RecyclerView rvContacts, TextView selecteAllContactsTv, ImageView showContactsInGridIv, ImageView showContactsInListIv) {
        this.btnMerge = btnMerge;
        this.contactsCountTv = contactsCountTv;
        this.dividerLineView = dividerLineView;
        this.dpAnalyze = dpAnalyze;
        this.layoutBackButton = layoutBackButton;
        this.rvContacts = rvContacts;
        this.selecteAllContactsTv = selecteAllContactsTv;
        this.showContactsInGridIv = showContactsInGridIv;
        this.showContactsInListIv = showContactsInListIv;
    }

    @Override
    public View getRoot() {
        return btnMerge.getRootView();
    }
}
