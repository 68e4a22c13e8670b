package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.brabedor.datatransferapp.filesharing.R;
import com.zalrozo.beam.subscription.ui.views.SelectionButton;
import com.zalrozo.beam.subscription.ui.views.SubscriptionDataDetails;
import com.zalrozo.beam.subscription.ui.views.SubscriptionGenericDetails;

public final class ActiveSubscriptionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final SubscriptionDataDetails dataDetails;
    public final LinearLayout featuresIndicator;
    public final RecyclerView featuresList;
    public final SubscriptionGenericDetails genericDetails;
    public final SelectionButton selectionButton;

    private ActiveSubscriptionBinding(ConstraintLayout rootView, SubscriptionDataDetails dataDetails, LinearLayout featuresIndicator, RecyclerView featuresList, SubscriptionGenericDetails genericDetails, SelectionButton selectionButton) {
        this.rootView = rootView;
        this.dataDetails = dataDetails;
        this.featuresIndicator = featuresIndicator;
        this.featuresList = featuresList;
        this.genericDetails = genericDetails;
        this.selectionButton = selectionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActiveSubscriptionBinding bind(View rootView) {
        SubscriptionDataDetails dataDetails = rootView.findViewById(R.id.data_details);
        if (dataDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.data_details));
        }
        LinearLayout featuresIndicator = rootView.findViewById(R.id.features_indicator);
        if (featuresIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.features_indicator));
        }
        RecyclerView featuresList = rootView.findViewById(R.id.features_list);
        if (featuresList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.features_list));
        }
        SubscriptionGenericDetails genericDetails = rootView.findViewById(R.id.generic_details);
        if (genericDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.generic_details));
        }
        SelectionButton selectionButton = rootView.findViewById(R.id.selection_button);
        if (selectionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.selection_button));
        }
        return new ActiveSubscriptionBinding((ConstraintLayout) rootView, dataDetails, featuresIndicator, featuresList, genericDetails, selectionButton);
    }
}
