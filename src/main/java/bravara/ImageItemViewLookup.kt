package bravara

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.brabedor.datatransferapp.filesharing.R

/**
 * Id 0 resolves descriptionTextView, 1 imageBackgroundView, 2 imageBottomLine, 3 imageTopLine, 4
 * imageView, and any other id titleTextView.
 */
class ImageItemViewLookup(
   private val view: TrialView,
   private val id: Int
) : Function0<Any?> {
   /**
    * Only id 2 yields the bottom line.
    */
   fun lineView(): View? {
      return when (id) {
         2 -> view.findViewById<View>(R.id.imageBottomLine)
         else -> view.findViewById<View>(R.id.imageTopLine)
      }
   }

   /**
    * Only id 0 yields the description.
    */
   fun textView(): AppCompatTextView? {
      return when (id) {
         0 -> view.findViewById<AppCompatTextView>(R.id.descriptionTextView)
         else -> view.findViewById<AppCompatTextView>(R.id.titleTextView)
      }
   }

   override fun invoke(): Any? {
      return when (id) {
         0 -> textView()
         1 -> view.findViewById<FrameLayout>(R.id.imageBackgroundView)
         2 -> lineView()
         3 -> lineView()
         4 -> view.findViewById<AppCompatImageView>(com.ironsource.sdk.mediation.R.id.imageView)
         else -> textView()
      }
   }
}
