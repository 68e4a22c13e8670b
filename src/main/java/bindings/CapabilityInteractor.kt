package bindings

import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zalrozo.beam.subscription.ui.views.SubscriptionGenericDetails
import com.zalrozo.beam.subscription.ui.views.TitleView
import com.zalrozo.beam.subscription.ui.views.TrialViewContainer

/** View binding of the trial paywall's views, as SubscriptionTrialFragment binds them. */
class CapabilityInteractor(
    private val rootView: ConstraintLayout,
    val buySubscription: Button,
    val genericDetails: SubscriptionGenericDetails,
    val productSelectionList: RecyclerView,
    val screenTitle: TitleView,
    val trialViewContainer: TrialViewContainer,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
