package tb;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brabedor.datatransferapp.filesharing.R;

public final class PopupDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView description;
    public final ImageView dialogIconIv;
    public final TextView title;

    private PopupDialogBinding(ConstraintLayout rootView, TextView description, ImageView dialogIconIv, TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.dialogIconIv = dialogIconIv;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PopupDialogBinding bind(View rootView) {
        TextView description = rootView.findViewById(R.id.description);
        if (description == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description));
        }
        ImageView dialogIconIv = rootView.findViewById(R.id.dialog_icon_iv);
        if (dialogIconIv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dialog_icon_iv));
        }
        TextView title = rootView.findViewById(R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
        }
        return new PopupDialogBinding((ConstraintLayout) rootView, description, dialogIconIv, title);
    }
}
