/*
 * Resolves one child of an ActiveSubscriptionView on invoke: id 0 gives the subscriptionDetails
 * layout, any other id the renewDataTextView text view, or null when absent.
 */
package bravara

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalrozo.beam.subscription.ui.views.ActiveSubscriptionView
import com.brabedor.datatransferapp.filesharing.R

class ActiveSubscriptionViewLookup(
   private val view: ActiveSubscriptionView,
   private val id: Int
) : Function0<Any?> {
   override fun invoke(): Any? {
      return when (id) {
         0 -> view.findViewById<ConstraintLayout>(R.id.subscriptionDetails)
         else -> view.findViewById<AppCompatTextView>(R.id.renewDataTextView)
      }
   }
}
