package app.ads

import adloading.AdLoadingDelegate
import bannerads.BannerManager
import kotlinx.coroutines.delay
import java.lang.ref.WeakReference

class BannerConsentResetJob(
    private val adRef: WeakReference<AdLoadingDelegate>
) {

    suspend fun execute() {
        // Waits 150 ms first, and does nothing if the delegate was collected meanwhile.
        delay(150L)

        // A delegate that is not a BannerManager makes the cast throw.
        val ad = adRef.get()
        // Ad consent was not collected: the banner manager drops its current banner.
        if (ad != null) {
            (ad as BannerManager).currentBanner = null
        }
    }
}
