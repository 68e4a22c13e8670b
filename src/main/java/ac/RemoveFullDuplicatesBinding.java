package ac;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.brabedor.datatransferapp.filesharing.R;

public final class RemoveFullDuplicatesBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView contactsCountTv;
    public final RecyclerView rvContacts;

    private RemoveFullDuplicatesBinding(ConstraintLayout rootView, TextView contactsCountTv, RecyclerView rvContacts) {
        this.rootView = rootView;
        this.contactsCountTv = contactsCountTv;
        this.rvContacts = rvContacts;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RemoveFullDuplicatesBinding bind(View rootView) {
        TextView contactsCountTv = rootView.findViewById(R.id.contacts_count_tv);
        if (contactsCountTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contacts_count_tv));
        }
        RecyclerView rvContacts = rootView.findViewById(R.id.rv_contacts);
        if (rvContacts == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_contacts));
        }
        return new RemoveFullDuplicatesBinding((ConstraintLayout) rootView, contactsCountTv, rvContacts);
    }
}
