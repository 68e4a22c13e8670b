/*
 * Resolves one child of a TitleView when invoked: id 0 the navigationButton image, any other id
 * the title text view, null if not found.
 */
package bravara

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.zalrozo.beam.subscription.ui.views.TitleView
import com.brabedor.datatransferapp.filesharing.R

class TitleViewLookup(
   private val view: TitleView,
   private val id: Int
) : Function0<Any?> {
   override fun invoke(): Any? {
      return when (id) {
         0 -> view.findViewById<AppCompatImageView>(R.id.navigationButton)
         else -> view.findViewById<AppCompatTextView>(com.inmobi.ads.R.id.title)
      }
   }
}
