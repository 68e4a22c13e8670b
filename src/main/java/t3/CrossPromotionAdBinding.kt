package t3

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.brabedor.datatransferapp.filesharing.R

/** The view binding of `activity_cross_promotion_ad` (the older version's cross-promotion ad). */
class CrossPromotionAdBinding private constructor(@JvmField val root: View) {
    @JvmField val rootLayout: View = root.findViewById(R.id.rootLayout)
    @JvmField val closeButton: View = root.findViewById(R.id.closeButton)
    @JvmField val promoLabel: TextView = root.findViewById(R.id.promoLabel)
    @JvmField val appIcon: ImageView = root.findViewById(R.id.appIcon)
    @JvmField val appName: TextView = root.findViewById(R.id.appName)
    @JvmField val appDescription: TextView = root.findViewById(R.id.appDescription)
    @JvmField val downloadButton: Button = root.findViewById(R.id.downloadButton)
    @JvmField val transferLayout: View = root.findViewById(R.id.transferLayout)
    @JvmField val leftFirework: ImageView = root.findViewById(R.id.leftFirework)
    @JvmField val rightFirework: ImageView = root.findViewById(R.id.rightFirework)
    @JvmField val phoneImage: ImageView = root.findViewById(R.id.phoneImage)
    @JvmField val contactCleanerLayout: View = root.findViewById(R.id.contactCleanerLayout)
    @JvmField val fullDuplicateCard: View = root.findViewById(R.id.fullDuplicateCard)
    @JvmField val fullDuplicateImage: ImageView = root.findViewById(R.id.fullDuplicateImage)
    @JvmField val incompleteCard: View = root.findViewById(R.id.incompleteCard)
    @JvmField val incompleteImage: ImageView = root.findViewById(R.id.incompleteImage)
    @JvmField val mergeCard: View = root.findViewById(R.id.mergeCard)
    @JvmField val mergeImage: ImageView = root.findViewById(R.id.mergeImage)
    @JvmField val elvaTiaCard: View = root.findViewById(R.id.elvaTiaCard)
    @JvmField val elvaTiaImage: ImageView = root.findViewById(R.id.elvaTiaImage)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            CrossPromotionAdBinding(inflater.inflate(R.layout.activity_cross_promotion_ad, null, false))
    }
}
