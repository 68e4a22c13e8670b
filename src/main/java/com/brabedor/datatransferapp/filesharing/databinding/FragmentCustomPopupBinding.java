package com.brabedor.datatransferapp.filesharing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brabedor.datatransferapp.filesharing.R;

public final class FragmentCustomPopupBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView crossImage;
    public final TextView lblDescription;
    public final TextView lblTitle;
    public final ImageView mainImage;
    public final AppCompatButton negativeButton;
    public final AppCompatButton positiveButton;

    private FragmentCustomPopupBinding(ConstraintLayout rootView, ImageView crossImage, TextView lblDescription, TextView lblTitle, ImageView mainImage, AppCompatButton negativeButton, AppCompatButton positiveButton) {
        this.rootView = rootView;
        this.crossImage = crossImage;
        this.lblDescription = lblDescription;
        this.lblTitle = lblTitle;
        this.mainImage = mainImage;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentCustomPopupBinding bind(View rootView) {
        ImageView crossImage = rootView.findViewById(R.id.cross_image);
        if (crossImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cross_image));
        }
        TextView lblDescription = rootView.findViewById(R.id.lbl_description);
        if (lblDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lbl_description));
        }
        TextView lblTitle = rootView.findViewById(R.id.lbl_title);
        if (lblTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lbl_title));
        }
        ImageView mainImage = rootView.findViewById(R.id.main_image);
        if (mainImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.main_image));
        }
        AppCompatButton negativeButton = rootView.findViewById(R.id.negative_button);
        if (negativeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.negative_button));
        }
        AppCompatButton positiveButton = rootView.findViewById(R.id.positive_button);
        if (positiveButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.positive_button));
        }
        return new FragmentCustomPopupBinding((ConstraintLayout) rootView, crossImage, lblDescription, lblTitle, mainImage, negativeButton, positiveButton);
    }
}
