/*
 * Routes a click to one of three targets chosen by kind. Each target casts the two stored objects
 * to the types it needs, so a kind paired with the wrong objects throws a cast exception on click.
 */
package app.placeholder

import android.view.View
import com.inmobi.media.a8_2
import com.inmobi.media.m8_2
import app.subscription.model.SubscriptionListItem

class DelegatingClickListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 0 or 1 takes the last branch, which does nothing when i is null.
        when (kind) {
            0 -> (first as ProductSelectionViewHolder).onItemClick(second as SubscriptionListItem)
            1 -> m8_2.a(first as m8_2, second as a8_2, view)
            else -> {
                (first as com.ironsource.sdk.nativeAd.f_2).i?.a(second as com.ironsource.sdk.nativeAd.f_2.b_2)
            }
        }
    }
}
