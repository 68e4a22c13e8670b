package com.brabedor.datatransferapp.filesharing.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.brabedor.datatransferapp.filesharing.R;

/** The views of the older version's receiving dashboard's content (layout content_trdashboard, included as "content"). */
public final class ContentTrdashboardBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvValue;
    public final TextView tvUnit;
    public final TextView tvTimeTaken;
    public final TextView tvSpeed;
    public final TextView tvTransferred;
    public final TextView tvItemCount;
    public final TextView tvTimeLabel;
    public final TextView tvStatus;
    public final TextView tvSourceTitle;
    public final TextView tvDataLabel;
    public final TextView tvCode;
    public final View layoutWaiting;
    public final View layoutPaused;
    public final View layoutTransfer;
    public final View layoutProgress;
    public final RecyclerView recyclerView;
    public final Button btnDisconnect;
    public final ImageView imgWaiting;
    public final ImageView imgComplete;

    private ContentTrdashboardBinding(View rootView, TextView tvValue, TextView tvUnit, TextView tvTimeTaken, TextView tvSpeed, TextView tvTransferred, TextView tvItemCount, TextView tvTimeLabel, TextView tvStatus, TextView tvSourceTitle, TextView tvDataLabel, TextView tvCode, View layoutWaiting, View layoutPaused, View layoutTransfer, View layoutProgress, RecyclerView recyclerView, Button btnDisconnect, ImageView imgWaiting, ImageView imgComplete) {
        this.rootView = rootView;
        this.tvValue = tvValue;
        this.tvUnit = tvUnit;
        this.tvTimeTaken = tvTimeTaken;
        this.tvSpeed = tvSpeed;
        this.tvTransferred = tvTransferred;
        this.tvItemCount = tvItemCount;
        this.tvTimeLabel = tvTimeLabel;
        this.tvStatus = tvStatus;
        this.tvSourceTitle = tvSourceTitle;
        this.tvDataLabel = tvDataLabel;
        this.tvCode = tvCode;
        this.layoutWaiting = layoutWaiting;
        this.layoutPaused = layoutPaused;
        this.layoutTransfer = layoutTransfer;
        this.layoutProgress = layoutProgress;
        this.recyclerView = recyclerView;
        this.btnDisconnect = btnDisconnect;
        this.imgWaiting = imgWaiting;
        this.imgComplete = imgComplete;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentTrdashboardBinding bind(View rootView) {
        TextView tvValue = find(rootView, R.id.tvValue);
        TextView tvUnit = find(rootView, R.id.tvUnit);
        TextView tvTimeTaken = find(rootView, R.id.tvTimeTaken);
        TextView tvSpeed = find(rootView, R.id.tvSpeed);
        TextView tvTransferred = find(rootView, R.id.tvTransferred);
        TextView tvItemCount = find(rootView, R.id.tvItemCount);
        TextView tvTimeLabel = find(rootView, R.id.tvTimeLabel);
        TextView tvStatus = find(rootView, R.id.tvStatus);
        TextView tvSourceTitle = find(rootView, R.id.tvSourceTitle);
        TextView tvDataLabel = find(rootView, R.id.tvDataLabel);
        TextView tvCode = find(rootView, R.id.tvCode);
        View layoutWaiting = find(rootView, R.id.layoutWaiting);
        View layoutPaused = find(rootView, R.id.layoutPaused);
        View layoutTransfer = find(rootView, R.id.layoutTransfer);
        View layoutProgress = find(rootView, R.id.layoutProgress);
        RecyclerView recyclerView = find(rootView, R.id.recyclerView);
        Button btnDisconnect = find(rootView, R.id.btnDisconnect);
        ImageView imgWaiting = find(rootView, R.id.imgWaiting);
        ImageView imgComplete = find(rootView, R.id.imgComplete);
        return new ContentTrdashboardBinding(rootView, tvValue, tvUnit, tvTimeTaken, tvSpeed, tvTransferred, tvItemCount, tvTimeLabel, tvStatus, tvSourceTitle, tvDataLabel, tvCode, layoutWaiting, layoutPaused, layoutTransfer, layoutProgress, recyclerView, btnDisconnect, imgWaiting, imgComplete);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
