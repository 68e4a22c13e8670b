/*
 * Resolves one child of a FeatureDescriptionView on invoke: id 0 the featureImage, id 1
 * featureSubTitle, any other id featureTitle.
 */
package bravara

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.zalrozo.beam.subscription.ui.views.FeatureDescriptionView
import com.brabedor.datatransferapp.filesharing.R

class FeatureDescriptionViewLookup(
   private val view: FeatureDescriptionView,
   private val id: Int
) : Function0<Any?> {
   /**
    * Called directly, only id 1 picks the subtitle, so ids 0, 2 and above all return featureTitle,
    * or null if it is missing.
    */
   fun textView(): AppCompatTextView? {
      return when (id) {
         1 -> view.findViewById<AppCompatTextView>(R.id.featureSubTitle)
         else -> view.findViewById<AppCompatTextView>(R.id.featureTitle)
      }
   }

   override fun invoke(): Any? {
      return when (id) {
         0 -> view.findViewById<AppCompatImageView>(R.id.featureImage)
         1 -> textView()
         else -> textView()
      }
   }
}
