package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brabedor.datatransferapp.filesharing.R;

public final class FragmentCustomPopupBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatButton actionButton;
    public final ImageView crossImage;
    public final ImageView mainImage;
    public final AppCompatButton negativeButton;
    public final TextView tvDescription;
    public final TextView tvTitle;

    private FragmentCustomPopupBinding(ConstraintLayout rootView, AppCompatButton actionButton, ImageView crossImage, ImageView mainImage, AppCompatButton negativeButton, TextView tvDescription, TextView tvTitle) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.crossImage = crossImage;
        this.mainImage = mainImage;
        this.negativeButton = negativeButton;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentCustomPopupBinding bind(View rootView) {
        AppCompatButton actionButton = rootView.findViewById(R.id.action_button);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.action_button));
        }
        ImageView crossImage = rootView.findViewById(R.id.cross_image);
        if (crossImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cross_image));
        }
        ImageView mainImage = rootView.findViewById(R.id.main_image);
        if (mainImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.main_image));
        }
        AppCompatButton negativeButton = rootView.findViewById(R.id.negative_button);
        if (negativeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.negative_button));
        }
        TextView tvDescription = rootView.findViewById(R.id.tv_description);
        if (tvDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_description));
        }
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
        }
        return new FragmentCustomPopupBinding((ConstraintLayout) rootView, actionButton, crossImage, mainImage, negativeButton, tvDescription, tvTitle);
    }
}
