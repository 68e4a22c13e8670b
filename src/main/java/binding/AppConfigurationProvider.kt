package binding

import androidx.constraintlayout.widget.ConstraintLayout
import com.zalrozo.beam.subscription.ui.views.FeatureDescriptionView

/**
 * The view binding of a subscription feature row (`layout_feature_item`): its root and its feature
 * view. [kind] tells which layout of the shared binding class it holds (11: the feature row).
 */
class AppConfigurationProvider(
    val kind: Int,
    val root: ConstraintLayout,
    val featureView: FeatureDescriptionView,
)
