package bindings

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zalrozo.beam.subscription.ui.views.SubscriptionGenericDetails
import com.zalrozo.beam.subscription.ui.views.SuggestionView
import com.zalrozo.beam.subscription.ui.views.TitleView

/** View binding of the paywall's layout (fragment_subscription), as SubscriptionFragment binds it. */
class CalendarSyncHost(
    private val rootView: NestedScrollView,
    val buyButton: Button,
    val description: AppCompatTextView,
    val featuresIndicator: LinearLayout,
    val featuresList: RecyclerView,
    val genericDetails: SubscriptionGenericDetails,
    val guideline: Guideline,
    val guideline2: Guideline,
    val lblSkip: TextView,
    val productSelectionList: RecyclerView,
    val progress: ContentLoadingProgressBar,
    val scrollView: NestedScrollView,
    val suggestionView: SuggestionView,
    val titleView: TitleView,
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView
}
