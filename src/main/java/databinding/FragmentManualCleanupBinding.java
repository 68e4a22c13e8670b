package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.brabedor.datatransferapp.filesharing.R;

public final class FragmentManualCleanupBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatButton btnDelete;
    public final LayoutBackButtonBinding layoutBackButton;
    public final RecyclerView rvContacts;
    public final TextView selecteAllContactsTv;
    public final ImageView showContactsInGridIv;
    public final ImageView showContactsInListIv;

    private FragmentManualCleanupBinding(ConstraintLayout rootView, AppCompatButton btnDelete, LayoutBackButtonBinding layoutBackButton, RecyclerView rvContacts, TextView selecteAllContactsTv, ImageView showContactsInGridIv, ImageView showContactsInListIv) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.layoutBackButton = layoutBackButton;
        this.rvContacts = rvContacts;
        this.selecteAllContactsTv = selecteAllContactsTv;
        this.showContactsInGridIv = showContactsInGridIv;
        this.showContactsInListIv = showContactsInListIv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentManualCleanupBinding bind(View rootView) {
        AppCompatButton btnDelete = rootView.findViewById(R.id.btn_delete);
        if (btnDelete == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_delete));
        }
        ImageButton layoutBackButtonView = rootView.findViewById(R.id.layout_back_button);
        if (layoutBackButtonView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_back_button));
        }
        LayoutBackButtonBinding layoutBackButton = new LayoutBackButtonBinding(layoutBackButtonView, layoutBackButtonView);
        RecyclerView rvContacts = rootView.findViewById(R.id.rv_contacts);
        if (rvContacts == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_contacts));
        }
        TextView selecteAllContactsTv = rootView.findViewById(R.id.selecte_all_contacts_tv);
        if (selecteAllContactsTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.selecte_all_contacts_tv));
        }
        ImageView showContactsInGridIv = rootView.findViewById(R.id.show_contacts_in_grid_iv);
        if (showContactsInGridIv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_contacts_in_grid_iv));
        }
        ImageView showContactsInListIv = rootView.findViewById(R.id.show_contacts_in_list_iv);
        if (showContactsInListIv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_contacts_in_list_iv));
        }
        return new FragmentManualCleanupBinding((ConstraintLayout) rootView, btnDelete, layoutBackButton, rvContacts, selecteAllContactsTv, showContactsInGridIv, showContactsInListIv);
    }
}
