package com.zalrozo.beam.dashboard.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.brabedor.datatransferapp.filesharing.R;

public final class FragmentMenuBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ComposeView menuCompose;

    private FragmentMenuBinding(FrameLayout rootView, ComposeView menuCompose) {
        this.rootView = rootView;
        this.menuCompose = menuCompose;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentMenuBinding bind(View rootView) {
        ComposeView menuCompose = rootView.findViewById(R.id.menu_compose);
        if (menuCompose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_compose));
        }
        return new FragmentMenuBinding((FrameLayout) rootView, menuCompose);
    }
}
