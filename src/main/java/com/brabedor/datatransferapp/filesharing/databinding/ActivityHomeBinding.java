package com.brabedor.datatransferapp.filesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brabedor.datatransferapp.filesharing.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * bottomNavigationView and bottomNavigation both name the one bottom navigation view.
 */
public final class ActivityHomeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final BottomNavigationView bottomNavigationView;
    public final BottomNavigationView bottomNavigation;

    private ActivityHomeBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigationView) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
        this.bottomNavigation = bottomNavigationView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityHomeBinding bind(View rootView) {
        BottomNavigationView bottomNavigationView = rootView.findViewById(R.id.bottom_navigation_view);
        if (bottomNavigationView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottom_navigation_view));
        }
        return new ActivityHomeBinding((ConstraintLayout) rootView, bottomNavigationView);
    }
}
