package com.brabedor.datatransferapp.filesharing.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brabedor.datatransferapp.filesharing.R;
import com.zalrozo.beam.subscription.ui.views.HowItWorksView;
import com.zalrozo.beam.subscription.ui.views.TitleView;

public final class FragmentHowItWorksBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final HowItWorksView howItWorksViewContainer;
    public final TitleView screenTitle;

    private FragmentHowItWorksBinding(ConstraintLayout rootView, HowItWorksView howItWorksViewContainer, TitleView screenTitle) {
        this.rootView = rootView;
        this.howItWorksViewContainer = howItWorksViewContainer;
        this.screenTitle = screenTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentHowItWorksBinding bind(View rootView) {
        HowItWorksView howItWorksViewContainer = rootView.findViewById(R.id.how_it_works_view_container);
        if (howItWorksViewContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.how_it_works_view_container));
        }
        TitleView screenTitle = rootView.findViewById(R.id.screen_title);
        if (screenTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.screen_title));
        }
        return new FragmentHowItWorksBinding((ConstraintLayout) rootView, howItWorksViewContainer, screenTitle);
    }
}
