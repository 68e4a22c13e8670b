package binding

import androidx.constraintlayout.widget.ConstraintLayout
import com.zalrozo.beam.subscription.ui.views.MultipleFeatureDescriptionView

/** The view binding of a row of three subscription features (`layout_multiple_feature_item`). */
class ApplicationRepository(
    val root: ConstraintLayout,
    val featureOne: MultipleFeatureDescriptionView,
    val featureThree: MultipleFeatureDescriptionView,
    val featureTwo: MultipleFeatureDescriptionView,
)
