package com.brabedor.datatransferapp.filesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.brabedor.datatransferapp.filesharing.R;

/** The views of the older version's receiving dashboard (layout activity_trdashboard). */
public final class ActivityTrdashboardBinding implements ViewBinding {
    private final View rootView;
    public final ContentTrdashboardBinding content;
    public final LinearLayout layoutAdView;

    private ActivityTrdashboardBinding(View rootView, ContentTrdashboardBinding content, LinearLayout layoutAdView) {
        this.rootView = rootView;
        this.content = content;
        this.layoutAdView = layoutAdView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityTrdashboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTrdashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_trdashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTrdashboardBinding bind(View rootView) {
        View content = rootView.findViewById(R.id.content);
        LinearLayout layoutAdView = rootView.findViewById(R.id.layoutAdView);
        if (content == null || layoutAdView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(content == null ? R.id.content : R.id.layoutAdView));
        }
        return new ActivityTrdashboardBinding(rootView, ContentTrdashboardBinding.bind(content), layoutAdView);
    }
}
