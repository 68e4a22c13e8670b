package com.brabedor.datatransferapp.filesharing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brabedor.datatransferapp.filesharing.R;

public final class FragmentRateUsDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView crossBtn;
    public final TextView dialogDescriptionTv;
    public final RatingBar dialogRating;
    public final TextView dialogTitleTv;

    private FragmentRateUsDialogBinding(ConstraintLayout rootView, ImageView crossBtn, TextView dialogDescriptionTv, RatingBar dialogRating, TextView dialogTitleTv) {
        this.rootView = rootView;
        this.crossBtn = crossBtn;
        this.dialogDescriptionTv = dialogDescriptionTv;
        this.dialogRating = dialogRating;
        this.dialogTitleTv = dialogTitleTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentRateUsDialogBinding bind(View rootView) {
        ImageView crossBtn = rootView.findViewById(R.id.cross_btn);
        if (crossBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cross_btn));
        }
        TextView dialogDescriptionTv = rootView.findViewById(R.id.dialog_description_tv);
        if (dialogDescriptionTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dialog_description_tv));
        }
        RatingBar dialogRating = rootView.findViewById(R.id.dialog_rating);
        if (dialogRating == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dialog_rating));
        }
        TextView dialogTitleTv = rootView.findViewById(R.id.dialog_title_tv);
        if (dialogTitleTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dialog_title_tv));
        }
        return new FragmentRateUsDialogBinding((ConstraintLayout) rootView, crossBtn, dialogDescriptionTv, dialogRating, dialogTitleTv);
    }
}
