package com.brabedor.datatransferapp.filesharing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.brabedor.datatransferapp.filesharing.R;

public final class FragmentPushNotificationBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ComposeView composeView;

    private FragmentPushNotificationBinding(FrameLayout rootView, ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentPushNotificationBinding bind(View rootView) {
        ComposeView composeView = rootView.findViewById(R.id.compose_view);
        if (composeView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.compose_view));
        }
        return new FragmentPushNotificationBinding((FrameLayout) rootView, composeView);
    }
}
