package com.brabedor.datatransferapp.filesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brabedor.datatransferapp.filesharing.R;

public final class ComposeBottomBannerActivityLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LinearLayout bottomBannerView;
    public final ComposeView composeView;

    private ComposeBottomBannerActivityLayoutBinding(ConstraintLayout rootView, LinearLayout bottomBannerView, ComposeView composeView) {
        this.rootView = rootView;
        this.bottomBannerView = bottomBannerView;
        this.composeView = composeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ComposeBottomBannerActivityLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ComposeBottomBannerActivityLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.compose_bottom_banner_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComposeBottomBannerActivityLayoutBinding bind(View rootView) {
        LinearLayout bottomBannerView = rootView.findViewById(R.id.bottom_banner_view);
        if (bottomBannerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottom_banner_view));
        }
        ComposeView composeView = rootView.findViewById(R.id.compose_view);
        if (composeView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.compose_view));
        }
        return new ComposeBottomBannerActivityLayoutBinding((ConstraintLayout) rootView, bottomBannerView, composeView);
    }
}
